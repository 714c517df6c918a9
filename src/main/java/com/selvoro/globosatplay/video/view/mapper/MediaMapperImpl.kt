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
        // isFree and hideFromMosaics are always false here. A null serviceId becomes 0, null
        // criteria become an empty list, and progress and duration stay null when absent.
        return Media(
            id = video.id.toInt(),
            serviceId = video.serviceId ?: 0,
            availableFor = mapPlaybackAvailability(video.availableFor),
            isFree = false,
            hideFromMosaics = false,
            channelId = video.channelId?.toInt(),
            slug = video.channelSlug,
            thumb = video.thumb,
            contentRating = ContentRatingMapper.from(video.contentRating),
            contentRatingCriteria = video.contentRatingCriteria ?: listOf(),
            watchedProgress = video.watchedProgress?.toDouble(),
            duration = video.duration?.toDouble(),
            fullyWatchedThreshold = video.fullyWatchedThreshold,
            titleType = mapTitleType(video.titleType)
        )
    }

    private fun mapPlaybackAvailability(availableFor: AvailableFor?):
            PlaybackAvailability {
        // null maps to ANONYMOUS, the same default the episode mapper uses. There is no else
        // branch, so a new AvailableFor value must be added here.
        return when (availableFor) {
            null, AvailableFor.ANONYMOUS -> PlaybackAvailability.ANONYMOUS
            AvailableFor.LOGGED_IN -> PlaybackAvailability.LOGGED_IN
            AvailableFor.SUBSCRIBER -> PlaybackAvailability.SUBSCRIBER
        }
    }

    private fun mapTitleType(titleType: TitleType?): MediaTitleType {
        // A null or any other title type maps to UNKNOWN, so new TitleType values compile without
        // being handled.
        return when (titleType) {
            TitleType.MOVIE -> MediaTitleType.MOVIE
            TitleType.SERIE -> MediaTitleType.SERIE
            TitleType.TV_PROGRAM -> MediaTitleType.TV_PROGRAM
            else -> MediaTitleType.UNKNOWN
        }
    }
}
