/*
 * Builds a transmission rail cell view model from an offer broadcast resource. That cell is then
 * converted into a RailsTransmissionVO, together with the subscriber flag supplied by the caller.
 * The first step copies fields straight across, except for the thumb, which is chosen from three
 * candidates. The second step turns nullable times and the live flag into definite values for the
 * VO.
 */
package com.selvoro.globosatplay.channelhome.view.mapper

import com.selvoro.globosatplay.channelhome.view.model.TransmissionRailCellViewModel
import com.selvoro.globosatplay.offer_entity.ComponentType
import com.selvoro.globosatplay.offer_entity.OfferBroadcastResource
import com.selvoro.globosatplay.playground.model.PageComponentTypeViewModel
import com.selvoro.playkit.models.RailsTransmissionVO

object TransmissionResourceViewModelMapper {

    fun from(offerBroadcastResource: OfferBroadcastResource) = TransmissionRailCellViewModel(
        offerBroadcastResource.availableForSubscriber,
        offerBroadcastResource.endTime,
        offerBroadcastResource.broadcastId,
        offerBroadcastResource.idWithoutDVR,
        offerBroadcastResource.isLive,
        offerBroadcastResource.channelLogo,
        offerBroadcastResource.startTime,
        offerBroadcastResource.thumbFallback2 ?: offerBroadcastResource.thumb ?: offerBroadcastResource.thumbFallback1,
        offerBroadcastResource.title,
        offerBroadcastResource.trimmedImage,
        offerBroadcastResource.mediaServiceId
    )

    /**
     * BROADCASTTHUMB maps to BROADCAST. Every other listed type keeps its name, and null or any
     * unlisted type becomes UNKNOWN.
     */
    private fun mapComponentType(componentType: ComponentType?): PageComponentTypeViewModel =
        when (componentType) {
            ComponentType.POSTER -> PageComponentTypeViewModel.POSTER
            ComponentType.THUMB -> PageComponentTypeViewModel.THUMB
            ComponentType.CONTINUEWATCHING -> PageComponentTypeViewModel.CONTINUEWATCHING
            ComponentType.OFFERHIGHLIGHT -> PageComponentTypeViewModel.OFFERHIGHLIGHT
            ComponentType.PREMIUMHIGHLIGHT -> PageComponentTypeViewModel.PREMIUMHIGHLIGHT
            ComponentType.TAKEOVER -> PageComponentTypeViewModel.TAKEOVER
            ComponentType.CHANNELSLOGO -> PageComponentTypeViewModel.CHANNELSLOGO
            ComponentType.BROADCASTTHUMB -> PageComponentTypeViewModel.BROADCAST
            else -> PageComponentTypeViewModel.UNKNOWN
        }

    /**
     * Start and end times are multiplied by 1000, and a null time becomes 0. The argument after
     * them is true when either time is null. Example: startTime 1500 with endTime null gives
     * 1500000, 0 and true. A null isLive is passed as true. The remaining flags are the fixed
     * false and true constants.
     */
    fun convertToRailTransmissionMobileVO(transmissionRailCellViewModel: TransmissionRailCellViewModel, isSubscriber: Boolean) : RailsTransmissionVO =
        RailsTransmissionVO(
            transmissionRailCellViewModel.broadcastId,
            transmissionRailCellViewModel.idWithoutDVR,
            transmissionRailCellViewModel.title,
            transmissionRailCellViewModel.thumb,
            transmissionRailCellViewModel.channelLogo,
            (transmissionRailCellViewModel.startTime ?: 0L) * 1000L,
            (transmissionRailCellViewModel.endTime ?: 0L) * 1000L,
            transmissionRailCellViewModel.startTime == null || transmissionRailCellViewModel.endTime == null,
            false,
            (transmissionRailCellViewModel.isLive ?: true),
            (transmissionRailCellViewModel.availableForSubscriber),
            isSubscriber,
            true
        )
}
