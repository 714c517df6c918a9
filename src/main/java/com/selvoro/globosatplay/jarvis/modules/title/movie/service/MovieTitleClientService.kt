/*
 * Fetches one movie title by id by handing the call to a MovieTitleClient built from the Jarvis
 * client and scale, so any IOException it raises reaches the caller unchanged.
 */
package com.selvoro.globosatplay.jarvis.modules.title.movie.service

import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.title.get.MovieTitleGetterQuery
import com.selvoro.globosatplay.jarvis.modules.title.movie.client.MovieTitleClient

import java.io.IOException

class MovieTitleClientService(
    jarvis: Jarvis
) {

    private val titleClient = MovieTitleClient(jarvis.client, jarvis.scale)

    @Throws(IOException::class)
    suspend fun getMovieTitle(id: String): MovieTitleGetterQuery.Title {
        return titleClient.getMovieTitle(id)
    }
}
