/*
 * Builds a TracksPresenter from a view and a Context, creating the editorial tracks use case it is
 * given.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.track.editorial

import android.content.Context

import br.com.alsavel.android.vsp.presentation.factory.domain.editorial.EditorialTracksFactory
import br.com.alsavel.android.vsp.presentation.ui.tracks.editorials.tracks.TracksPresenter
import br.com.alsavel.android.vsp.presentation.ui.tracks.editorials.tracks.TracksView

object TracksPresenterFactory {
    /**
     * channelID defaults to null, and that null is passed through to the presenter unchanged when
     * a caller omits it.
     */
    fun make(tracksView: TracksView, context: Context, channelID: Int? = null): TracksPresenter {
        val editorialTracks = EditorialTracksFactory.make(context)
        return TracksPresenter(tracksView, editorialTracks, channelID)
    }
}
