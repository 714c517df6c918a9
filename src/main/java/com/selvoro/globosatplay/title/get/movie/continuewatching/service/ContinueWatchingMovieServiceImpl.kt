/*
 * Fetches a movie's continue-watching data from the client service, then converts it into the
 * ContinueWatching entity through ContinueWatchingMapper.fromMovie.
 */
package com.selvoro.globosatplay.title.get.movie.continuewatching.service

import com.selvoro.globosatplay.jarvis.modules.title.continuewatching.service.ContinueWatchingMovieClientService
import com.selvoro.globosatplay.title.get.ContinueWatchingMapper
import com.selvoro.globosatplay.titleentity.ContinueWatching
import java.io.IOException

class ContinueWatchingMovieServiceImpl(
    private val clientService: ContinueWatchingMovieClientService,
    private val continueWatchingMapper: ContinueWatchingMapper
) : ContinueWatchingMovieService {

    @Throws(IOException::class)
    override suspend fun getContinueWatchingMovie(id: String): ContinueWatching? {
        // An IOException from this call propagates before the mapper runs; otherwise the raw
        // result goes to the mapper as returned.
        val movieData = clientService.getContinueWatchingMovie(id)
        return continueWatchingMapper.fromMovie(movieData)
    }
}
