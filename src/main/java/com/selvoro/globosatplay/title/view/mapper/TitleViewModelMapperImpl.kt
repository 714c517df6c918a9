/*
 * Builds a TitleViewModel from a Title by copying its display fields one to one. It translates the
 * entity's TitleType into a TypeViewModel and hands the nested continue-watching data to
 * ContinueWatchingViewModelMapper.
 */
package com.selvoro.globosatplay.title.view.mapper

import com.selvoro.globosatplay.playground.model.TypeViewModel
import com.selvoro.globosatplay.title.view.TitleViewModel
import com.selvoro.globosatplay.titleentity.Title
import com.selvoro.globosatplay.titleentity.TitleType

class TitleViewModelMapperImpl : TitleViewModelMapper {
    override fun from(title: Title): TitleViewModel {
        // A new nested mapper is created on each call, and the implementation shown holds no state
        // between calls.
        val continueWatchingMapper: ContinueWatchingViewModelMapper =
            ContinueWatchingViewModelMapper.make()
        return TitleViewModel(
            id = title.id,
            headline = title.headline,
            posterUrl = title.posterUrl,
            contentRating = title.contentRating,
            contentRatingCriteria = title.contentRatingCriteria,
            description = title.description,
            favorited = title.favorited,
            cover = title.cover,
            defaultVideoId = title.defaultVideoId,
            type = mapTitleType(title.type),
            continueWatching = continueWatchingMapper.from(title.continueWatching)
        )
    }

    /**
     * Maps each known TitleType to its TypeViewModel counterpart, and null or any other value
     * falls through to NONE. For example, SERIE gives SERIE and null gives NONE.
     */
    private fun mapTitleType(type: TitleType?): TypeViewModel {
        when (type) {
            TitleType.TV_PROGRAM -> return TypeViewModel.PROGRAM
            TitleType.MOVIE -> return TypeViewModel.MOVIE
            TitleType.SERIE -> return TypeViewModel.SERIE
            else -> {}
        }
        return TypeViewModel.NONE
    }
}
