/*
 * Builds the EPG Detail for one Slot from an already mapped Broadcast, choosing the on-air image
 * by the device flag fixed when the mapper is constructed.
 */
package com.selvoro.globosatplay.broadcast.usecases.getbroadcast.service.mapper

import com.selvoro.globosatplay.broadcast.AvailableFor
import com.selvoro.globosatplay.broadcast.Broadcast
import com.selvoro.globosatplay.broadcast.Detail
import com.selvoro.globosatplay.broadcast.Media
import com.selvoro.globosatplay.broadcast.Slot

class BroadcastEpgDetailsMapper(private val isTablet: Boolean) {
    /**
     * Without media, mediaId becomes 0, onAirUrl an empty string and availableFor SUBSCRIBER.
     */
    fun from(broadcast: Broadcast, slot: Slot): Detail = Detail(
            mediaId = broadcast.media?.id ?: 0,
            channel = broadcast.channel,
            onAirUrl = broadcast.media?.let { mapOnAir(isTablet, it) } ?: "",
            availableFor = mapAvailableFor(broadcast.media?.availableFor),
            slot = slot
    )

    /**
     * Tablets get the landscape tablet image and all other devices get the mobile image.
     */
    private fun mapOnAir(isTablet: Boolean, media: Media) = when (isTablet) {
        true -> media.thumbTabletLandscape
        false -> media.thumbMobile
    }

    /**
     * Only a null value falls back to SUBSCRIBER, and any value that is present passes through
     * unchanged.
     */
    private fun mapAvailableFor(availableFor: AvailableFor?) = availableFor ?: AvailableFor.SUBSCRIBER
}
