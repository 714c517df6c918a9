/*
 * Builds an EpisodeViewModel from VideoMetadata, combining the video's own fields with the
 * metadata's episode and season numbers and filling fixed defaults for absent values.
 */
package com.selvoro.globosatplay.video.view.mapper

import com.selvoro.globosatplay.playground.model.EpisodeViewModel
import com.selvoro.globosatplay.video.VideoMetadata
import com.selvoro.globosatplay.videoentity.AvailableFor

internal object EpisodesViewModelMapper {
    fun from(videoMetadata: VideoMetadata) : EpisodeViewModel {
        // Absent values get defaults: progress, watchedProgress and duration become 0,
        // availableFor becomes ANONYMOUS and seasonNumber becomes 1. Both progress fields read the
        // same watchedProgress.
        return EpisodeViewModel(
            id = videoMetadata.video.id,
            headline = VideoViewModelMapperImpl.mapTitleHeadline(videoMetadata.video, videoMetadata.episodeNumber),
            progress = videoMetadata.video.watchedProgress ?: 0,
            description = videoMetadata.video.description,
            thumb = videoMetadata.video.thumb,
            formattedDuration = videoMetadata.video.formattedDuration,
            duration = videoMetadata.video.duration ?: 0,
            watchedProgress = videoMetadata.video.watchedProgress ?: 0,
            availableFor = AvailableForMapper.map(videoMetadata.video.availableFor ?: AvailableFor.ANONYMOUS),
            seasonNumber = videoMetadata.seasonNumber ?: 1
        )
    }
}
