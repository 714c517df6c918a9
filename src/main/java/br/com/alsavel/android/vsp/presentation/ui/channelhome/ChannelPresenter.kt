/*
 * Drives the channel home screen. It sends analytics, fills the toolbar and header from
 * masterChannel, then loads the channel's simulcasts after two timed delays and keeps their times
 * updated through scheduleSimulcast. Load results come back through the ShowSimulcastCallback
 * methods, which store the list in simulcasts and update the view; resume, click and rescheduling
 * code later read that stored list. GPS-disabled and rooted results lead to delayed tooltips, and
 * taps on them run the permission and activation flow from GeofencingPresenter, reloading once
 * location is accessible.
 */
package br.com.alsavel.android.vsp.presentation.ui.channelhome

import br.com.alsavel.android.vsp.domain.analytics.screen.ScreenFactory
import br.com.alsavel.android.vsp.domain.analytics.screen.SendChannelScreenCustomEvent
import br.com.alsavel.android.vsp.domain.analytics.screen.SendScreen
import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import br.com.alsavel.android.vsp.domain.gps.ask.AskGPSActivation
import br.com.alsavel.android.vsp.domain.gps.ask.AskGPSPermission
import br.com.alsavel.android.vsp.domain.gps.ask.GpsPermissionAsked
import br.com.alsavel.android.vsp.domain.gps.ask.ShouldAskGpsPermission
import br.com.alsavel.android.vsp.domain.gps.check.CheckGPSPermission
import br.com.alsavel.android.vsp.domain.gps.check.GPSPermission
import br.com.alsavel.android.vsp.domain.gps.tooltip.OnInteractWithGeofenceTooltip
import br.com.alsavel.android.vsp.domain.gps.tooltip.ShouldShowGeofenceTooltip
import br.com.alsavel.android.vsp.domain.simulcast.Simulcast
import br.com.alsavel.android.vsp.domain.simulcast.schedule.ScheduleSimulcast
import br.com.alsavel.android.vsp.domain.simulcast.schedule.ScheduleSimulcastListener
import br.com.alsavel.android.vsp.domain.simulcast.show.all.ShowSimulcastCallback
import br.com.alsavel.android.vsp.domain.simulcast.show.channel.ShowChannelSimulcast
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.ui.channelhome.simulcast.SimulcastChannelViewModelMapper
import br.com.alsavel.android.vsp.presentation.ui.geofencing.GeofencingPresenter

import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

