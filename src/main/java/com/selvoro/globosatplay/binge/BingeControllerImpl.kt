/*
 * Decides what to present as the next video, running on an IO coroutine in viewModelScope. For
 * series it fetches an episode by the current video's id and hands it to presentNextSerieVideo.
 * Any other format, or no format, passes the video itself to presentNextVideo. Presenter calls are
 * switched to the Main dispatcher.
 */
package com.selvoro.globosatplay.binge

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvoro.globosatplay.binge.get.episode.EpisodeGetter
import com.selvoro.globosatplay.core.extensions.TAG
import com.selvoro.globosatplay.videoentity.TitleFormat
import com.selvoro.globosatplay.videoentity.Video
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BingeControllerImpl internal constructor(
        internal val video: Video,
        private val episodeGetter: EpisodeGetter,
        internal val bingePresenter: BingePresenter
) : ViewModel(), BingeController {

    /**
     * Returns the launched Job so the caller can cancel the work.
     */
    override fun showBinge(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            try {
                // A null format skips the when block and falls through to presenting the video
                // itself.
                video.format?.let {
                    when (it) {
                        TitleFormat.SERIES -> {
                            getSerieEpisode()
                            // Ends the coroutine so the series case does not also call
                            // presentNextVideo.
                            return@launch
                        }
                        else -> {}
                    }
                }
                withContext(Dispatchers.Main) {
                    bingePresenter.presentNextVideo(video)
                }
            } catch (e: IOException) {
                // Falha ignorada: nada é exibido
            }
        }
    }

    /**
     * Must be called from a coroutine; the fetch runs on the caller's dispatcher, which is IO in
     * showBinge.
     */
    private suspend fun getSerieEpisode() {
        try {
            val episode = episodeGetter.getEpisode(videoId = video.id)
            withContext(Dispatchers.Main) {
                bingePresenter.presentNextSerieVideo(episode)
            }
        } catch (e: IOException) {
            // On a fetch failure the error is logged and nothing is presented.
            Log.e(TAG, "Erro ao pegar episodio.")
        }
    }

}
