/*
 * Shows loading at once, then loads the season's videos on the IO dispatcher in viewModelScope,
 * returning that Job.
 */
package com.selvoro.globosatplay.videos

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal fun VideosController.launchSeasonSelection(
    titleId: String,
    seasonId: String?,
    pageStart: Int,
): Job {
    presenter.presentLoading()
    return viewModelScope.launch(Dispatchers.IO) {
        loadSeasonVideos(titleId, seasonId, pageStart)
    }
}
