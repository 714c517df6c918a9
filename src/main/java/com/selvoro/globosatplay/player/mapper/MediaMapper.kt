/*
 * Converts a Broadcast and optional coordinates into the player's Media, filling gaps with
 * defaults instead of failing. The thumbnail size depends on the isTablet flag given at
 * construction. The program description comes from the first slot, and a null content rating
 * string reaches ContentRatingMapper as an empty string.
 */
package com.selvoro.globosatplay.player.mapper

import com.selvoro.globosatplay.broadcast.AvailableFor
import com.selvoro.globosatplay.broadcast.Broadcast
import com.selvoro.globosatplay.broadcast.Slot
import com.selvoro.globosatplay.parentalcontrol.contentRating.mapper.ContentRatingMapper
import com.selvoro.globosatplay.player_entity.Media

class MediaMapper(
    private val isTablet: Boolean
) {

    /**
     * A missing media gives id 0, mediaServiceId 0 and ANONYMOUS availability rather than failing.
     */
    fun from(broadcast: Broadcast, latitude: Double?, longitude: Double?): Media {
        return Media(
            id = broadcast.media?.id ?: 0,
            mediaServiceId = broadcast.media?.serviceId ?: 0,
            promotionalMediaId = broadcast.promotionalMediaId,
            playbackAvailability = PlaybackAvailabilityMapper.mapPlaybackAvailability(
                broadcast.media?.availableFor ?: AvailableFor.ANONYMOUS
            ),
            geoblocked = broadcast.geoblocked,
            geofenced = broadcast.geofenced,
            channelId = broadcast.channel.id,
            channel = broadcast.channel.name,
            channelSlug = broadcast.channel.slug,
            thumb = mapThumbUrl(broadcast),
            latitude = latitude,
            longitude = longitude,
            contentRating = ContentRatingMapper.from(broadcast.contentRating.orEmpty()),
            contentRatingCriteria = broadcast.contentRatingCriteria,
            programDescription = getProgramDescription(broadcast.slots)
        )
    }

    /**
     * An empty slot list gives an empty description; otherwise only the first slot is read.
     */
    private fun getProgramDescription(slots: List<Slot>): String {
        return if (slots.isEmpty()) {
            ""
        } else {
            slots.first().programDescription
        }
    }

    /**
     * Picks the tablet landscape or the mobile thumbnail according to isTablet, with no fallback
     * to the other size; a null media or a null chosen thumbnail gives an empty string.
     */
    private fun mapThumbUrl(broadcast: Broadcast): String = broadcast.media?.let {

        if (isTablet) {
            it.thumbTabletLandscape
        } else {
            it.thumbMobile
        } ?: ""

    } ?: ""
}
