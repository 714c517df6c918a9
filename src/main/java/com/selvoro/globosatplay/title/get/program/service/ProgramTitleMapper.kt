/*
 * Turns a program title query result plus optional continue-watching data into a Program entity.
 * Subclasses pick the cover and poster variants, while map fills every other field the same way
 * for all of them.
 */
package com.selvoro.globosatplay.title.get.program.service

import com.selvoro.globosatplay.jarvis.modules.title.get.ProgramTitleGetterQuery
import com.selvoro.globosatplay.titleentity.ContinueWatching
import com.selvoro.globosatplay.titleentity.Program
import com.selvoro.globosatplay.titleentity.Title

abstract class ProgramTitleMapper {

    fun map(title: ProgramTitleGetterQuery.Title, continueWatching: ContinueWatching?): Title {
        // A missing id or originProgramId becomes an empty string, and a missing favorited flag
        // becomes false. defaultVideoId is set only when the structure is an episode-list
        // structure, otherwise it is null.
        return Program(
            id = title.titleId() ?: "",
            originProgramId = title.originProgramId() ?: "",
            headline = title.headline(),
            posterUrl = getPoster(title),
            contentRating = title.contentRating(),
            contentRatingCriteria = title.contentRatingCriteria()?.let { mapContentRatingCriteria(it) },
            description = title.description(),
            favorited = title.favorited() ?: false,
            cover = getCover(title),
            defaultVideoId = (title.structure() as? ProgramTitleGetterQuery.AsEpisodeListStructure)?.defaultEpisode()?.video()?.id(),
            continueWatching = continueWatching
        )
    }

    abstract fun getCover(title: ProgramTitleGetterQuery.Title): String?
    abstract fun getPoster(title: ProgramTitleGetterQuery.Title): String?

    companion object {
        // Capitalizes each criterion and joins them with the default ", " separator, so
        // ["violence", "drugs"] gives "Violence, Drugs".
        fun mapContentRatingCriteria(contentRatingCriteria: List<String>): String =
            contentRatingCriteria.joinToString { it.capitalize() }
    }
}
