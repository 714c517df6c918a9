/*
 * Presenter for the history track: it reuses UXTrackPresenter's track handling and supplies the
 * ShowHistory and RemoveHistory use cases to load pages and delete entries. The analytics screen
 * is set on SendScreen when the presenter is built and sent only once the view has been created.
 * The track title and empty-state text are read from the view through a weak reference.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile.ux.history

import br.com.alsavel.android.vsp.domain.analytics.screen.ScreenFactory
import br.com.alsavel.android.vsp.domain.analytics.screen.SendScreen
import br.com.alsavel.android.vsp.domain.ux.remove.history.RemoveHistory
import br.com.alsavel.android.vsp.domain.ux.show.ShowUXCallback
import br.com.alsavel.android.vsp.domain.ux.show.history.ShowHistory
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.ui.main.profile.ux.UXTrackPresenter
import br.com.alsavel.android.vsp.presentation.ui.main.profile.ux.UXTrackView
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModelKind
import java.lang.ref.WeakReference

class HistoryTrackPresenter(view: UXTrackView,
                            private val showHistory: ShowHistory,
                            private val removeHistory: RemoveHistory,
                            viewModelKind: MediaViewModelKind,
                            navigator: Navigator,
                            private val sendScreen: SendScreen) : UXTrackPresenter(view,
    viewModelKind,
    navigator) {

    /**
     * Held weakly so the presenter does not keep a destroyed view alive. Once the view is
     * collected, trackName and emptyStateMessage return an empty string.
     */
    private val viewRef = WeakReference(view)

    /**
     * This only configures the screen. Nothing is sent until onViewCreated calls execute, so this
     * must run before that call.
     */
    init {
        sendScreen.with(screen = ScreenFactory.createHistory())
    }

    override fun onViewCreated() {
        super.onViewCreated()
        sendScreen.execute()
    }

    override fun showUXMedias(page: Int, callback: ShowUXCallback) {
        showHistory.with(page = page, callback = this).execute()
    }

    override fun removeUX(id: Int) {
        removeHistory.with(id = id).execute()
    }

    /**
     * The empty string is the fallback once the view has been garbage-collected.
     */
    override val trackName: String get() = viewRef.get()?.historyTrackName ?: ""

    override val emptyStateMessage: String get() = viewRef.get()?.historyEmptyState ?: ""

}
