/*
 * Fetches one page of a title's season episodes, with excerpts, over Apollo GraphQL. getScene
 * builds a GetScenesQuery, awaits it as a coroutine and walks the response down to the season.
 * Every failure leaves as IOException, so callers handle a single exception type.
 */
package com.selvoro.globosatplay.jarvis.modules.scene.client

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.selvoro.globosatplay.jarvis.scene.GetScenesQuery
import java.io.IOException

class SceneClient constructor(
    private val client: ApolloClient
) {

    @Throws(IOException::class)
    suspend fun getScene(
        titleId: String?,
        seasonId: String?,
        page: Int
    ): GetScenesQuery.GetEpisodesWithExcerpts {
        try {
            val response =
                client.query(buildScenesQuery(titleId, seasonId, page)).await()

            val structure = response.data?.title()?.structure()
            // Only a seasoned structure has seasonById. Any other structure type casts to null and
            // ends in the null-fields IOException below.
            val episodesResult = (structure as? GetScenesQuery.AsSeasonedStructure)
                ?.seasonById()

            return episodesResult?.getEpisodesWithExcerpts() ?: throw IOException("null fields")
        } catch (e: ApolloException) {
            // The Apollo message is passed through. A null message becomes the text "null" through
            // toString.
            throw IOException(e.message.toString())
        } catch (e: NullPointerException) {
            throw IOException("null fields")
        }
    }

    private fun buildScenesQuery(
        titleId: String?,
        seasonId: String?,
        page: Int
    ): GetScenesQuery {
        return GetScenesQuery.builder()
            .id(titleId)
            .page(page)
            .seasonID(seasonId)
            .build()
    }
}
