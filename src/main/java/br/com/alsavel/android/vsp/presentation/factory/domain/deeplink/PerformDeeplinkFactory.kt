/*
 * Wires a PerformDeeplink from a destination resolver and four lookups: channel, live, media and
 * program. Each lookup is built from the same context and reads from the data source it needs.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.deeplink

import android.content.Context

import br.com.alsavel.android.vsp.domain.deeplink.PerformDeeplink
import br.com.alsavel.android.vsp.domain.deeplink.destination.GetDeeplinkDestination
import br.com.alsavel.android.vsp.domain.deeplink.get.GetChannelFromDeeplink
import br.com.alsavel.android.vsp.domain.deeplink.get.GetLiveFromDeeplink
import br.com.alsavel.android.vsp.domain.deeplink.get.GetMediaFromDeeplink
import br.com.alsavel.android.vsp.domain.deeplink.get.GetProgramFromDeeplink
import br.com.alsavel.android.vsp.presentation.factory.data.manager.channel.ChannelManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.data.manager.simulcast.SimulcastManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.media.GetMediasFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.program.GetProgramFactory

class PerformDeeplinkFactory {

    companion object {

        fun create(context: Context): PerformDeeplink {
            // One channel manager is shared by the channel, media and program lookups
            val channelManager = ChannelManagerFactory.create(context)
            // GetDeeplinkDestination is built with no arguments. The live lookup is the only one
            // that takes a simulcast manager instead of the channel manager. The media and program
            // lookups each receive their own domain object as well as the channel manager.
            // Arguments are positional, so this order must match the PerformDeeplink constructor.
            return PerformDeeplink(GetDeeplinkDestination(),
                GetChannelFromDeeplink(channelManager),
                GetLiveFromDeeplink(SimulcastManagerFactory().create(context)),
                GetMediaFromDeeplink(GetMediasFactory.create(context), channelManager),
                GetProgramFromDeeplink(GetProgramFactory.create(context), channelManager))
        }
    }
}