class ChannelPresenter(view: ChannelView,
                       private val masterChannel: Channel,
                       private val showChannelSimulcast: ShowChannelSimulcast,
                       private val simulcastMapper: SimulcastChannelViewModelMapper,
                       private val scheduleSimulcast: ScheduleSimulcast,
                       private val navigator: Navigator,
                       checkGPSPermission: CheckGPSPermission,
                       askGPSPermission: AskGPSPermission,
                       askGPSActivation: AskGPSActivation,
                       shouldAskGPSPermission: ShouldAskGpsPermission,
                       gpsPermissionAsked: GpsPermissionAsked,
                       private val sendScreen: SendScreen,
                       private val shouldShowGeofenceTooltip: ShouldShowGeofenceTooltip,
                       private val onInteractWithGeofenceTooltip: OnInteractWithGeofenceTooltip,
                       sendChannelScreenCustomEvent: SendChannelScreenCustomEvent)
    : GeofencingPresenter(checkGPSPermission, askGPSPermission, askGPSActivation,
        shouldAskGPSPermission, gpsPermissionAsked, navigator), ScheduleSimulcastListener, ShowSimulcastCallback {

    companion object {
        /**
         * Together with INITIAL_DELAY, the fetch starts about 1000 ms after onViewCreated: 500 ms
         * until the loading indicator shows, then 500 ms more until showChannelSimulcast runs.
         */
        private const val LOADING_DELAY: Long = 500
        private const val INITIAL_DELAY: Long = 500
        private const val GEOFENCING_DELAY: Long = 700
    }

    /**
     * Held weakly so the presenter does not keep a destroyed view alive; every view call goes
     * through get() with ?. and is skipped once the view is gone.
     */
    private val viewRef: WeakReference<ChannelView> = WeakReference(view)
    /**
     * Null until the first successful load; onViewResumed, scheduleSimulcastUpdateTime and
     * onClickSimulcast all do nothing while it is null.
     */
    private var simulcasts: List<Simulcast>? = null
    var tracksOffset: Int = 1

    init {
        // Only configures the screen event here; sendScreen.execute() in onViewCreated sends it,
        // so this has to come first.
        sendScreen.with(ScreenFactory.createChannel(masterChannel.slug))
        sendChannelScreenCustomEvent.with(masterChannel.slug).execute()

    }

    fun onViewCreated() {
        sendScreen.execute()
        viewRef.get()?.setToolbarText(masterChannel.title)
        if (masterChannel.liveThumbURL.isEmpty())
            viewRef.get()?.setHeader(masterChannel.color)
        else
            viewRef.get()?.setHeader(masterChannel.liveThumbURL)
        // Each Timer owns a thread; cancelling inside run() ends that thread after its single
        // task, and showSimulcast runs on it rather than on the caller's thread.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                showSimulcast()
            }
        }, INITIAL_DELAY)
    }

    fun onViewResumed() {
        val simulcasts = this.simulcasts
        // An empty list is never scheduled, in line with onShowSimulcastSuccess, which schedules
        // only when simulcasts were found.
        if (simulcasts != null && simulcasts.isNotEmpty())
            scheduleSimulcast.with(this, simulcasts).execute()
    }

    fun onViewPaused() {
        // Paired with onViewResumed: the schedule is cancelled on pause and set up again from the
        // stored list on resume.
        if (scheduleSimulcast.isScheduled())
            scheduleSimulcast.cancelSchedule()
    }

    private fun showSimulcast() {
        viewRef.get()?.showSimulcastLoading()
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                showChannelSimulcast.with(this@ChannelPresenter, masterChannel.id).execute()
            }
        }, LOADING_DELAY)
    }

    override fun onShowSimulcastSuccess(simulcasts: List<Simulcast>) {
        // Stored before the view check, so resume and clicks still see the list even if the view
        // has been collected.
        this.simulcasts = simulcasts
        viewRef.get()?.let { view ->
            if (simulcasts.isEmpty())
                view.hideChannelHeader()
            else {
                scheduleSimulcast.with(this, simulcasts).execute()
                // Each model is built with the current locationAccessibility, so entries reflect
                // the GPS state at load time.
                view.updateSimulcast(simulcasts.map { simulcastMapper.from(it, locationAccessibility) })
            }
            view.hideSimulcastTryAgain()
            view.hideSimulcastLoading()
        }
    }

    override fun onShowSimulcastFailure() {
        viewRef.get()?.let { view ->
            view.showSimulcastTryAgain()
            view.hideSimulcastList()
            view.stopLoading()
        }
    }

    override fun onShowSimulcastGPSDisabled() {
        // The label appears 700 ms later, and only when shouldShowGeofenceTooltip allows it;
        // otherwise this result changes nothing on screen.
        if (shouldShowGeofenceTooltip.execute()) {
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    timer.cancel()
                    viewRef.get()?.showGeofencingLabel()
                }
            }, GEOFENCING_DELAY)
        }
    }

    override fun onShowSimulcastRootDenied() {
        if (shouldShowGeofenceTooltip.execute()) {
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    timer.cancel()
                    viewRef.get()?.showRootedLabel()
                }
            }, GEOFENCING_DELAY)
        }
    }

    /**
     * Runs the schedule again with the stored list; does nothing before the first successful load.
     */
    override fun scheduleSimulcastUpdateTime() {
        simulcasts?.let { scheduleSimulcast.with(this, it).execute() }
    }

    fun onClickSimulcastTryAgain() {
        viewRef.get()?.hideSimulcastTryAgain()
        showSimulcast()
    }

    fun onClickSimulcast(id: Int) {
        // An unknown id, or a click before any load, finds nothing and navigates nowhere.
        simulcasts?.find { it.id == id }?.let {
            navigator.navigateLive(it)
        }
    }

    fun onClickGeofencingLabel() {
        onInteractWithGeofenceTooltip.execute()
        checkGPSStatus()
    }

    private fun checkGPSStatus() {
        // Each state picks the next step: permission request, GPS activation request, reload of
        // simulcasts once location is accessible, or the rooted label.
        when (locationAccessibility) {
            GPSPermission.PERMISSION_DENIED -> askLocationPermission()
            GPSPermission.GPS_DISABLED -> askGpsActivation()
            GPSPermission.ACCESSIBLE -> {
                viewRef.get()?.hideGeofencingLabel()
                showSimulcast()
            }
            GPSPermission.ROOTED_DENIED -> viewRef.get()?.showRootedLabel()
        }
    }

    /**
     * A refused activation ends the flow with no view change; an accepted one re-checks the state,
     * which can lead to a reload.
     */
    override fun gpsActivationResult(activated: Boolean) {
        if (activated)
            checkGPSStatus()
    }

    override fun locationPermissionDeniedResult() {
        viewRef.get()?.hideGeofencingLabel()
    }

    override fun locationPermissionAccessible() {
        checkGPSStatus()
    }

    fun onClickGeofenceRootLabel() {
        viewRef.get()?.let {
            it.hideRootedLabel()
            it.showRootMessage()
        }
        onInteractWithGeofenceTooltip.execute()
    }
}
