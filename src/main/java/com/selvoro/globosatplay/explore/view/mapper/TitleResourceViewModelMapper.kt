package com.selvoro.globosatplay.explore.view.mapper

import com.selvoro.globosatplay.explore.view.model.TitleRailCellViewModel
import com.selvoro.globosatplay.offer_entity.OfferTitleResource
import com.selvoro.globosatplay.playground.model.TitleViewModel
import com.selvoro.globosatplay.playground.model.TypeViewModel
import com.selvoro.globosatplay.titleentity.TitleType

/**
 * Stateless mapper from offer title resources to rail cell and title view models.
 */
object TitleResourceViewModelMapper {

    /**
     * This methos transforms a component title into title rail cell view model model.
     *
     * @param titleResource the title resource model to be converted.
     */
    fun from(titleResource: OfferTitleResource): TitleRailCellViewModel {
        return TitleRailCellViewModel(
            titleId = titleResource.titleId,
            headline = titleResource.headline,
            thumb = titleResource.poster,
            type = fromTitleTypeToTypeViewModel(titleResource.type)
        )
    }

    /**
     * This methos transforms a TitleRailCellViewModel into a TitleViewModel.
     *
     * @param titleRailCellViewModel the model to be converted.
     */

    fun convertToTitleViewModel(titleRailCellViewModel: TitleRailCellViewModel): TitleViewModel {
        // The rail cell's titleId is passed unchanged as idWithLetter.
        return TitleViewModel(
            titleId = titleRailCellViewModel.titleId,
            headline = titleRailCellViewModel.headline,
            thumb = titleRailCellViewModel.thumb,
            type = titleRailCellViewModel.type
        )
    }
    /**
     * MOVIE, SERIE and TV_PROGRAM are the only types with a match; every other TitleType becomes
     * NONE. TV_PROGRAM maps to PROGRAM, whose name differs.
     */
    private fun fromTitleTypeToTypeViewModel(titleType: TitleType): TypeViewModel {
        return when(titleType) {
            TitleType.MOVIE -> TypeViewModel.MOVIE
            TitleType.SERIE -> TypeViewModel.SERIE
            TitleType.TV_PROGRAM -> TypeViewModel.PROGRAM
            else -> TypeViewModel.NONE
        }
    }
}
