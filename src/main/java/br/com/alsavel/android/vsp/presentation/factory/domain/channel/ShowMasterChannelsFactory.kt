/*
 * Builds a ShowMasterChannels use case whose only dependency is the channel manager that
 * ChannelManagerFactory creates from the given context.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.channel

import android.content.Context

import br.com.alsavel.android.vsp.domain.channels.channel.ShowMasterChannels
import br.com.alsavel.android.vsp.presentation.factory.data.manager.channel.ChannelManagerFactory

class ShowMasterChannelsFactory {

    companion object {

        fun create(context: Context) =
            ShowMasterChannels(ChannelManagerFactory.create(context))
    }
}
