/*
 * Lists the calls the channels presenter makes on its screen: the title, the show-all button, the
 * channel list, the loading indicator and the empty state.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore.channeltrack

interface ChannelsView {
    fun setChannelsTrackTitle(title: String)
    fun showShowAllChannel()
    fun hideShowAllChannel()
    fun updateChannels(channelViewModels: List<ChannelViewModel>)
    fun showChannelsLoading()
    fun hideChannelsLoading()
    fun hideChannelsEmptyState()
    fun showChannelsEmptyState()
}
