package br.com.alsavel.android.vsp.presentation.channels

import br.com.alsavel.android.vsp.presentation.ui.main.explore.channeltrack.ChannelViewModel

/**
 * The all-channels grid, filled by ShowAllChannelsPresenter.
 */
interface ShowAllChannelsView {
    fun updateChannels(channelViewModels: List<ChannelViewModel>)
}
