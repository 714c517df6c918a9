/*
 * Follows the same flow as the history presenter, bound to ShowLater, RemoveLater and the later
 * analytics screen. Pages are loaded with the caller's own callback, and removals are made by item
 * id. The track name and empty-state text come from the view's later fields, or are empty once the
 * view is gone.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile.ux.later

import br.com.alsavel.android.vsp.domain.analytics.screen.ScreenFactory
import br.com.alsavel.android.vsp.domain.analytics.screen.SendScreen
import br.com.alsavel.android.vsp.domain.ux.remove.later.RemoveLater
import br.com.alsavel.android.vsp.domain.ux.show.ShowUXCallback
import br.com.alsavel.android.vsp.domain.ux.show.later.ShowLater
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.ui.main.profile.ux.UXTrackPresenter
import br.com.alsavel.android.vsp.presentation.ui.main.profile.ux.UXTrackView
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModelKind
import java.lang.ref.WeakReference

class LaterTrackPresenter(
    view: UXTrackView,
    private val showLater: ShowLater,
    private val removeLater: RemoveLater,
    viewModelKind: MediaViewModelKind,
    navigator: Navigator,
    private val sendScreen: SendScreen
) : UXTrackPresenter(
    view,
    viewModelKind,
    navigator
) {

    /**
     * A weak reference, so the view can be collected while this presenter still exists.
     */
    private val viewRef = WeakReference(view)

    init {
        sendScreen.with(screen = ScreenFactory.createLater())
    }

    /**
     * Base setup runs first, then the screen configured in init is sent. This happens each time
     * the view is created.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        sendScreen.execute()
    }

    override fun showUXMedias(page: Int, callback: ShowUXCallback) {
        showLater.with(page = page, callback = callback).execute()
    }

    override fun removeUX(id: Int) {
        removeLater.with(id = id).execute()
    }

    override val trackName: String get() = viewRef.get()?.laterTrackName ?: ""

    override val emptyStateMessage: String get() = viewRef.get()?.laterEmptyState ?: ""

}
