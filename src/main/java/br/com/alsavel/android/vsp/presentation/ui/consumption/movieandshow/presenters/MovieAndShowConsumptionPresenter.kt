/*
 * Shared presenter logic for movie and show consumption. It loads the media through the subclass's
 * getMedia and subscribes to favorite and later state for one media id. Clicks run add or remove
 * use cases, whose effects come back through the observer callbacks that paint or unpaint markers
 * on a weakly held view. onViewCreated starts this flow and onViewDestroyed ends it by disposing
 * both observers and cancelling any pending retry.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.movieandshow.presenters

import br.com.alsavel.android.vsp.domain.ux.Favorite
import br.com.alsavel.android.vsp.domain.ux.Later
import br.com.alsavel.android.vsp.domain.ux.add.favorite.AddFavorite
import br.com.alsavel.android.vsp.domain.ux.add.later.AddLater
import br.com.alsavel.android.vsp.domain.ux.observe.single.favorite.ObserveFavorite
import br.com.alsavel.android.vsp.domain.ux.observe.single.favorite.ObserveFavoriteOperationsCallback
import br.com.alsavel.android.vsp.domain.ux.observe.single.later.ObserveLater
import br.com.alsavel.android.vsp.domain.ux.observe.single.later.ObserveLaterOperationsCallback
import br.com.alsavel.android.vsp.domain.ux.remove.favorite.RemoveFavorite
import br.com.alsavel.android.vsp.domain.ux.remove.later.RemoveLater
import br.com.alsavel.android.vsp.presentation.ui.consumption.UxListener
import br.com.alsavel.android.vsp.presentation.ui.consumption.movieandshow.MovieAndShowConsumptionView

import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

abstract class MovieAndShowConsumptionPresenter(
    view: MovieAndShowConsumptionView,
    private val mediaId: Int,
    private val addFavorite: AddFavorite,
    private val removeFavorite: RemoveFavorite,
    private val addLater: AddLater,
    private val removeLater: RemoveLater,
    private val observeFavorite: ObserveFavorite,
    private val observeLater: ObserveLater
) : UxListener, ObserveFavoriteOperationsCallback, ObserveLaterOperationsCallback {

    /**
     * Cleared only by the first removal event, so the initial not-favorite state is drawn without
     * animation and every later removal animates.
     */
    private var firstFavoriteRun = true
    private var firstLaterRun = true

    protected val viewRef = WeakReference(view)

    private var tryAgainTimer: Timer? = null

    /**
     * Both observers get this presenter as callback, so favorite and later changes for mediaId
     * arrive in the on...Added and on...Removed methods below.
     */
    fun onViewCreated() {
        getMedia()
        observeFavorite.with(mediaId, this).execute()
        observeLater.with(mediaId, this).execute()
    }

    fun onViewDestroyed() {
        observeFavorite.dispose()
        observeLater.dispose()
        tryAgainTimer?.cancel()
        tryAgainTimer = null
    }

    fun tryAgain() {
        viewRef.get()?.apply {
            hideTryAgain()
            showLoading()
        }

        // A pending retry is cancelled before a new one is scheduled, so several taps within the
        // 500 ms delay end in a single getMedia call.
        tryAgainTimer?.cancel()
        tryAgainTimer = Timer()
        tryAgainTimer?.schedule(object : TimerTask() {
            // Runs on the Timer's own thread, not the caller's, once TRY_AGAIN_DELAY milliseconds
            // have passed.
            override fun run() {
                this@MovieAndShowConsumptionPresenter.getMedia()
            }
        }, TRY_AGAIN_DELAY)
    }

    abstract fun getMedia()

    abstract fun onClickTapume()

    /**
     * The view is not touched here; repainting happens only in the observer callbacks.
     */
    override fun onClickFavorite(id: Int) {
        addFavorite.with(id).execute()
    }

    override fun onClickUnfavorite(id: Int) {
        removeFavorite.with(id).execute()
    }

    override fun onClickLater(id: Int) {
        addLater.with(id).execute()
    }

    override fun onClickUnlater(id: Int) {
        removeLater.with(id).execute()
    }

    override fun onFavoriteAdded(favorite: Favorite) {
        viewRef.get()?.paintFavoriteAnimated(favorite.id)
    }

    override fun onFavoriteRemoved(id: Int) {
        if (firstFavoriteRun) {
            viewRef.get()?.unpaintFavorite(id)
            firstFavoriteRun = false
        } else {
            viewRef.get()?.unpaintFavoriteAnimated(id)
        }
    }

    override fun onLaterAdded(later: Later) {
        viewRef.get()?.paintLaterAnimated(later.id)
    }

    override fun onLaterRemoved(id: Int) {
        if (firstLaterRun) {
            viewRef.get()?.unpaintLater(id)
            firstLaterRun = false
        } else {
            viewRef.get()?.unpaintLaterAnimated(id)
        }
    }

    companion object {
        private const val TRY_AGAIN_DELAY = 500L
    }
}
