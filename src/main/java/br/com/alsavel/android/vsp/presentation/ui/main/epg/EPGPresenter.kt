/*
 * Loads the channel list once the view exists, hands it to the view, and reports an EPG screen for
 * the first channel and for each channel paged to. The view is held weakly, so setChannels is
 * skipped once the view is gone, while screen reports still run.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg

import br.com.alsavel.android.vsp.domain.analytics.screen.ScreenFactory
import br.com.alsavel.android.vsp.domain.analytics.screen.SendScreen
import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import br.com.alsavel.android.vsp.domain.channels.channel.ShowChannels
import java.lang.ref.WeakReference

class EPGPresenter(
        view: EPGChannelsView,
        private val showChannels: ShowChannels,
        private val sendScreen: SendScreen

) {
    private val viewRef = WeakReference(view)

    fun onViewCreated() {
        val channels = showChannels.execute()

        viewRef.get()?.setChannels(channels)

        // channels.get(0) needs a non-empty list, and an empty result throws here.
        sendScreen(channels.get(0))
    }

    fun onPageChanged(channel: Channel) {
        sendScreen(channel)
    }

    private fun sendScreen(channel: Channel) = sendScreen
            .with(ScreenFactory.createEPG(channel.slug))
            .execute()
}
