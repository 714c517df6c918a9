/*
 * Builds a ContinuePresenter from a Context, a view and a location string. It creates the
 * continue-list use cases, a Navigator and a media position event sender for it.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.track.continue_

import android.content.Context

import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.factory.domain.analytics.event.SendMediaPositionEventFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.ux.builders.show.ShowContinueFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.ux.observe.single.ObserveContinueFactory
import br.com.alsavel.android.vsp.presentation.ui.tracks.continue_.ContinuePresenter
import br.com.alsavel.android.vsp.presentation.ui.tracks.continue_.ContinueView

class ContinuePresenterFactory {
    companion object {
        /**
         * local goes only to the analytics sender, so callers on different screens get the same
         * presenter wiring with different event locations.
         */
        fun create(context: Context, view: ContinueView, local: String) = ContinuePresenter(
            view,
            ShowContinueFactory.create(context),
            Navigator(context),
            ObserveContinueFactory.create(context),
            SendMediaPositionEventFactory.create(local = local)
        )
    }
}
