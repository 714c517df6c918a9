/*
 * Supplies the tablet image choices for MovieTitleMapper: the poster's tablet variant and the wide
 * cover, null when either is missing.
 */
package com.selvoro.globosatplay.title.get.movie.service

import com.selvoro.globosatplay.jarvis.modules.title.get.MovieTitleGetterQuery

object TabletMovieTitleMapper : MovieTitleMapper() {
    override fun getPoster(title: MovieTitleGetterQuery.Title): String? {
        return title.poster()?.tablet()
    }

    override fun getCover(title: MovieTitleGetterQuery.Title): String? {
        return title.cover()?.wide()
    }
}
