/*
 * Declares the suspending load of a complete movie title by id.
 */
package com.selvoro.globosatplay.title.get.movie.service

import com.selvoro.globosatplay.titleentity.Title
import java.io.IOException

interface MovieTitleService {
    @Throws(IOException::class)
    suspend fun getMovieTitle(id: String): Title?
}
