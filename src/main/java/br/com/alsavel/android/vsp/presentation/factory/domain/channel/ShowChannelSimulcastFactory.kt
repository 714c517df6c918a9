/*
 * Assembles a ShowChannelSimulcast from four collaborators built from one context: a simulcast
 * manager, a channel manager, a GPS permission check and a GPS location source.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.channel

import android.app.Activity
import android.content.Context

import br.com.alsavel.android.vsp.domain.simulcast.show.channel.ShowChannelSimulcast
import br.com.alsavel.android.vsp.presentation.factory.data.manager.channel.ChannelManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.data.manager.simulcast.SimulcastManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.gps.CheckGPSPermissionFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.gps.GetGPSLocationFactory

class ShowChannelSimulcastFactory {

    companion object {

        fun create(context: Context): ShowChannelSimulcast {
            // SimulcastManagerFactory is instantiated before create is called, unlike the
            // companion-style ChannelManagerFactory.
            val simulcastManager = SimulcastManagerFactory().create(context)
            val channelManager = ChannelManagerFactory.create(context)
            // The context must really be an Activity, or this cast throws ClassCastException
            // before anything is returned.
            val gpsPermission = CheckGPSPermissionFactory.create(context as Activity)
            val gpsLocation = GetGPSLocationFactory.create(context)
            // Arguments are positional, so their order must match the ShowChannelSimulcast
            // constructor.
            return ShowChannelSimulcast(simulcastManager, channelManager, gpsPermission, gpsLocation)
        }

    }
}
