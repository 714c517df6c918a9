/*
 * Turns a search title fragment into a Movie, Series or Program chosen by its type. Subclasses
 * only supply the poster through getPoster, so the mobile and tablet variants share the rest of
 * the mapping.
 */
package com.selvoro.globosatplay.search.searcher.repository.mapper

import com.selvoro.globosatplay.jarvis.fragment.SearchTitleFragment
import com.selvoro.globosatplay.jarvis.type.TitleType
import com.selvoro.globosatplay.titleentity.Movie
import com.selvoro.globosatplay.titleentity.Program
import com.selvoro.globosatplay.titleentity.Series
import com.selvoro.globosatplay.titleentity.Title

abstract class TitleMapper {
    fun map(title: SearchTitleFragment): Title {
        when(title.type()) {
            TitleType.MOVIE -> return mapMovie(title)
            TitleType.SERIE -> return mapSeries(title)
            TitleType.TV_PROGRAM -> return mapProgram(title)
            else -> {}
        }

        // Types other than the three handled ones, including null, fall back to a Movie, so an
        // unrecognised title is still shown as a movie.
        return mapMovie(title)
    }

    /**
     * A null titleId is replaced by a fixed default, so each entity always receives a non-null id.
     */
    private fun mapProgram(title: SearchTitleFragment) = Program(title.titleId() ?: "",
        "", title.headline(), getPoster(title))

    private fun mapSeries(title: SearchTitleFragment) = Series(title.titleId() ?: "",
        "", title.headline(), getPoster(title))

    private fun mapMovie(title: SearchTitleFragment) = Movie(title.titleId() ?: "",
        "", title.headline(), getPoster(title))

    abstract fun getPoster(title: SearchTitleFragment): String?
}
