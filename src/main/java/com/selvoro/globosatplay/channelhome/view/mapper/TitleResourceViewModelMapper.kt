/*
 * Maps an offer title resource into a title rail cell view model, and maps that cell into a
 * playground title view model. The two calls can be chained. Id and headline are copied. The
 * resource's poster is passed where the cell takes its image, and that image later becomes the
 * title model's thumb. The title type is converted once, on the way into the cell, and then copied
 * unchanged.
 */
package com.selvoro.globosatplay.channelhome.view.mapper

import com.selvoro.globosatplay.channelhome.view.model.TitleRailCellViewModel
import com.selvoro.globosatplay.offer_entity.OfferTitleResource
import com.selvoro.globosatplay.playground.model.TitleViewModel
import com.selvoro.globosatplay.playground.model.TypeViewModel
import com.selvoro.globosatplay.titleentity.TitleType

object TitleResourceViewModelMapper {

    fun from(offerTitleResource: OfferTitleResource): TitleRailCellViewModel {
        return TitleRailCellViewModel(
            offerTitleResource.titleId,
            offerTitleResource.headline,
            offerTitleResource.poster,
            fromTitleTypeToTypeViewModel(offerTitleResource.type)
        )
    }

    fun convertToTitleViewModel(titleRailCellViewModel: TitleRailCellViewModel): TitleViewModel {
        return TitleViewModel(
            titleId = titleRailCellViewModel.titleId,
            headline = titleRailCellViewModel.headline,
            thumb = titleRailCellViewModel.thumb,
            type = titleRailCellViewModel.type
        )
    }

    /**
     * TV_PROGRAM becomes PROGRAM. Any type other than MOVIE, SERIE or TV_PROGRAM becomes NONE.
     */
    private fun fromTitleTypeToTypeViewModel(titleType: TitleType) : TypeViewModel {
        return when(titleType) {
            TitleType.MOVIE -> TypeViewModel.MOVIE
            TitleType.SERIE -> TypeViewModel.SERIE
            TitleType.TV_PROGRAM -> TypeViewModel.PROGRAM
            else -> TypeViewModel.NONE
        }
    }

}
