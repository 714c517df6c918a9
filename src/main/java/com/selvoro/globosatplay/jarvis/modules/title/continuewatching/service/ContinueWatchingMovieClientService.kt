/*
 * Suspending wrapper that builds a ContinueWatchingMovieClient from the Jarvis client and hands
 * each movie id straight to it, so its result and any IOException reach the caller unchanged.
 */
package com.selvoro.globosatplay.jarvis.modules.title.continuewatching.service

import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.title.continuewatching.client.ContinueWatchingMovieClient
import com.selvoro.globosatplay.jarvis.modules.title.get.ContinueWatchingMovieGetterQuery
import java.io.IOException

class ContinueWatchingMovieClientService(
    jarvis: Jarvis
) {
    @Throws(IOException::class)
    suspend fun getContinueWatchingMovie(id: String): ContinueWatchingMovieGetterQuery.ContinueWatching? {
        return continueWatchingMovieClient.getContinueWatchingMovie(id)
    }

    /**
     * Set during construction, so it is ready before any call to the method above.
     */
    private val continueWatchingMovieClient = ContinueWatchingMovieClient(jarvis.client)
}
