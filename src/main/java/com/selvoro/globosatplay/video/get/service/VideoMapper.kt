/*
 * Declares the conversions from episode-list, season-query, current-and-next and video-fragment
 * response types into the app's VideoMetadata, Video and Result<Video> values, and its Factory
 * supplies the default implementation.
 */
package com.selvoro.globosatplay.video.get.service

import com.selvoro.globosatplay.jarvis.fragment.EpisodeListFragment
import com.selvoro.globosatplay.jarvis.fragment.EpisodesListFragment
import com.selvoro.globosatplay.jarvis.fragment.VideoFragment
import com.selvoro.globosatplay.jarvis.modules.video.get.GetCurrentAndNextQuery
import com.selvoro.globosatplay.jarvis.modules.video.get.GetSeasonVideosQuery
import com.selvoro.globosatplay.video.VideoMetadata
import com.selvoro.globosatplay.video.get.Result
import com.selvoro.globosatplay.video.get.service.mapper.VideoMapperImpl
import com.selvoro.globosatplay.videoentity.Video

interface VideoMapper {
    fun map(resource: EpisodeListFragment.Resource): VideoMetadata
    fun map(resource: EpisodesListFragment.Resource): VideoMetadata
    fun map(resource: GetSeasonVideosQuery.Resource): VideoMetadata
    /**
     * Unlike the other overloads this one returns a Result, and VideoServiceImpl turns any
     * exception it raises into an IOException.
     */
    fun map(response: GetCurrentAndNextQuery.Video): Result<Video>
    fun map(videoFragment: VideoFragment): Video

    companion object Factory {
        /**
         * Builds a new VideoMapperImpl on every call rather than sharing one instance.
         */
        fun make(): VideoMapper = VideoMapperImpl()
    }
}
