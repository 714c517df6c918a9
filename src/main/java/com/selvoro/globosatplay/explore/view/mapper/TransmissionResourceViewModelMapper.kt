/*
 * Turns a broadcast offer resource into a transmission rail cell model, and turns that cell into
 * the RailsTransmissionVO used by the playkit rail, adding whether the user subscribes. The object
 * holds no state. A cell built by from is the expected input of convertToRailTransmissionMobileVO,
 * and that second step resolves any null start, end or live value the cell carries.
 */
package com.selvoro.globosatplay.explore.view.mapper

import com.selvoro.globosatplay.explore.view.model.highlight.TransmissionRailCellViewModel
import com.selvoro.globosatplay.offer_entity.ComponentType
import com.selvoro.globosatplay.offer_entity.OfferBroadcastResource
import com.selvoro.globosatplay.playground.model.PageComponentTypeViewModel
import com.selvoro.playkit.models.RailsTransmissionVO

object TransmissionResourceViewModelMapper {

    /**
     * This methos transforms a OfferBroadcastResource into transmission rail cell view model.
     *
     * @param offerBroadcastResource the broadcasting entity to be converted.
     */
    fun from(offerBroadcastResource: OfferBroadcastResource): TransmissionRailCellViewModel{
        // Every field is copied one to one except thumb. Thumb takes the first non-null of
        // thumbFallback2, thumb and thumbFallback1, in that order, so the result is null only if
        // all three are null.
        return TransmissionRailCellViewModel(
            availableForSubscriber = offerBroadcastResource.availableForSubscriber,
            endTime = offerBroadcastResource.endTime,
            broadcastId = offerBroadcastResource.broadcastId,
            idWithoutDVR = offerBroadcastResource.idWithoutDVR,
            isLive = offerBroadcastResource.isLive,
            channelLogo = offerBroadcastResource.channelLogo,
            startTime = offerBroadcastResource.startTime,
            thumb = offerBroadcastResource.thumbFallback2 ?: offerBroadcastResource.thumb ?: offerBroadcastResource.thumbFallback1,
            title = offerBroadcastResource.title,
            trimmedImage = offerBroadcastResource.trimmedImage,
            mediaServiceId = offerBroadcastResource.mediaServiceId
        )
    }

    private fun mapComponentType(componentType: ComponentType?): PageComponentTypeViewModel {
        return when (componentType) {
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
    }

    /**
     * isSubscriber is passed as userSubscriber.
     */
    fun convertToRailTransmissionMobileVO(transmissionRailCellViewModel: TransmissionRailCellViewModel, isSubscriber: Boolean): RailsTransmissionVO {
        // A missing start or end time becomes 0 before it is multiplied by 1000, so 90 becomes
        // 90000 and null becomes 0. If either time is missing, isIndeterminateTimes is set, and a
        // null isLive is treated as live.
        return RailsTransmissionVO(
                id = transmissionRailCellViewModel.broadcastId,
                idWithoutDvr = transmissionRailCellViewModel.idWithoutDVR,
                title = transmissionRailCellViewModel.title,
                thumb = transmissionRailCellViewModel.thumb,
                logo = transmissionRailCellViewModel.channelLogo,
                startTime = (transmissionRailCellViewModel.startTime ?: 0) * 1000,
                endTime = (transmissionRailCellViewModel.endTime ?: 0) * 1000,
                isIndeterminateTimes = transmissionRailCellViewModel.startTime == null || transmissionRailCellViewModel.endTime == null,
                isLive = transmissionRailCellViewModel.isLive ?: true,
                availableForSubscriber = transmissionRailCellViewModel.availableForSubscriber,
                userSubscriber = isSubscriber
        )
    }
}
