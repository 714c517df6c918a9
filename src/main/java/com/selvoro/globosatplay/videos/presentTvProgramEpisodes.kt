package com.selvoro.globosatplay.videos

import com.selvoro.globosatplay.video.get.VideoPage
import kotlin.jvm.internal.Ref

/**
 * Caller must set videoPage.element first, or the cast throws.
 */
internal fun VideosController.presentTvProgramEpisodes(
    videoPage: Ref.ObjectRef<VideoPage?>,
    ads: Ref.ObjectRef<List<Ad>?>
) = with(videoPage.element as VideoPage) {
    presenter.presentRelatedVideos(videoList, hasNextPage, nextPage, ads = ads.element)
}
