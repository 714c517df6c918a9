/*
 * Defines the two presentation calls the controller makes, one for a plain video and one for a
 * series episode. Its builder pairs a BingeView with a new mapper and returns a
 * BingePresenterImpl.
 */
package com.selvoro.globosatplay.binge

import com.selvoro.globosatplay.binge.view.BingePresenterImpl
import com.selvoro.globosatplay.binge.view.BingeView
import com.selvoro.globosatplay.binge.view.BingeViewModelMapper
import com.selvoro.globosatplay.videoentity.Episode
import com.selvoro.globosatplay.videoentity.Video

interface BingePresenter {

    fun presentNextVideo(video: Video)

    fun presentNextSerieVideo(episode: Episode)

    class Builder {
        // Held strongly, unlike the controller builder's WeakReference; build throws if this was
        // never set.
        private lateinit var bingeView: BingeView

        fun setBingeView(bingeView: BingeView): BingePresenter.Builder {
            this.bingeView = bingeView
            return this
        }

        fun build(): BingePresenter {
            // Each build makes its own mapper through the factory.
            val bingeViewModelMapper = BingeViewModelMapper.Factory.make()
            return BingePresenterImpl(bingeView, bingeViewModelMapper)
        }
    }

}
