/*
 * Turns a series title query result, plus optional continue-watching data, into a Series entity.
 * map fills the common fields and calls the abstract getPoster and getCover, so each subclass only
 * chooses which image variants to use.
 */
package com.selvoro.globosatplay.title.get.serie.service

import com.selvoro.globosatplay.jarvis.modules.title.get.SerieTitleGetterQuery
import com.selvoro.globosatplay.titleentity.ContinueWatching
import com.selvoro.globosatplay.titleentity.Series
import com.selvoro.globosatplay.titleentity.Title

abstract class SerieTitleMapper {

    /**
     * A missing id or originProgramId becomes an empty string, and favorited is true only when the
     * flag is exactly true, so null counts as false. defaultVideoId is set only for a seasoned
     * structure that has a default episode video; any other structure gives null.
     */
    fun map(title: SerieTitleGetterQuery.Title, continueWatching: ContinueWatching?): Title {
        // Content rating criteria such as ["violence", "drugs"] become "Violence, Drugs". A null
        // list stays null, and an empty list becomes an empty string.
        return Series(
                id = title.titleId().orEmpty(),
                originProgramId = title.originProgramId().orEmpty(),
                headline = title.headline(),
                posterUrl = getPoster(title),
                contentRating = title.contentRating(),
                contentRatingCriteria = title.contentRatingCriteria()?.let { mapContentRatingCriteria(it) },
                description = title.description(),
                favorited = title.favorited() == true,
                cover = getCover(title),
                defaultVideoId = (title.structure() as? SerieTitleGetterQuery.AsSeasonedStructure)?.defaultEpisode()?.video()?.id(),
                continueWatching = continueWatching
        )
    }

    /**
     * Subclasses return the image URL for their device layout, or null when it is absent.
     */
    abstract fun getPoster(title: SerieTitleGetterQuery.Title): String?
    abstract fun getCover(title: SerieTitleGetterQuery.Title): String?

    companion object {
        // Capitalizes each criterion and joins them with ", "
        fun mapContentRatingCriteria(contentRatingCriteria: List<String>): String =
                contentRatingCriteria.map { it.capitalize() }.joinToString()
    }
}
