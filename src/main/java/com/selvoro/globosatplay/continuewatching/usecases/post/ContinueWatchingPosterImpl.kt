/*
 * Implements progress posting by passing all four arguments unchanged to the injected service.
 */
package com.selvoro.globosatplay.continuewatching.usecases.post

import com.selvoro.globosatplay.continuewatching.service.ContinueWatchingService
import java.io.IOException

class ContinueWatchingPosterImpl(private val service: ContinueWatchingService) : ContinueWatchingPoster {
    @Throws(IOException::class)
    override suspend fun postVideoProgress(videoId: String, glbid: String, timeWatched: Long, isFullyWatched: Boolean): Boolean {
        // The Boolean result and any IOException come straight from the service, with no retry or
        // mapping here.
        return service.postVideoProgress(videoId, glbid, timeWatched, isFullyWatched)
    }
}
