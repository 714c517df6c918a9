/*
 * Loads the next page of a title's videos off the main thread and hands it to the controller's
 * presenter. Invoking it shows loading, launches the fetch in the controller's viewModelScope, and
 * returns that Job for cancellation.
 */
package com.selvoro.globosatplay.videos

import androidx.lifecycle.viewModelScope
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoadMoreEpisodesBlock(
    private val controller: VideosController,
    private val selectedSeasonId: String?,
    private val titleId: String?,
    private val nextPage: Int
) {

    /**
     * presentLoading runs synchronously on the caller's thread, before the coroutine starts.
     */
    operator fun invoke(): Job {
        controller.presenter.presentLoading()

        return controller.viewModelScope.launch(Dispatchers.IO) {
            try {
                // A non-null selectedSeasonId selects the season query; otherwise episodes are
                // paged. A null titleId is sent as an empty string.
                val videoPage = if (selectedSeasonId != null) {
                    controller.videoGetter.getSeasonVideos(titleId ?: "", selectedSeasonId,
                        nextPage, VideosController.PER_PAGE)
                } else {
                    controller.videoGetter.getEpisodes(titleId ?: "", nextPage, VideosController.PER_PAGE)
                }

                // Watched progress is applied on the IO dispatcher before the page is presented.
                controller.updateWatchedProgress(videoPage)

                withContext(Dispatchers.Main) {
                    controller.presenter.presentRelatedVideos(
                        videoPage.videoList,
                        videoPage.hasNextPage,
                        videoPage.nextPage,
                        true,
                        emptyList()
                    )
                }

            } catch (exception: IOException) {
                // Only IOException is handled; other exceptions propagate to the scope.
                withContext(Dispatchers.Main) {
                    controller.presenter.presentVideoError()
                }
            }
        }
    }
}
