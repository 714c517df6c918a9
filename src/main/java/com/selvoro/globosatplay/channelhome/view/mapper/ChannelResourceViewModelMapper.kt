/*
 * Converts offer channel resources into channel rail cell view models, and those cells into
 * playground ChannelViewModels. The resource's component type is translated one-to-one into the
 * view-model enum. Null or unlisted values become UNKNOWN, so every cell gets a type.
 */
package com.selvoro.globosatplay.channelhome.view.mapper

import com.selvoro.globosatplay.channelhome.view.model.ChannelRailCellViewModel
import com.selvoro.globosatplay.offer_entity.ComponentType
import com.selvoro.globosatplay.offer_entity.OfferChannelResource
import com.selvoro.globosatplay.playground.model.ChannelViewModel
import com.selvoro.globosatplay.playground.model.PageComponentTypeViewModel

object ChannelResourceViewModelMapper {

    /**
     * Arguments are positional, so their order must match the ChannelRailCellViewModel
     * constructor.
     */
    fun from(offerChannelResource: OfferChannelResource) = ChannelRailCellViewModel(
            offerChannelResource.id,
            offerChannelResource.name,
            offerChannelResource.pageIdentifier,
            offerChannelResource.color,
            offerChannelResource.logo,
            offerChannelResource.trimmedLogo,
            mapComponentType(offerChannelResource.componentType)
    )

    /**
     * The parameter is nullable. Null matches no branch and, like any unlisted value, yields
     * UNKNOWN.
     */
    private fun mapComponentType(componentType: ComponentType?): PageComponentTypeViewModel {
        return when(componentType) {
            ComponentType.POSTER -> PageComponentTypeViewModel.POSTER
            ComponentType.THUMB -> PageComponentTypeViewModel.THUMB
            ComponentType.CONTINUEWATCHING -> PageComponentTypeViewModel.CONTINUEWATCHING
            ComponentType.OFFERHIGHLIGHT -> PageComponentTypeViewModel.OFFERHIGHLIGHT
            ComponentType.PREMIUMHIGHLIGHT -> PageComponentTypeViewModel.PREMIUMHIGHLIGHT
            ComponentType.TAKEOVER -> PageComponentTypeViewModel.TAKEOVER
            ComponentType.CHANNELSLOGO -> PageComponentTypeViewModel.CHANNELSLOGO
            else -> PageComponentTypeViewModel.UNKNOWN
        }
    }


    /**
     * Keeps the id, slug, colour and both logos, and leaves out the cell's name and component
     * type.
     */
    fun convertToChannelViewModel(channelRailCellViewModel: ChannelRailCellViewModel) = ChannelViewModel(
        channelRailCellViewModel.id,
        channelRailCellViewModel.slug,
        channelRailCellViewModel.color,
        channelRailCellViewModel.logo,
        channelRailCellViewModel.trimmedLogo
    )
}
