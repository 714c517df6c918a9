/*
 * Passes a loaded page of series episodes, its paging state and its ads to the presenter as
 * related videos.
 */
package com.selvoro.globosatplay.videos

import com.selvoro.globosatplay.advertisement.Advertisement
import com.selvoro.globosatplay.video.get.VideoPage

internal fun VideosController.presentSeriesEpisodes(
    videoPage: VideoPage,
    ads: List<Advertisement>
) = with(videoPage) {
    this@presentSeriesEpisodes.presenter.presentRelatedVideos(videoList, hasNextPage, nextPage, ads = ads)
}
