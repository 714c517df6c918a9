/*
 * Fetches the continue-watching entry for a program title whose structure is an episode list. The
 * query is an Apollo GraphQL query awaited in a coroutine.
 */
package com.selvoro.globosatplay.jarvis.modules.title.continuewatching.client

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.selvoro.globosatplay.jarvis.modules.title.get.ContinueWatchingProgramGetterQuery
import java.io.IOException

class ContinueWatchingProgramClient(private val client: ApolloClient) {

    private fun buildTitleQuery(id: String): ContinueWatchingProgramGetterQuery =
        ContinueWatchingProgramGetterQuery
            .builder()
            .id(id)
            .build()

    @Throws(IOException::class)
    suspend fun getContinueWatchingProgram(
        id: String
    ): ContinueWatchingProgramGetterQuery.ContinueWatching? {
        return try {
            val response = client
                .query(buildTitleQuery(id))
                .await()
            // These early returns leave the method with null when the title is absent or its
            // structure is another kind. Callers cannot tell these cases apart from a title with
            // no entry.
            val program = response.data()?.title() ?: return null
            val fragmentData = (program.structure() as?
            ContinueWatchingProgramGetterQuery.AsEpisodeListStructure) ?: return null
            fragmentData.continueWatching()
        } catch (e: ApolloException) {
            throw IOException(e.message.toString())
        } catch (e: NullPointerException) {
            null
        }
    }
}
