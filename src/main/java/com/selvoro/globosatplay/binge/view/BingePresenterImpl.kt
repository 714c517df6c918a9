/*
 * Turns a Video or an Episode into a BingeViewModel through the injected mapper and hands the
 * result to the view.
 */
package com.selvoro.globosatplay.binge.view

import com.selvoro.globosatplay.binge.BingePresenter
import com.selvoro.globosatplay.videoentity.Episode
import com.selvoro.globosatplay.videoentity.Video

class BingePresenterImpl(private val bingeView : BingeView, private val mapper: BingeViewModelMapper) : BingePresenter {

    override fun presentNextVideo(video: Video) {
        bingeView.showBinge(mapper.mapNextVideo(video))
    }

    /**
     * Both paths end in the same showBinge call, and only the mapper method differs.
     */
    override fun presentNextSerieVideo(episode: Episode) {
        bingeView.showBinge(mapper.mapSerie(episode))
    }
}
