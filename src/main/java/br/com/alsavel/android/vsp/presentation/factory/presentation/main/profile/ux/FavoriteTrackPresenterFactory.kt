/*
 * Assembles a FavoriteTrackPresenter: create passes one Context to ShowFavoriteFactory,
 * RemoveFavoriteFactory and a new Navigator, adds the SendScreenFactory product, and hands these
 * over with the caller's view and media kind.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.main.profile.ux

import android.content.Context

import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.factory.domain.analytics.screen.SendScreenFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.ux.builders.remove.RemoveFavoriteFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.ux.builders.show.ShowFavoriteFactory
import br.com.alsavel.android.vsp.presentation.ui.main.profile.ux.UXTrackView
import br.com.alsavel.android.vsp.presentation.ui.main.profile.ux.favorite.FavoriteTrackPresenter
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModelKind

class FavoriteTrackPresenterFactory {
    companion object {
        fun create(context: Context, view: UXTrackView, viewModelKind: MediaViewModelKind): FavoriteTrackPresenter {
            // The arguments are positional, so their order must match the FavoriteTrackPresenter
            // constructor. Each call builds a new Navigator, and create keeps no state of its own.
            return FavoriteTrackPresenter(
                view,
                ShowFavoriteFactory.create(context),
                RemoveFavoriteFactory.create(context),
                viewModelKind,
                Navigator(context),
                SendScreenFactory.create()
            )
        }
    }
}
