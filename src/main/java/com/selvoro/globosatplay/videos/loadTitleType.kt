/*
 * Shows loading, then fetches a title by id off the main thread and routes it by type to the
 * series or TV program episode loaders; a failed fetch shows a video error.
 */
package com.selvoro.globosatplay.videos

import androidx.lifecycle.viewModelScope
import com.selvoro.globosatplay.titleentity.TitleType
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun VideosController.loadTitleType(id: String) = presenter.presentLoading().run {
    viewModelScope.launch(Dispatchers.IO) {
        try {
            val title = titleGetter.tryGetTitle(id)
            val isEpgActive = title.epgActive
            // A null type ends the coroutine, and types other than the two below do nothing.
            when (title.type ?: return@launch) {
                TitleType.SERIE -> showSerie(id, isEpgActive ?: false, title.channelSlug, title.titleSlug)
                TitleType.TV_PROGRAM -> getTvProgramEpisodesAsync(id, VideosController.videoPage, title.channelSlug, title.titleSlug)
                else -> {
                }
            }

        } catch (exception: IOException) {
            // Only an IOException reaches here, and the presenter is called on the main
            // dispatcher.
            withContext(Dispatchers.Main) {
                presenter.presentVideoError()
            }
        }
    }
}
