/*
 * Passes a page of TV program episodes, its paging state and its ads to the presenter as related
 * videos.
 */
package com.selvoro.globosatplay.videos

import com.selvoro.globosatplay.advertisement.Advertisement
import com.selvoro.globosatplay.video.get.VideoPage

internal fun VideosController.presentTvProgramEpisodes(
    videoPage: VideoPage,
    ads: List<Advertisement>
) = with(videoPage) {
    presenter.presentRelatedVideos(videoList, hasNextPage, nextPage, ads = ads)
}
