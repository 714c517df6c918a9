/*
 * Loads one page of a season's videos, records watch progress, fetches ads when slugs exist, and
 * presents the results on the main thread; an IOException shows the error instead.
 */
package com.selvoro.globosatplay.videos

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VideosController.loadSeasonVideos(
    titleId: String,
    seasonId: String?,
    pageStart: Int,
) {
    // Only IOException is caught here; any other exception propagates to the caller.
    try {
        // A null seasonId is sent as an empty string.
        val videosItemPage = videoGetter.getSeasonVideos(
            titleId,
            seasonId.orEmpty(),
            pageStart,
            VideosController.PER_PAGE,
        )
        updateWatchedProgress(videosItemPage)
        val title = titleGetter.tryGetTitle(titleId)
        val channelSlug = title.channelSlug
        val titleSlug = title.titleSlug
        // Ads need both slugs; with either missing, the page is presented without ads.
        val adsList = if (channelSlug != null && titleSlug != null) {
            adManager.getAds(
                channelSlug,
                titleSlug,
                VideosController.INTERVAL_OFFSET_ADS,
                videosItemPage.videoList.size,
                VideosController.TOTAL_ADS,
            )
        } else {
            emptyList()
        }
        withContext(Dispatchers.Main) {
            presenter.presentRelatedVideos(
                videosItemPage.videoList,
                videosItemPage.hasNextPage,
                videosItemPage.nextPage,
                ads = adsList,
            )
        }
    } catch (_: IOException) {
        withContext(Dispatchers.Main) { presenter.presentVideoError() }
    }
}
