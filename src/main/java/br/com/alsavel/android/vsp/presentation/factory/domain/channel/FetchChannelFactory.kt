/*
 * Builds a FetchChannels use case from an Android context, leaving construction of its channel
 * manager to ChannelManagerFactory.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.channel

import android.content.Context

import br.com.alsavel.android.vsp.domain.channels.channel.FetchChannels
import br.com.alsavel.android.vsp.presentation.factory.data.manager.channel.ChannelManagerFactory

class FetchChannelFactory {

    companion object {

        fun create(context: Context) =
            FetchChannels(ChannelManagerFactory.create(context))
    }
}
