/*
 * Converts an offer channel resource into a channel rail cell view model, and that view model into
 * the rails channel mobile value object. The two conversions are meant to run one after the other,
 * so the page identifier stored as slug ends up as the value object's pageId.
 */
package com.selvoro.globosatplay.explore.view.mapper

import com.selvoro.globosatplay.explore.view.model.ChannelRailCellViewModel
import com.selvoro.globosatplay.offer_entity.ComponentType
import com.selvoro.globosatplay.offer_entity.OfferChannelResource
import com.selvoro.globosatplay.playground.model.PageComponentTypeViewModel
import com.selvoro.playkit.railschannel.mobile.RailsChannelMobileVO

object ChannelResourceViewModelMapper {

    fun from(offerChannelResource: OfferChannelResource): ChannelRailCellViewModel =
        ChannelRailCellViewModel(
            id = offerChannelResource.id,
            name = offerChannelResource.name,
            slug = offerChannelResource.pageIdentifier,
            color = offerChannelResource.color,
            logo = offerChannelResource.logo,
            trimmedLogo = offerChannelResource.trimmedLogo,
            componentType = mapComponentType(offerChannelResource.componentType),
            page = offerChannelResource.page,
            nextPage = offerChannelResource.nextPage
        )

    /**
     * A null input and any ComponentType outside the seven listed cases both give UNKNOWN; for
     * example, THUMB gives THUMB.
     */
    private fun mapComponentType(componentType: ComponentType?): PageComponentTypeViewModel {

        if (componentType != null) {
            return when (componentType) {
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
        return PageComponentTypeViewModel.UNKNOWN
    }

    /**
     * Only id, slug, name and trimmedLogo are copied; color, the full logo, component type and
     * paging fields are not carried over, and the value object's logo takes trimmedLogo.
     */
    fun convertToRailChannelMobileVO(channelRailCellViewModel: ChannelRailCellViewModel): RailsChannelMobileVO =
        RailsChannelMobileVO(
            id = channelRailCellViewModel.id,
            pageId = channelRailCellViewModel.slug,
            name = channelRailCellViewModel.name,
            logo = channelRailCellViewModel.trimmedLogo
        )
}
