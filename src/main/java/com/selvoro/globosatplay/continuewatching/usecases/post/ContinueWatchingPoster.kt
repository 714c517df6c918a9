/*
 * Declares posting of a video's watch progress, plus a factory that returns the interface backed
 * by a service-based implementation.
 */
package com.selvoro.globosatplay.continuewatching.usecases.post

import com.selvoro.globosatplay.continuewatching.service.ContinueWatchingService
import java.io.IOException

interface ContinueWatchingPoster {
    @Throws(IOException::class)
    suspend fun postVideoProgress(videoId: String, glbid: String, timeWatched: Long, isFullyWatched: Boolean): Boolean

    companion object Factory {
        /**
         * Every call runs ContinueWatchingService.make() and wraps the result in
         * ContinueWatchingPosterImpl, so callers see only the interface type.
         */
        fun make(): ContinueWatchingPoster {
            val continueWatchingService = ContinueWatchingService.make()
            return ContinueWatchingPosterImpl(continueWatchingService)
        }
    }
}
