/*
 * Builds the live consumption presenter. It supplies simulcast listing and scheduling,
 * advertising, GPS permission handling, analytics, root tooltip and navigation dependencies, all
 * tied to the given activity.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.consumption.live

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.domain.gps.ask.AskGPSActivation
import br.com.alsavel.android.vsp.domain.gps.ask.AskGPSPermission
import br.com.alsavel.android.vsp.domain.simulcast.schedule.ScheduleSimulcast
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.factory.domain.advertisement.ShowAdvertisementFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.analytics.screen.SendFbLiveConsumptionEventFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.analytics.screen.SendScreenFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.gps.CheckGPSPermissionFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.gps.GpsPermissionAskedFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.gps.ShouldAskGpsPermissionFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.root.OnInteractWithRootTooltipFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.root.ShouldShowRootTooltipFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.simulcast.ShowSimulcastsFactory
import br.com.alsavel.android.vsp.presentation.ui.consumption.live.LiveConsumptionActivity
import br.com.alsavel.android.vsp.presentation.ui.consumption.live.LiveConsumptionPresenter

/**
 * Creation goes through a companion create method, so callers invoke
 * LiveConsumptionPresenterFactory.create without an instance.
 */
class LiveConsumptionPresenterFactory {

    companion object {

        /**
         * Most dependencies come from factories, but ScheduleSimulcast, AskGPSPermission and
         * AskGPSActivation are constructed directly, the last two taking the activity.
         */
        fun create(activity: LiveConsumptionActivity): LiveConsumptionPresenter {
            // The header text is resolved from resources once, here, so the presenter holds a
            // fixed string rather than a resource id. A presenter built before a configuration
            // change keeps the old text until it is rebuilt.
            return LiveConsumptionPresenter(
                activity,
                ShowSimulcastsFactory.create(activity),
                ScheduleSimulcast(),
                ShowAdvertisementFactory.create(),
                CheckGPSPermissionFactory.create(activity),
                AskGPSPermission(activity),
                AskGPSActivation(activity),
                ShouldAskGpsPermissionFactory.create(activity),
                GpsPermissionAskedFactory.create(activity),
                SendScreenFactory.create(),
                SendFbLiveConsumptionEventFactory.make(activity),
                ShouldShowRootTooltipFactory.create(activity),
                OnInteractWithRootTooltipFactory.create(activity),
                activity.resources.getString(R.string.live_list_header),
                Navigator(activity)
            )

        }
    }
}
