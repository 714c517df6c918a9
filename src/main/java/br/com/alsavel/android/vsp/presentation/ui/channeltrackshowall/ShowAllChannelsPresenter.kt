/*
 * Loads the master channel list and maps it to view models for the weakly held view. Taps on the
 * grid are resolved by index back to the stored channel, which is then passed to the navigator.
 */
package br.com.alsavel.android.vsp.presentation.ui.channeltrackshowall

import android.view.View

import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import br.com.alsavel.android.vsp.domain.channels.channel.ShowMasterChannels
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.channels.ShowAllChannelsView
import br.com.alsavel.android.vsp.presentation.ui.main.explore.channeltrack.ChannelsViewModelMapper

import java.lang.ref.WeakReference

class ShowAllChannelsPresenter(
        view: ShowAllChannelsView,
        private val showMasterChannels: ShowMasterChannels,
        private val navigator: Navigator
) {

    private val viewRef = WeakReference(view)
    /**
     * Only onViewCreated sets this, and channelClicked reads it by index, so tap positions must
     * follow the same order that was mapped to the view.
     */
    private lateinit var channels: List<Channel>

    fun onViewCreated() {
        this.channels = showMasterChannels.execute()
        viewRef.get()?.run {
            val channelViewModels = ChannelsViewModelMapper.from(channels)
            updateChannels(channelViewModels)
        }
    }

    fun channelClicked(position: Int, sharedElement: View) {
        // Positions at or past the end of the list are ignored.
        if (channels.size > position) {
            val channel = channels[position]
            navigator.navigateChannel(channel, sharedElement)
        }
    }
}
