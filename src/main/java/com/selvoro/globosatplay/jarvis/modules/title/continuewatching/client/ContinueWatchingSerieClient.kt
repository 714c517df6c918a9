/*
 * Fetches the continue-watching entry of a seasoned title by running a GraphQL query through
 * Apollo and suspending until it returns. Apollo failures surface as IOException, while missing
 * data, a missing title or a structure that is not seasoned all give null.
 */
package com.selvoro.globosatplay.jarvis.modules.title.continuewatching.client

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.selvoro.globosatplay.jarvis.modules.title.get.ContinueWatchingSerieGetterQuery
import java.io.IOException

class ContinueWatchingSerieClient(
    private val client: ApolloClient
) {
    @Throws(IOException::class)
    suspend fun getContinueWatchingSerie(id: String): ContinueWatchingSerieGetterQuery.ContinueWatching? {
        return try {
            val query = buildTitleQuery(id)
            val response: Response<ContinueWatchingSerieGetterQuery.Data> = client.query(query).await()
            (response.data!!.title()!!.structure() as? ContinueWatchingSerieGetterQuery.AsSeasonedStructure)?.continueWatching()
        } catch (e: ApolloException) {
            // Only the message text is kept, and a null message becomes the text "null".
            throw IOException(e.message.toString())
        } catch (exception: NullPointerException) {
            // Reached when the !! on data or title fails.
            null
        }
    }

    private fun buildTitleQuery(id: String): ContinueWatchingSerieGetterQuery {
        return ContinueWatchingSerieGetterQuery.builder().id(id).build()
    }
}
