/*
 * Contract for publishing video, related-episode and error results to the video screen.
 */
package com.selvoro.globosatplay.video.view

import com.selvoro.globosatplay.advertisement.Advertisement
import com.selvoro.globosatplay.video.VideoMetadata
import com.selvoro.globosatplay.videoentity.Video

interface VideoPresenter {
    fun updateTitleId(titleId: String)
    fun updateCastTapume()
    fun presentVideo(videoMetadata: Video)
    /**
     * Defaults declared here also apply when calling through VideoPresenterImpl, because Kotlin
     * overrides inherit them.
     */
    fun presentRelatedVideos(videos: List<VideoMetadata>, hasNextPage: Boolean = false, nextPage: Int = 1, ads:List<Advertisement> = listOf())
    fun addPaginatedRelatedVideos(videos: List<VideoMetadata>, hasNextPage: Boolean = false, nextPage: Int = 1)
    fun presentConnectionError()
    fun presentVideoError()
}
