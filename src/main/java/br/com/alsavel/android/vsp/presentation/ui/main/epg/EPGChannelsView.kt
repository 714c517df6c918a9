/*
 * Lets a presenter push the EPG's channel list to a view.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg

import br.com.alsavel.android.vsp.domain.channels.channel.Channel

interface EPGChannelsView {
    fun setChannels(channels: List<Channel>)
}
