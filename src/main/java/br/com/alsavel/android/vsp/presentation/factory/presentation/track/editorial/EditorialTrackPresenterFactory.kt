/*
 * Builds an EditorialTrackPresenter for one Track. It gives the presenter the editorial tracks use
 * case, a Navigator and an editorial position event sender, all created from the context.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.track.editorial

import android.content.Context

import br.com.alsavel.android.vsp.domain.editorial.Track
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.factory.domain.analytics.event.SendEditorialPositionEventFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.editorial.EditorialTracksFactory
import br.com.alsavel.android.vsp.presentation.ui.tracks.editorials.track.EditorialTrackPresenter
import br.com.alsavel.android.vsp.presentation.ui.tracks.editorials.track.EditorialTrackView

object EditorialTrackPresenterFactory {
    fun make(
        editorialTrackView: EditorialTrackView,
        track: Track,
        context: Context,
        local: String
    ): EditorialTrackPresenter =
        EditorialTrackPresenter(
            editorialTrackView,
            track,
            EditorialTracksFactory.make(context),
            Navigator(context),
            SendEditorialPositionEventFactory.create(localEvent = local)
        )
}
