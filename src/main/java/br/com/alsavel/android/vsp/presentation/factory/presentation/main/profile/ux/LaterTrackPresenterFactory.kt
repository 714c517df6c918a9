/*
 * Builds a LaterTrackPresenter from ShowLaterFactory, RemoveLaterFactory, a Navigator and a screen
 * sender. The Context passed in feeds the first three, and the caller's fragment and media kind
 * are passed through.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.main.profile.ux

import android.content.Context

import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.factory.domain.analytics.screen.SendScreenFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.ux.builders.remove.RemoveLaterFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.ux.builders.show.ShowLaterFactory
import br.com.alsavel.android.vsp.presentation.ui.main.profile.ux.UXTrackFragment
import br.com.alsavel.android.vsp.presentation.ui.main.profile.ux.later.LaterTrackPresenter
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModelKind

class LaterTrackPresenterFactory {
    companion object {
        /**
         * Unlike the favorite and history factories, this one takes a UXTrackFragment rather than
         * a UXTrackView and passes it first as the presenter's view. The Context is taken
         * separately instead of being read from the fragment.
         */
        fun create(context: Context, fragment: UXTrackFragment, viewModelKind: MediaViewModelKind): LaterTrackPresenter {
            return LaterTrackPresenter(
                fragment,
                ShowLaterFactory.create(context),
                RemoveLaterFactory.create(context),
                viewModelKind,
                Navigator(context),
                SendScreenFactory.create()
            )
        }
    }
}
