/*
 * Loads a channel's assets page by page for a weakly held AssetsView and turns card taps into
 * navigation. Each load first shows a shimmer or a progress bar. After a delay it fetches the page
 * on a Timer thread, appends it to the shared assets list, hands it to the view and advances the
 * page counter. A tap looks up the asset in that list, reports its position and opens the matching
 * screen. Methods that need the view do nothing once it has been collected.
 */
package br.com.alsavel.android.vsp.presentation.ui.tracks.asset

import br.com.alsavel.android.vsp.domain.analytics.event.cardposition.SendAssetPositionEvent
import br.com.alsavel.android.vsp.domain.assets.Asset
import br.com.alsavel.android.vsp.domain.assets.ShowAssets
import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import br.com.alsavel.android.vsp.domain.media.MediaKind
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModelAdapterListener
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModelKind
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModelMapper
import java.lang.ref.WeakReference
import java.util.Timer
import kotlin.concurrent.schedule

class AssetsPresenter(
    view: AssetsView,
    private val showAssets: ShowAssets,
    private val channel: Channel,
    private val navigator: Navigator,
    private val sendAsset: SendAssetPositionEvent
) : MediaViewModelAdapterListener {

    companion object {
        /**
         * Milliseconds the timer waits before each page load starts.
         */
        private const val ASSET_DELAY = 500L
    }

    private val viewRef = WeakReference(view)
    /**
     * Every asset loaded so far, in load order, so the index found for a tap serves as its card
     * position; guarded by its own monitor because the timer thread appends while clicks read.
     */
    private val assets = mutableListOf<Asset>()
    /**
     * Serialises page loads so each one reads the page counter left by the previous load.
     */
    private val pageLock = Any()
    @Volatile
    private var page = 1

    fun onViewCreated() {
        viewRef.get()?.apply {
            setAssetsHeader(assetTrackName)
        }
    }

    fun onPaginate() {
        showAssets()
    }

    fun onClickTryAgain() {
        showAssets()
    }

    private fun showAssets() {
        viewRef.get()?.also { view ->

            if (page < 2) {
                view.showAssetLoadingShimmer()
            } else {
                view.showAssetLoadingProgressbar()
            }

            // A fresh Timer per load; cancelling it after the action ends its thread.
            val timer = Timer()
            timer.schedule(
                delay = ASSET_DELAY,
                action = {
                    synchronized(pageLock) {
                        val (assetList, hasNext) = showAssets.with(channel.id, page).execute()
                        synchronized(assets) { assets += assetList }
                        view.showAssets(assetList.map { MediaViewModelMapper.from(it, MediaViewModelKind.CARD) }, hasNext)
                        // Advanced only after the page reaches the view, so if execute throws, the
                        // counter stays put and onClickTryAgain asks for the same page again.
                        page++
                    }
                    timer.cancel()
                }
            )
        }
    }

    override fun onClickMedia(id: Int) {
        viewRef.get()?.also { iface ->

            synchronized(assets) { assets.indexOfFirst { it.id == id } }.run {
                // -1 means the id is not among the loaded assets; because run is inline, this
                // return leaves onClickMedia.
                if (this == -1) return
                synchronized(assets) { assets[this] }.also {
                    // Both positions are sent 1-based: the first card (index 0) of assetTrackIndex
                    // 2 is reported as track 3, card 1.
                    sendAsset.with(
                        iface.assetTrackName,
                        iface.assetTrackIndex + 1,
                        it,
                        this + 1
                    ).execute()
                    // Only program, movie and show kinds navigate, and programs open by id alone,
                    // without a channel.
                    when (it.kind) {
                        MediaKind.PROGRAM -> navigator.navigateProgram(programID = it.id)
                        MediaKind.MOVIE -> navigator.navigateMovie(it.id, it.channelId)
                        MediaKind.SHOW -> navigator.navigateShow(it.id, it.channelId)
                        else -> null
                    }
                }
            }
        }
    }

    override fun onClickLater(id: Int) {
        // Don't use here in presenter
    }

    override fun onClickUnlater(id: Int) {
        // Don't use here in presenter
    }

    override fun onClickFavorite(id: Int) {
        // Don't use here in presenter
    }

    override fun onClickUnfavorite(id: Int) {
        // Don't use here in presenter
    }

    override fun onClickRemoveMedia(id: Int) {
        // Don't use here in presenter
    }

    fun onClickShowAll() {
        // Always opens the show-all list as PROGRAM kind for this channel.
        navigator.navigateShowAllFromAssets(
            id = channel.id,
            kind = MediaKind.PROGRAM
        )
    }
}
