/*
 * Ties the shared track presenter to the favorites list. Pages come from ShowFavorite with this
 * presenter as the callback, deletions go to RemoveFavorite, and labels come from the view's
 * favorite strings. The analytics screen is set once in init and sent on every onViewCreated,
 * after the base has reset its state and scheduled the first load.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile.ux.favorite

import br.com.alsavel.android.vsp.domain.analytics.screen.ScreenFactory
import br.com.alsavel.android.vsp.domain.analytics.screen.SendScreen
import br.com.alsavel.android.vsp.domain.ux.remove.favorite.RemoveFavorite
import br.com.alsavel.android.vsp.domain.ux.show.ShowUXCallback
import br.com.alsavel.android.vsp.domain.ux.show.favorite.ShowFavorite
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.ui.main.profile.ux.UXTrackPresenter
import br.com.alsavel.android.vsp.presentation.ui.main.profile.ux.UXTrackView
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModelKind
import java.lang.ref.WeakReference

class FavoriteTrackPresenter(
    view: UXTrackView,
    private val showFavorite: ShowFavorite,
    private val removeFavorite: RemoveFavorite,
    viewModelKind: MediaViewModelKind,
    navigator: Navigator,
    private val sendScreen: SendScreen
) : UXTrackPresenter(view, viewModelKind, navigator) {

    /**
     * Keeps its own weak reference because the base class's reference is private. When the view is
     * gone, both labels fall back to an empty string.
     */
    private val viewRef = WeakReference(view)

    init {
        this.sendScreen.with(ScreenFactory.createFavorite())
    }

    override fun onViewCreated() {

        super.onViewCreated()

        sendScreen.execute()
    }

    override fun showUXMedias(page: Int, callback: ShowUXCallback) {
        showFavorite.with(page, callback).execute()
    }

    override fun removeUX(id: Int) {
        removeFavorite.with(id).execute()
    }

    override val trackName: String
        get() = viewRef.get()?.favoriteTrackName ?: ""

    override val emptyStateMessage: String
        get() = viewRef.get()?.favoriteEmptyState ?: ""
}
