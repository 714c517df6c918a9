/*
 * Fetches one page of a title's seasons over Apollo GraphQL and unwraps them into a list of
 * SeasonFragment. getSeason builds the query through buildSeasonQuery and awaits it in a
 * coroutine. It then narrows the title structure to the seasoned variant and reports every failure
 * as IOException.
 */
package com.selvoro.globosatplay.jarvis.modules.season.client

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.selvoro.globosatplay.jarvis.fragment.SeasonFragment
import com.selvoro.globosatplay.jarvis.modules.season.get.GetSeasonQuery
import java.io.IOException

class SeasonClient(private val client: ApolloClient) {

    @Throws(IOException::class)
    suspend fun getSeason(titleId: String, page: Int, perPage: Int): List<SeasonFragment> {
        return try {
            val query = buildSeasonQuery(titleId, page, perPage)
            val response = client.query(query).await()
            // The as? cast yields null when the structure is not the seasoned kind, and that null
            // ends in the null fields error below.
            val fragmentData = response.data()?.title()?.structure() as? GetSeasonQuery.AsSeasonedStructure
            val fragments = fragmentData?.seasons()?.resources()
            // An empty resources list gives an empty result; only a null somewhere along the chain
            // raises the error.
            fragments?.map { it.fragments().seasonFragment() } ?: throw IOException("null fields")
        } catch (e: ApolloException) {
            // Apollo failures are rewrapped so callers handle only IOException; a null message
            // becomes the text null.
            throw IOException(e.message.toString())
        } catch (e: NullPointerException) {
            throw IOException("null fields")
        }
    }

    private fun buildSeasonQuery(titleId: String, page: Int, perPage: Int): GetSeasonQuery {
        return GetSeasonQuery.builder()
                .id(titleId)
                .page(page)
                .perPage(perPage)
                .build()
    }
}
