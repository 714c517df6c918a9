/*
 * Drives the channels track. On creation it sets the title, shows loading, and one second later
 * fetches the master channels on a Timer thread. An empty result shows the empty state. Otherwise
 * the list is stored and, after a further delay, mapped to view models and pushed to the view. The
 * view is held weakly, so every call is skipped once it is gone, and click handling reads the
 * stored list.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore.channeltrack

import android.view.View
import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import br.com.alsavel.android.vsp.domain.channels.channel.ShowMasterChannels
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.ui.main.explore.Delay
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

class ChannelsPresenter(view: ChannelsView,
                        private val showMasterChannels: ShowMasterChannels,
                        private val navigator: Navigator,
                        private val isTablet: Boolean) {

    /**
     * Weak, so the presenter does not keep the view alive; each use re-reads it and does nothing
     * if it has been collected.
     */
    private val viewRef: WeakReference<ChannelsView> = WeakReference(view)
    /**
     * Null until the first non-empty fetch, so channelClicked ignores clicks before then.
     */
    private var channels: List<Channel>? = null

    fun onViewCreated() {
        viewRef.get()?.setChannelsTrackTitle("Canais")
        showMasterChannels()
    }

    private fun showMasterChannels() {
        viewRef.get()?.showChannelsLoading()

        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                // Cancelling the one-shot Timer lets its thread end after this task; the fetch
                // below runs on that Timer thread, not the caller's.
                timer.cancel()
                val channels = showMasterChannels.execute()
                // An empty list is the only failure signal here; it leads to the empty state
                // rather than an empty track.
                if (channels.isEmpty()) {
                    onFailure()
                } else {
                    onSuccess(channels)
                }
            }
        }, 1000)
    }

    private fun onSuccess(channels: List<Channel>) {
        this.channels = channels

        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                viewRef.get()?.let { view ->
                    channels.let { channels ->
                        val channelsViewModel = ChannelsViewModelMapper.from(channels)
                        view.updateChannels(channelsViewModel)
                        view.hideChannelsLoading()

                        // Tablets hide the show-all button and phones show it.
                        if (isTablet) {
                            view.hideShowAllChannel()
                        } else {
                            viewRef.get()?.showShowAllChannel()
                        }
                    }
                }
            }
        }, Delay.CHANNELS_DELAY.value)
    }

    private fun onFailure() = viewRef.get()?.showChannelsEmptyState()

    /**
     * The position indexes the list stored by the last successful fetch directly, so it must be a
     * valid index into it; an out-of-range position throws IndexOutOfBoundsException.
     */
    fun channelClicked(position: Int, sharedElement: View) = channels?.let { channels ->
        navigator.navigateChannel(channels[position], sharedElement)
    }

    fun showAllClicked() {
        navigator.navigateShowAllChannels()
    }

    /**
     * Retry path: it hides the error view, then reruns the same loading, one-second delay and
     * fetch sequence as the first load.
     */
    fun emptyStateButtonClicked() {
        viewRef.get()?.hideChannelsEmptyState()
        showMasterChannels()
    }
}
