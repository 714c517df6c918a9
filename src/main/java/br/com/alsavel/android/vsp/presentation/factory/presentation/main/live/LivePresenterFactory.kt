/*
 * Builds the live screen's presenter by constructing every collaborator it needs from one Context
 * and the hosting LiveFragment, then handing them to the LivePresenter constructor by name. The
 * context is cast to Activity early in create, so callers must pass an Activity or construction
 * fails. The factory keeps no state of its own, so each call repeats all of the construction
 * below.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.main.live

import android.app.Activity
import android.content.Context

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.data.manager.simulcast.ScrollTipManager
import br.com.alsavel.android.vsp.domain.gps.ask.AskGPSActivation
import br.com.alsavel.android.vsp.domain.gps.ask.AskGPSPermission
import br.com.alsavel.android.vsp.domain.simulcast.schedule.ScheduleSimulcast
import br.com.alsavel.android.vsp.domain.simulcast.scroll.ScrollSimulcast
import br.com.alsavel.android.vsp.domain.simulcast.show.all.ShouldShowScrollTip
import br.com.alsavel.android.vsp.domain.simulcast.show.all.ShowSimulcasts
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.factory.data.manager.simulcast.SimulcastManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.analytics.event.SendSimulcastClickEventFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.analytics.screen.SendHomeScreenCustomEventFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.analytics.screen.SendScreenFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.gps.CheckGPSPermissionFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.gps.GetGPSLocationFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.gps.GpsPermissionAskedFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.gps.ShouldAskGpsPermissionFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.root.OnInteractWithRootTooltipFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.root.ShouldShowRootTooltipFactory
import br.com.alsavel.android.vsp.presentation.ui.main.live.LiveFragment
import br.com.alsavel.android.vsp.presentation.ui.main.live.LivePresenter
import br.com.alsavel.android.vsp.presentation.ui.main.live.LiveView
import br.com.alsavel.android.vsp.presentation.ui.main.live.list.SimulcastViewModelMapper

class LivePresenterFactory {

    /**
     * The context must be an Activity because of the cast below. The liveFragment is used only for
     * the two GPS ask use cases, which take the fragment rather than a context.
     */
    fun create(view: LiveView, context: Context, liveFragment: LiveFragment): LivePresenter {

        // The permission checker made here is separate from checkGPSPermission further down. It
        // gets the context cast to Activity, which throws ClassCastException for any other
        // Context. Once the cast succeeds, Kotlin smart-casts context to Activity for the rest of
        // the method, so later calls receive it with that static type.
        val showSimulcasts = ShowSimulcasts(
            SimulcastManagerFactory().create(context),
            CheckGPSPermissionFactory.create(context as Activity),
            GetGPSLocationFactory.create(context)
        )
        val scheduleSimulcast = ScheduleSimulcast()
        // This ScrollTipManager is a different instance from the one given to ScrollSimulcast
        // below. The two use cases hold separate manager objects.
        val shouldShowScrollTip = ShouldShowScrollTip(ScrollTipManager(context))
        val navigator = Navigator(context)
        val simulcastViewModelMapper = SimulcastViewModelMapper(context)
        val scrollTip = ScrollSimulcast(ScrollTipManager(context))
        val sendScreen = SendScreenFactory.create()
        val sendHomeScreenCustomEvent = SendHomeScreenCustomEventFactory.make(context)

        val shouldShowTooltip = ShouldShowRootTooltipFactory.create(context)
        val onInteractWithTooltip = OnInteractWithRootTooltipFactory.create(context)

        // Both labels are resolved to plain Strings at this point, so the click event keeps the
        // text of the locale active when the presenter is built.
        val sendSimulcastClickEvent = SendSimulcastClickEventFactory.make(
            context.getString(R.string.live_local),
            context.getString(R.string.live_list_header)
        )

        // A second checker, built from the context without the Activity cast. Only this one
        // reaches the presenter directly; the earlier one lives inside ShowSimulcasts.
        val checkGPSPermission = CheckGPSPermissionFactory.create(context)
        val askGPSPermission = AskGPSPermission(liveFragment)
        val askGPSActivation = AskGPSActivation(liveFragment)
        val shouldAskGpsPermission = ShouldAskGpsPermissionFactory.create(context)
        val gpsPermissionAsked = GpsPermissionAskedFactory.create(context)


        // Named arguments map local names that differ from the parameters. scrollTip goes to
        // scrollSimulcast, and the root tooltip use cases go to the geofence tooltip parameters.
        return LivePresenter(
            view = view,
            showSimulcasts = showSimulcasts,
            scheduleSimulcast = scheduleSimulcast,
            shouldShowScrollTip = shouldShowScrollTip,
            navigator = navigator,
            simulcastViewModelMapper = simulcastViewModelMapper,
            scrollSimulcast = scrollTip,
            sendScreen = sendScreen,
            sendHomeScreenCustomEvent = sendHomeScreenCustomEvent,
            shouldShowGeofenceTooltip = shouldShowTooltip,
            onInteractWithGeofenceTooltip = onInteractWithTooltip,
            sendSimulcastClickEvent = sendSimulcastClickEvent,
            checkGPSPermission = checkGPSPermission,
            askGPSPermission = askGPSPermission,
            askGPSActivation = askGPSActivation,
            shouldAskGPSPermission = shouldAskGpsPermission,
            gpsPermissionAsked = gpsPermissionAsked
        )
    }
}
