/*
 * Loads a series on the IO dispatcher inside the view model's scope, so the returned Job is
 * cancelled when that scope is cleared.
 */
package com.selvoro.globosatplay.videos

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal fun VideosController.launchShowSerie(
    titleId: String,
    epgActive: Boolean,
    channelSlug: String?,
    titleSlug: String?
): Job {
    return viewModelScope.launch(Dispatchers.IO) {
        loadSerie(titleId, epgActive, channelSlug, titleSlug)
    }
}
