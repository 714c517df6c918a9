/*
 * Callback that receives a visibility flag together with the channel it concerns.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg.onair

import br.com.alsavel.android.vsp.domain.channels.channel.Channel

interface EPGOnAirChannelScrollListener {

  fun setCurrentIsVisible(isVisible: Boolean, channel: Channel)

}
