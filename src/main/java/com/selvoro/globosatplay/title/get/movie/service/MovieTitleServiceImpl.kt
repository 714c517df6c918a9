/*
 * Builds a movie title by fetching the title data and the continue-watching data for the same id,
 * then combining both through the injected MovieTitleMapper subclass.
 */
package com.selvoro.globosatplay.title.get.movie.service

import com.selvoro.globosatplay.jarvis.modules.title.movie.service.MovieTitleClientService
import com.selvoro.globosatplay.title.get.movie.continuewatching.service.ContinueWatchingMovieService
import com.selvoro.globosatplay.titleentity.Title
import java.io.IOException

class MovieTitleServiceImpl(
    private val clientService: MovieTitleClientService,
    private val clientServiceContinueWatching: ContinueWatchingMovieService,
    private val titleMapper: MovieTitleMapper
) : MovieTitleService {

    @Throws(IOException::class)
    override suspend fun getMovieTitle(id: String): Title {
        val movieTitleRemoteData = clientService.getMovieTitle(id)
        // Starts only after the title fetch returns, so an IOException from either call ends the
        // method before mapping.
        val continueWatchingMovie = clientServiceContinueWatching.getContinueWatchingMovie(id)
        return titleMapper.map(movieTitleRemoteData, continueWatchingMovie)
    }
}
