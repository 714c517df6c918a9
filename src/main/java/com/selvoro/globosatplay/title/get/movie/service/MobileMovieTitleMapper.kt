/*
 * Supplies the mobile image choices for MovieTitleMapper: the poster's mobile variant and the
 * cover's portrait variant, null when either is missing.
 */
package com.selvoro.globosatplay.title.get.movie.service

import com.selvoro.globosatplay.jarvis.modules.title.get.MovieTitleGetterQuery

object MobileMovieTitleMapper : MovieTitleMapper() {
    override fun getPoster(title: MovieTitleGetterQuery.Title): String? {
        return title.poster()?.mobile()
    }

    override fun getCover(title: MovieTitleGetterQuery.Title): String? {
        return title.cover()?.portrait()
    }

}
