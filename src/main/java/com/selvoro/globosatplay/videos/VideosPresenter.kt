/*
 * Callbacks the videos flow uses to show loading, errors, related videos, continue-watching
 * entries and seasons.
 */
package com.selvoro.globosatplay.videos

import com.selvoro.globosatplay.advertisement.Advertisement
import com.selvoro.globosatplay.continuewatching.ContinueWatching
import com.selvoro.globosatplay.season.Season
import com.selvoro.globosatplay.video.VideoMetadata

interface VideosPresenter {

    fun presentLoading()
    fun presentVideoError()
    /**
     * The defaults describe a first page that is not paginated (no next page, next page 1). Ads
     * has no default, so every call must pass it.
     */
    fun presentRelatedVideos(
        videos: List<VideoMetadata>,
        hasNextPage: Boolean = false,
        nextPage: Int = 1,
        isPagination: Boolean = false,
        ads: List<Advertisement>
    )
    fun presentWatchedVideos(watchedVideos: List<ContinueWatching>)
    fun presentSeasons(seasons: List<Season>, epgActive: Boolean)
}
