package com.selvoro.globosatplay.videos

import com.selvoro.globosatplay.video.get.VideoPage
import kotlin.jvm.internal.Ref

/**
 * videoPage.element must be non-null, or the cast throws; ads may be null.
 */
internal fun VideosController.presentSeriesEpisodes(
    videoPage: Ref.ObjectRef<VideoPage?>,
    ads: Ref.ObjectRef<List<Ad>?>
) = with(videoPage.element as VideoPage) {
    this@presentSeriesEpisodes.presenter.presentRelatedVideos(videoList, hasNextPage, nextPage, ads = ads.element)
}
