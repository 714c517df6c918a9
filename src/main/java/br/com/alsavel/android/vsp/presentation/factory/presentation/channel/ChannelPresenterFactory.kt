/*
 * Assembles a ChannelPresenter for one channel from a single ChannelActivity. The activity is
 * passed once as the view and is reused as both the Context and the GPSPermissionRepository. Each
 * collaborator comes from this one create call. Most are built by other factories from the
 * Context, ScheduleSimulcast is constructed with no arguments, and the two GPS ask use cases wrap
 * the activity itself. No state is kept between calls.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.channel

import android.content.Context

import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import br.com.alsavel.android.vsp.domain.gps.ask.AskGPSActivation
import br.com.alsavel.android.vsp.domain.gps.ask.AskGPSPermission
import br.com.alsavel.android.vsp.domain.gps.ask.GPSPermissionRepository
import br.com.alsavel.android.vsp.domain.simulcast.schedule.ScheduleSimulcast
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.factory.domain.analytics.screen.SendFbChannelScreenEventFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.analytics.screen.SendScreenFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.channel.ShowChannelSimulcastFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.gps.CheckGPSPermissionFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.gps.GpsPermissionAskedFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.gps.ShouldAskGpsPermissionFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.root.OnInteractWithRootTooltipFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.root.ShouldShowRootTooltipFactory
import br.com.alsavel.android.vsp.presentation.ui.channelhome.ChannelActivity
import br.com.alsavel.android.vsp.presentation.ui.channelhome.ChannelPresenter
import br.com.alsavel.android.vsp.presentation.ui.channelhome.simulcast.SimulcastChannelViewModelMapper

class ChannelPresenterFactory {

    companion object {

        /**
         * The activity must implement both ChannelView and GPSPermissionRepository.
         */
        fun create(
            activity: ChannelActivity,
            channel: Channel
        ): ChannelPresenter {

            // Upcasting the activity to Context lets the sub-factories below, which take a
            // Context, be called without naming ChannelActivity.
            val context: Context = activity
            // This assignment compiles only because ChannelActivity is a GPSPermissionRepository.
            // AskGPSPermission and AskGPSActivation both receive this same activity instance, so
            // GPS prompts are routed back through the screen that owns the presenter.
            val gpsPermissionRepository: GPSPermissionRepository = activity

            // The arguments are positional, so their order must match the ChannelPresenter
            // constructor exactly. SendScreenFactory is the only sub-factory called without a
            // Context, and SendFbChannelScreenEventFactory is reached through make rather than
            // create.
            return ChannelPresenter(activity,
                                    channel,
                                    ShowChannelSimulcastFactory.create(context),
                                    SimulcastChannelViewModelMapper(context),
                                    ScheduleSimulcast(),
                                    Navigator(context),
                                    CheckGPSPermissionFactory.create(context),
                                    AskGPSPermission(gpsPermissionRepository),
                                    AskGPSActivation(gpsPermissionRepository),
                                    ShouldAskGpsPermissionFactory.create(context),
                                    GpsPermissionAskedFactory.create(context),
                                    SendScreenFactory.create(),
                                    ShouldShowRootTooltipFactory.create(context),
                                    OnInteractWithRootTooltipFactory.create(context),
                                    SendFbChannelScreenEventFactory.make(context))
        }
    }


}
