/*
 * Fetches a title's seasons, presents them on the main thread, then loads episodes of one season;
 * any exception presents the video error.
 */
package com.selvoro.globosatplay.videos

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VideosController.loadSerie(
    titleId: String,
    epgActive: Boolean,
    channelSlug: String?,
    titleSlug: String?,
) {
    try {
        val seasonsList = seasonGetter.getSeasons(titleId)
        withContext(Dispatchers.Main) {
            presenter.presentSeasons(seasonsList, epgActive)
        }
        // With EPG active the last season is chosen, else the first; an empty list throws
        // NoSuchElementException, which the catch below handles.
        val seasonId = if (epgActive) {
            seasonsList.last().id
        } else {
            seasonsList.first().id
        }
        getSeriesEpisodesAsync(
            titleId,
            seasonId,
            VideosController.videoPage,
            channelSlug,
            titleSlug
        )
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            presenter.presentVideoError()
        }
    }
}
