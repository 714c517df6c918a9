/*
 * Derives the Media for a promotional clip from a main Media, keeping only its geoblocked and
 * geofenced flags and forcing anonymous playback and a general-audience rating.
 */
package com.selvoro.globosatplay.player.mapper

import com.selvoro.globosatplay.broadcast.AvailableFor
import com.selvoro.globosatplay.parentalcontrol.contentRating.ContentRating
import com.selvoro.globosatplay.player_entity.Media

object PromotionalMediaMapper {

    fun from(media: Media): Media {
        return Media(
            id = media.promotionalMediaId ?: 0,
            playbackAvailability = PlaybackAvailabilityMapper.mapPlaybackAvailability(AvailableFor.ANONYMOUS),
            geoblocked = media.geoblocked,
            geofenced = media.geofenced,
            promotionalMediaId = null,
            channelId = 0,
            mediaServiceId = 0,
            channel = "",
            channelSlug = null,
            contentRating = ContentRating.GENERAL_AUDIENCE,
            contentRatingCriteria = emptyList()
        )
    }
}
