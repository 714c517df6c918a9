/*
 * Looks up the continue-watching entry for a film title over Apollo GraphQL.
 * getContinueWatchingMovie runs the query from buildTitleQuery in a coroutine. It returns the
 * entry only when the title's structure is the film playback variant.
 */
package com.selvoro.globosatplay.jarvis.modules.title.continuewatching.client

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.selvoro.globosatplay.jarvis.modules.title.get.ContinueWatchingMovieGetterQuery
import java.io.IOException

class ContinueWatchingMovieClient(private val client: ApolloClient) {

    private fun buildTitleQuery(id: String): ContinueWatchingMovieGetterQuery =
        ContinueWatchingMovieGetterQuery
            .builder()
            .id(id)
            .build()

    @Throws(IOException::class)
    suspend fun getContinueWatchingMovie(
        id: String
    ): ContinueWatchingMovieGetterQuery.ContinueWatching? {
        return try {
            val response = client
                .query(buildTitleQuery(id))
                .await()
            // A missing title, a structure of another kind or a null entry all come back as null
            // rather than as an error.
            val fragmentData = response.data()?.title()?.structure() as?
                ContinueWatchingMovieGetterQuery.AsFilmPlaybackStructure
            fragmentData?.continueWatching()
        } catch (e: ApolloException) {
            throw IOException(e.message.toString())
        } catch (e: NullPointerException) {
            null
        }
    }
}
