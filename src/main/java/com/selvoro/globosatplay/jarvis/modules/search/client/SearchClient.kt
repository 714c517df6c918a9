/*
 * Runs three GraphQL queries through one shared Apollo client: top-hit titles, video search and
 * title search. Each public method builds its query with a private builder, awaits it as a
 * coroutine and reads the part of the response it needs. Apollo errors and missing data both
 * become IOException, so callers see one failure type. No state is kept beyond the client.
 */
package com.selvoro.globosatplay.jarvis.modules.search.client

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.selvoro.globosatplay.jarvis.modules.search.GetTopHitsQuery
import com.selvoro.globosatplay.jarvis.modules.search.SearchTitleQuery
import com.selvoro.globosatplay.jarvis.modules.search.SearchVideoQuery
import com.selvoro.globosatplay.jarvis.type.TitleRules
import java.io.IOException

class SearchClient constructor(
    private val client: ApolloClient
) {

    @Throws(IOException::class)
    suspend fun getTopHits(perPage: Int): GetTopHitsQuery.Titles {
        try {
            val response =
                client.query(buildTopHitsQuery(perPage)).await()
            // Only a missing data object is checked here, and titles() is returned without a
            // further null check.
            val data = response.data
                ?: throw IOException("null fields")
            return data.titles()
        } catch (e: ApolloException) {
            // IOException(e.message) carries the Apollo message through, and that message may be
            // null.
            throw IOException(e.message)
        } catch (e: NullPointerException) {
            throw IOException("null fields")
        }
    }

    suspend fun getVideos(queryString: String?, page: Int, perPage: Int): SearchVideoQuery.Videos {
        try {
            val response =
                client.query(buildSearchVideoQuery(queryString, page, perPage)).await()
            // A null queryString is sent as an empty string by the builder. A missing search or
            // videos node raises the null-fields IOException.
            val videosQuery = response.data?.search()?.videos()
            return videosQuery ?: throw IOException("null fields")
        } catch (e: ApolloException) {
            throw IOException(e.message)
        } catch (e: NullPointerException) {
            throw IOException("null fields")
        }
    }

    suspend fun getTitles(queryString: String?, page: Int, perPage: Int):
            SearchTitleQuery.Titles {
        try {
            val response =
                client.query(buildSearchTitlesQuery(queryString, page, perPage)).await()
            val titlesQuery = response.data?.search()?.titles()
            return titlesQuery ?: throw IOException("null fields")
        } catch (e: ApolloException) {
            throw IOException(e.message)
        } catch (e: NullPointerException) {
            throw IOException("null fields")
        }
    }

    private fun buildSearchVideoQuery(query: String?, page: Int, perPage: Int): SearchVideoQuery {
        return SearchVideoQuery.builder()
            .query(query ?: "")
            .page(page)
            .perPage(perPage)
            .build()
    }

    private fun buildSearchTitlesQuery(
        query: String?,
        page: Int,
        perPage: Int
    ): SearchTitleQuery {
        return SearchTitleQuery.builder()
            .query(query ?: "")
            .page(page)
            .perPage(perPage)
            .build()
    }

    private fun buildTopHitsQuery(
        perPage: Int
    ): GetTopHitsQuery {
        return GetTopHitsQuery.builder()
            .perPage(perPage)
            .rule(TitleRules.TOP_HITS)
            .build()
    }
}
