/*
 * Forwards a movie title lookup unchanged to a MovieTitleService, so its results, nulls and
 * IOExceptions reach callers directly.
 */
package com.selvoro.globosatplay.title.get.movie

import com.selvoro.globosatplay.title.get.movie.service.MovieTitleService
import com.selvoro.globosatplay.titleentity.Title
import java.io.IOException

class MovieTitleGetterImpl(private val service: MovieTitleService) :
    MovieTitleGetter {

    @Throws(IOException::class)
    override suspend fun tryGetMovieTitle(id: String): Title? {
        return service.getMovieTitle(id)
    }
}
