/*
 * Builds an EPGPresenter from the fragment, a ShowChannels use case over a channel manager made
 * with the fragment's context, and a screen-analytics sender.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.main.epg

import br.com.alsavel.android.vsp.domain.channels.channel.ShowChannels
import br.com.alsavel.android.vsp.presentation.factory.data.manager.channel.ChannelManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.analytics.screen.SendScreenFactory
import br.com.alsavel.android.vsp.presentation.ui.main.epg.EPGFragment
import br.com.alsavel.android.vsp.presentation.ui.main.epg.EPGPresenter

class EPGPresenterFactory {

    companion object {
        fun create(fragment: EPGFragment): EPGPresenter {
            // fragment.context is null while the fragment is not attached, and create then throws
            // IllegalStateException, so call it only after attachment.
            return EPGPresenter(
                fragment,
                ShowChannels(
                    ChannelManagerFactory.create(
                        fragment.context
                            ?: throw IllegalStateException("Context null")
                    )
                ),
                SendScreenFactory.create()
            )
        }
    }
}
