/*
 * Declares the suspending lookup of one movie title by id, which may return null.
 */
package com.selvoro.globosatplay.title.get.movie

import com.selvoro.globosatplay.titleentity.Title
import java.io.IOException

interface MovieTitleGetter {
    @Throws(IOException::class)
    suspend fun tryGetMovieTitle(id: String): Title?
}
