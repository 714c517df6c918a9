/*
 * Builds a HistoryTrackPresenter in the same way. One Context goes to ShowHistoryFactory,
 * RemoveHistoryFactory and a fresh Navigator, while SendScreenFactory.create takes no arguments.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.main.profile.ux

import android.content.Context

import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.factory.domain.analytics.screen.SendScreenFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.ux.builders.remove.RemoveHistoryFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.ux.builders.show.ShowHistoryFactory
import br.com.alsavel.android.vsp.presentation.ui.main.profile.ux.UXTrackView
import br.com.alsavel.android.vsp.presentation.ui.main.profile.ux.history.HistoryTrackPresenter
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModelKind

class HistoryTrackPresenterFactory {
    companion object {
        /**
         * The factory holds no state, so each call returns a new presenter with its own Navigator.
         * The companion object lets callers write HistoryTrackPresenterFactory.create without
         * making an instance.
         */
        fun create(context: Context, view: UXTrackView, viewModelKind: MediaViewModelKind): HistoryTrackPresenter {
            return HistoryTrackPresenter(
                view,
                ShowHistoryFactory.create(context),
                RemoveHistoryFactory.create(context),
                viewModelKind,
                Navigator(context),
                SendScreenFactory.create()
            )
        }
    }
}
