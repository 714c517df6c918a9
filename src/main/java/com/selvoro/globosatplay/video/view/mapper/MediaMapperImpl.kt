/*
 * Converts a Video into the player's Media model. map fills each Media field directly from the
 * video. It hands rating text to ContentRatingMapper, and hands access level and title type to two
 * private when-based helpers that absorb nulls.
 */
package com.selvoro.globosatplay.video.view.mapper

import com.selvoro.globosatplay.parentalcontrol.contentRating.mapper.ContentRatingMapper
import com.selvoro.globosatplay.player_entity.Media
import com.selvoro.globosatplay.player_entity.MediaTitleType
import com.selvoro.globosatplay.player_entity.PlaybackAvailability
import com.selvoro.globosatplay.titleentity.TitleType
import com.selvoro.globosatplay.videoentity.AvailableFor
import com.selvoro.globosatplay.videoentity.Video

class MediaMapperImpl: MediaMapper {
    override fun map(video: Video): Media {
        // geoblocked and geofenced are always false here. A null serviceId becomes 0, null
        // criteria become an empty list, and progress and duration stay null when absent.
        return Media(
            id = video.id.toInt(),
            mediaServiceId = video.serviceId ?: 0,
            playbackAvailability = mapPlaybackAvailability(video.availableFor),
            geoblocked = false,
            geofenced = false,
            channelId = video.channelId?.toInt(),
            channelSlug = video.channelSlug,
            thumb = video.thumb,
            contentRating = ContentRatingMapper.from(video.contentRating.orEmpty()),
            contentRatingCriteria = video.contentRatingCriteria ?: listOf(),
            position = video.watchedProgress?.toDouble(),
            duration = video.duration?.toDouble(),
            fullyWatchedThreshold = video.fullyWatchedThreshold,
            mediaTitleType = mapTitleType(video.titleType)
        )
    }

    private fun mapPlaybackAvailability(availableFor: AvailableFor?):
            PlaybackAvailability {
        // A null access level maps to ANONYMOUS, the same as an explicit ANONYMOUS.
        return when (availableFor) {
            null, AvailableFor.ANONYMOUS -> PlaybackAvailability.ANONYMOUS
            AvailableFor.LOGGED_IN -> PlaybackAvailability.LOGGED_IN
            AvailableFor.SUBSCRIBER -> PlaybackAvailability.SUBSCRIBER
        }
    }

    private fun mapTitleType(titleType: TitleType?): MediaTitleType {
        // Null and any TitleType not listed fall through to UNKNOWN, so a new TitleType constant
        // still compiles and becomes UNKNOWN.
        return when (titleType) {
            TitleType.MOVIE -> MediaTitleType.MOVIE
            TitleType.SERIE -> MediaTitleType.SERIE
            TitleType.TV_PROGRAM -> MediaTitleType.TV_PROGRAM
            else -> MediaTitleType.UNKNOWN
        }
    }
}
