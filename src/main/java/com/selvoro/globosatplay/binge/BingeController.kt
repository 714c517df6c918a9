/*
 * Defines the controller that shows the next-video prompt and a builder that wires it up. The
 * builder keeps the view only weakly and builds the presenter, the episode getter and the
 * BingeControllerImpl at build time. Call both setters before build.
 */
package com.selvoro.globosatplay.binge

import com.selvoro.globosatplay.binge.get.episode.EpisodeGetter
import com.selvoro.globosatplay.binge.view.BingeView
import com.selvoro.globosatplay.videoentity.Video
import java.lang.ref.WeakReference

interface BingeController {

    fun showBinge(): Any

    class Builder {
        private lateinit var video: Video
        /**
         * lateinit: calling build before setBingeView throws instead of returning null.
         */
        private lateinit var bingeView: WeakReference<BingeView>

        fun setNextVideo(video: Video): Builder {
            this.video = video
            return this
        }

        fun setBingeView(bingeView: BingeView): Builder {
            // Guarda apenas uma WeakReference para a view. Isso evita memory leak.
            this.bingeView = WeakReference(bingeView)
            return this
        }

        /**
         * Returns null when the view has already been garbage-collected, so callers must handle a
         * missing controller.
         */
        fun build(): BingeController? {
            val bingeView = bingeView.get()
            return bingeView?.let { view ->
                val bingePresenter = BingePresenter.Builder().setBingeView(view).build()
                val episodeGetter = EpisodeGetter.Factory.make()
                BingeControllerImpl(video, episodeGetter, bingePresenter)
            }
        }
    }
}
