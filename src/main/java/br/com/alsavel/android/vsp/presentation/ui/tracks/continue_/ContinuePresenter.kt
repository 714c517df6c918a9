/*
 * Loads a "continue" track after a delay through ShowContinue and shows the medias as vertical
 * thumbs. It then subscribes ObserveContinue to each shown media, so later additions, removals and
 * progress changes arrive as callbacks. The medias list mirrors the shown rows in order, so the
 * indexes sent to addContinue and removeContinue match it. onViewCreated starts the flow;
 * onViewDestroyed disposes the observer and cancels a pending timer.
 */
package br.com.alsavel.android.vsp.presentation.ui.tracks.continue_

import br.com.alsavel.android.vsp.domain.analytics.event.cardposition.SendMediaPositionEvent
import br.com.alsavel.android.vsp.domain.media.Media
import br.com.alsavel.android.vsp.domain.media.MediaKind
import br.com.alsavel.android.vsp.domain.ux.History
import br.com.alsavel.android.vsp.domain.ux.observe.single.ObserveContinueCallback
import br.com.alsavel.android.vsp.domain.ux.observe.single.continue_.ObserveContinue
import br.com.alsavel.android.vsp.domain.ux.show.ShowUXCallback
import br.com.alsavel.android.vsp.domain.ux.show.continue_.ShowContinue
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.ui.main.explore.Delay
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModelAdapterListener
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModelKind
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModelMapper

import java.lang.ref.WeakReference
import java.util.NoSuchElementException
import java.util.Timer
import java.util.TimerTask

class ContinuePresenter(view: ContinueView,
                        private val showContinue: ShowContinue,
                        private val navigator: Navigator,
                        private val observeContinue: ObserveContinue,
                        private val sendMediaPosition: SendMediaPositionEvent
) : MediaViewModelAdapterListener,
    ShowUXCallback,
    ObserveContinueCallback {

    /**
     * Held weakly so the presenter doesn't keep the view alive; once the view is collected, every
     * view call becomes a no-op.
     */
    private val viewRef = WeakReference(view)
    private val medias = mutableListOf<Media>()
    private val viewModelKind = MediaViewModelKind.THUMB_VERTICAL
    private var timer: Timer? = null


    fun onViewCreated() {
        showContinue()
    }

    fun onViewDestroyed() {
        observeContinue.dispose()
        timer?.cancel()
    }

    /**
     * Runs ShowContinue on the Timer's thread after Delay.CONTINUE_DELAY, with this presenter as
     * callback. Cancelling the old timer first means repeated calls leave only the latest request
     * pending.
     */
    private fun showContinue() {
        viewRef.get()?.showContinueLoading()
        timer?.cancel()
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                showContinue.with(1, this@ContinuePresenter).execute()
            }
        }, Delay.CONTINUE_DELAY.value)
    }

    fun onClickTryAgain() {
        viewRef.get()?.clearContinue()
        showContinue()
    }

    /**
     * An empty batch shows try-again only if nothing is held yet. A non-empty batch is appended,
     * only the new medias are sent to updateContinue, and each one gets its own ObserveContinue
     * subscription.
     */
    override fun onShowUXMediasSuccess(medias: List<Media>, hasNext: Boolean) {
        if (medias.isEmpty()) {
            if (this.medias.isEmpty()) {
                viewRef.get()?.showTryAgainState()
                this.medias.clear()
            }
        } else {
            this.medias.addAll(medias)

            viewRef.get()?.updateContinue(medias.map { MediaViewModelMapper.from(it, viewModelKind, false, false, false) })

            medias.forEach { observeContinue.with(it.id, this).execute() }
        }
    }

    override fun onShowUXMediasFailure() {
        viewRef.get()?.showTryAgainState()
    }

    override fun onAllChanged() {
        medias.clear()
        viewRef.get()?.clearContinue()
    }

    override fun onSingleRemoved(id: Int) {
        val index = medias.indexOfFirst { it.id == id }
        // The list changes only while the view exists, which keeps both at the same length;
        // loading is hidden even when the id wasn't found.
        viewRef.get()?.let { view ->
            if (index != -1) {
                medias.removeAt(index)
                view.removeContinue(index)
                if (medias.isEmpty()) {
                    view.showTryAgainState()
                }
            }
            view.hideContinueLoading()
        }
    }

    override fun onSingleAdded(insertedPosition: Int, media: Media) {
        // insertedPosition must be in 0..medias.size, or add throws IndexOutOfBoundsException.
        medias.add(insertedPosition, media)
        viewRef.get()?.let { view ->
            view.addContinue(insertedPosition,
                MediaViewModelMapper.from(media, viewModelKind, false, false, false))
            view.hideContinueLoading()
        }
        observeContinue.with(media.id, this).execute()
    }

    override fun onClickMedia(id: Int) {
        try {
            // first throws NoSuchElementException for an unknown id, and the catch below then
            // ignores the click.
            val media = medias.first { it.id == id }

            viewRef.get()?.let { view ->
                sendMediaPosition
                    .with(view.getContinueTrackName(), view.getContinueTrackIndex() + 1, media, medias.indexOf(media) + 1)
                    .execute()
            }

            // EPISODES and PROGRAM both open the program screen; other kinds do nothing.
            when (media.kind) {
                MediaKind.MOVIE -> navigator.navigateMovie(media.id, media.channelId)
                MediaKind.SHOW -> navigator.navigateShow(media.id, media.channelId)
                MediaKind.EPISODES -> navigator.navigateProgram(media.id, media.programId, media.season)
                MediaKind.PROGRAM -> navigator.navigateProgram(media.id, media.programId, media.season)
                else -> {}
            }
        } catch (notFoundMedia: NoSuchElementException) { }
    }

    override fun onUpdateContinue(history: History) {
        viewRef.get()?.addContinueProgress(history.id, history.progressInPercent)
    }

    override fun onRemovedContinue(id: Int) {
        viewRef.get()?.removeContinueProgress(id)
    }

    /**
     * Favorite, later and remove actions from the shared adapter listener are ignored on this
     * track.
     */
    override fun onClickFavorite(position: Int) {
    }

    override fun onClickUnfavorite(id: Int) {
    }

    override fun onClickLater(position: Int) {
    }

    override fun onClickUnlater(id: Int) {
    }

    override fun onClickRemoveMedia(id: Int) {
    }

}
