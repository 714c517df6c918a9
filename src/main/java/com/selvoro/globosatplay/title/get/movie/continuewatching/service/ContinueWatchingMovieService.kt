/*
 * Declares the suspending fetch of a movie's continue-watching state by id, which may be null.
 */
package com.selvoro.globosatplay.title.get.movie.continuewatching.service

import com.selvoro.globosatplay.titleentity.ContinueWatching
import java.io.IOException

interface ContinueWatchingMovieService {
    @Throws(IOException::class)
    suspend fun getContinueWatchingMovie(id: String): ContinueWatching?
}
