/*
 * Fetches one episode by video id through an Apollo GraphQL query. getEpisode builds the query
 * with the private builder, suspends on the injected client until the response arrives, then
 * unwraps its data and episode fields.
 */
package com.selvoro.globosatplay.jarvis.modules.binge.client

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.selvoro.globosatplay.jarvis.modules.binge.get.episode.BingeEpisodeGetterQuery
import java.io.IOException

class BingeClient(private val client: ApolloClient) {

    // Apollo failures and missing fields are both reported as IOException
    @Throws(IOException::class)
    suspend fun getEpisode(videoId: String): BingeEpisodeGetterQuery.Episode {
        try {
            val query = buildBingeEpisodeGetterQuery(videoId)

            val response = client
                .query(query)
                .await()

            // Each !! throws NullPointerException when data or episode is absent, and the second
            // catch turns that into the fixed "null fields" message.
            return response.data!!.episode()!!
        } catch (e: ApolloException) {
            throw IOException(e.message.toString())
        } catch (e: NullPointerException) {
            throw IOException("null fields")
        }
    }

    private fun buildBingeEpisodeGetterQuery(videoId: String): BingeEpisodeGetterQuery {
        return BingeEpisodeGetterQuery
            .builder()
            .videoId(videoId)
            .build();
    }
}
