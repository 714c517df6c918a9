/*
 * Turns a MovieTitleGetterQuery.Title plus optional continue-watching data into a Movie entity.
 * The shared field mapping lives here, while each subclass picks its poster and cover variants
 * through the two abstract getters.
 */
package com.selvoro.globosatplay.title.get.movie.service

import com.selvoro.globosatplay.jarvis.modules.title.get.MovieTitleGetterQuery
import com.selvoro.globosatplay.titleentity.ContinueWatching
import com.selvoro.globosatplay.titleentity.Movie
import com.selvoro.globosatplay.titleentity.Title

abstract class MovieTitleMapper {
    fun map(title: MovieTitleGetterQuery.Title, continueWatching: ContinueWatching?): Title {
        // A missing id or origin program id becomes an empty string, and a missing favorited
        // becomes false. The defaultVideoId is set only for a film playback structure.
        return Movie(
            id = title.titleId() ?: "",
            originProgramId = title.originProgramId() ?: "",
            headline = title.headline(),
            posterUrl = getPoster(title),
            contentRating = title.contentRating(),
            contentRatingCriteria = title.contentRatingCriteria()?.let { mapContentRatingCriteria(it) },
            description = title.description(),
            favorited = title.favorited() ?: false,
            cover = getCover(title),
            defaultVideoId = (title.structure() as? MovieTitleGetterQuery.AsFilmPlaybackStructure)?.videoPlayback()?.id(),
            continueWatching = continueWatching
        )
    }

    /**
     * Capitalizes the first character of each criterion and joins them with the default ", "
     * separator, so ["violence", "drugs"] becomes "Violence, Drugs" and an empty list becomes "".
     * A null criteria list never reaches here and leaves the field null.
     */
    private fun mapContentRatingCriteria(contentRatingCriteria: List<String>): String {
        val list = mutableListOf<String>()
        list.addAll(contentRatingCriteria.map { it.capitalize() })
        return list.joinToString()
    }

    /**
     * Called once each from map; a null return leaves posterUrl or cover null on the Movie.
     */
    abstract fun getPoster(title: MovieTitleGetterQuery.Title): String?
    abstract fun getCover(title: MovieTitleGetterQuery.Title): String?
}
