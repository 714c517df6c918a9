/*
 * Drives the live screen: it loads simulcasts, shows them through a weakly held LiveView,
 * refreshes them on a schedule, and shows or hides geofence and root overlays for the highlighted
 * item based on location access inherited from GeofencingPresenter. Loading starts in
 * onViewCreated and ends in onShowSimulcastSuccess or onShowSimulcastFailure. A successful load
 * stores the list, which then enables highlight, click and resume handling and marks later loads
 * as refreshes. Scheduling restarts after each successful load and on resume, and is cancelled on
 * pause. Each scheduled tick reloads the list.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.live

import br.com.alsavel.android.vsp.domain.analytics.event.simlucast.SendSimulcastClickEvent
import br.com.alsavel.android.vsp.domain.analytics.screen.ScreenFactory
import br.com.alsavel.android.vsp.domain.analytics.screen.SendHomeScreenCustomEvent
import br.com.alsavel.android.vsp.domain.analytics.screen.SendScreen
import br.com.alsavel.android.vsp.domain.gps.ask.AskGPSActivation
import br.com.alsavel.android.vsp.domain.gps.ask.AskGPSPermission
import br.com.alsavel.android.vsp.domain.gps.ask.GpsPermissionAsked
import br.com.alsavel.android.vsp.domain.gps.ask.ShouldAskGpsPermission
import br.com.alsavel.android.vsp.domain.gps.check.CheckGPSPermission
import br.com.alsavel.android.vsp.domain.gps.check.GPSPermission
import br.com.alsavel.android.vsp.domain.gps.tooltip.OnInteractWithGeofenceTooltip
import br.com.alsavel.android.vsp.domain.gps.tooltip.ShouldShowGeofenceTooltip
import br.com.alsavel.android.vsp.domain.player.Error
import br.com.alsavel.android.vsp.domain.simulcast.Simulcast
import br.com.alsavel.android.vsp.domain.simulcast.schedule.ScheduleSimulcast
import br.com.alsavel.android.vsp.domain.simulcast.schedule.ScheduleSimulcastListener
import br.com.alsavel.android.vsp.domain.simulcast.scroll.ScrollSimulcast
import br.com.alsavel.android.vsp.domain.simulcast.show.all.ShouldShowScrollTip
import br.com.alsavel.android.vsp.domain.simulcast.show.all.ShowSimulcastCallback
import br.com.alsavel.android.vsp.domain.simulcast.show.all.ShowSimulcasts
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.ui.geofencing.GeofencingPresenter
import br.com.alsavel.android.vsp.presentation.ui.main.live.list.SimulcastViewModel
import br.com.alsavel.android.vsp.presentation.ui.main.live.list.SimulcastViewModelMapper

import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

class LivePresenter(
        view: LiveView,
        private val showSimulcasts: ShowSimulcasts,
        private val scheduleSimulcast: ScheduleSimulcast,
        private val shouldShowScrollTip: ShouldShowScrollTip,
        private val navigator: Navigator,
        private val simulcastViewModelMapper: SimulcastViewModelMapper,
        private val scrollSimulcast: ScrollSimulcast,
        private val sendScreen: SendScreen,
        sendHomeScreenCustomEvent: SendHomeScreenCustomEvent,
        private val shouldShowGeofenceTooltip: ShouldShowGeofenceTooltip,
        private val onInteractWithGeofenceTooltip: OnInteractWithGeofenceTooltip,
        private val sendSimulcastClickEvent: SendSimulcastClickEvent,
        checkGPSPermission: CheckGPSPermission,
        askGPSPermission: AskGPSPermission,
        askGPSActivation: AskGPSActivation,
        shouldAskGPSPermission: ShouldAskGpsPermission,
        gpsPermissionAsked: GpsPermissionAsked

) : GeofencingPresenter(
        checkGPSPermission,
        askGPSPermission,
        askGPSActivation,
        shouldAskGPSPermission,
        gpsPermissionAsked,
        navigator
),
        ScheduleSimulcastListener,
        ShowSimulcastCallback {

    /**
     * Weak so the presenter does not keep the view alive; every view call goes through get()?. and
     * is skipped once the view is gone.
     */
    private val viewRef = WeakReference<LiveView>(view)

    /**
     * Set in onViewCreated before loading and cleared by the first scroll, so the tutorial hides
     * and ScrollSimulcast runs at most once per view creation.
     */
    private var showScrollTip = false

    /**
     * Last successfully loaded list: null before the first load and after a failure. Null makes
     * the next load start at the featured item, while non-null makes it pass -1.
     */
    private var simulcasts: List<Simulcast>? = null

    /**
     * Index into simulcasts after the modulo in onHighLight; it is read only to decide whether the
     * highlighted channel is geofenced.
     */
    private var highlightedSimulcastPosition: Int? = null

    init {
        // Configures the home screen once at construction, so each later sendScreen.execute() in
        // onViewCreated and onViewVisible sends it.
        sendScreen.with(ScreenFactory.createHome())
        sendHomeScreenCustomEvent.execute()
    }

    fun onViewCreated() {
        viewRef.get()?.showLoading()
        sendScreen.execute()
        // Read before loading so onShowSimulcastSuccess knows whether to show the tip.
        showScrollTip = shouldShowScrollTip.execute()

        showSimulcast()
    }

    /**
     * Restarts the refresh schedule cancelled in onViewPaused, but only once a list has loaded;
     * otherwise it does nothing.
     */
    fun onViewResumed() = simulcasts?.let { simulcasts ->
        scheduleSimulcast.with(this, simulcasts).execute()
    }

    fun onViewPaused() {
        // Cancels only an active schedule.
        if (scheduleSimulcast.isScheduled) scheduleSimulcast.cancelSchedule()
    }

    fun onViewVisible() {
        sendScreen.execute()
    }

    fun onHighLight(position: Int) = simulcasts?.let { simulcasts ->
        val realPosition = getSimulcastRealPosition(position, simulcasts.size)
        highlightedSimulcastPosition = realPosition
        highlightSimulcast(simulcasts[realPosition])
        // Overlay state depends on the newly highlighted item, so it is recomputed after every
        // highlight.
        setOverlayVisibility()
    }

    /**
     * Wraps by modulo; for example, position 12 in a list of 5 gives index 2.
     */
    private fun getSimulcastRealPosition(scrollPosition: Int, simulcastListSize: Int): Int = scrollPosition % simulcastListSize

    private fun highlightSimulcast(simulcast: Simulcast) {
        viewRef.get()?.updateBG(simulcast.imageURL)
    }

    //region Manage simulcasts
    private fun showSimulcast() {
        showSimulcasts.with(callback = this).execute()
    }

    override fun onShowSimulcastSuccess(simulcasts: List<Simulcast>) {
        val simulaceViewModels = simulcasts.map { simulcastViewModelMapper.from(it) }

        // Must run before this.simulcasts is assigned below. On the first load, or the first one
        // after a failure, the list starts at the featured item; refreshes get -1.
        val startPosition = getSimulcastsStartPosition(simulaceViewModels)
        viewRef.get()?.showSimulcast(simulaceViewModels,  startPosition)


        // Scheduling restarts after every successful load, including loads fired by the schedule
        // itself, so refreshes keep chaining.
        scheduleSimulcast
                .with(
                        this,
                        simulcasts
                )
                .execute()

        if (showScrollTip) viewRef.get()?.showScrollTip()

        // Stored last; assigning it before getSimulcastsStartPosition would make every load report
        // -1.
        this.simulcasts = simulcasts
    }

    /**
     * With no stored list, returns the first featured index or 0 when none is featured; for
     * example, flags [false, true, true] give 1. With a stored list it returns -1.
     */
    private fun getSimulcastsStartPosition(viewModels: List<SimulcastViewModel>): Int {
        if(simulcasts == null) {
            val featuredPosition = viewModels.indexOfFirst { it.isFeatured }

            if(featuredPosition != -1) return featuredPosition
            return 0
        } else {
            return -1
        }
    }

    override fun onShowSimulcastFailure() {
        viewRef.get()?.hideScrollTutorial()
        viewRef.get()?.showTryAgain(Error.Type.CONNECTIONLESS.code)
        // Clearing the list disables highlight, click and resume handling, and lets the next
        // successful load pick the featured start position again.
        simulcasts = null
    }

    fun onClickTryAgain() {
        viewRef.get()?.showLoading()

        // Waits 700 ms on a new Timer thread, so showSimulcast is invoked from that background
        // thread and not from the caller.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                showSimulcast()
            }
        }, 700)
    }

    override fun scheduleSimulcastUpdateTime() {
        // Called by ScheduleSimulcast when an update is due. It reloads the whole list, and
        // success then schedules the next update.
        showSimulcast()
    }

    fun onClickHighLight(id: Int) {
        // Looks the item up by id rather than by position; an unknown id or an unloaded list does
        // nothing.
        simulcasts?.let { simulcasts ->
            val position = simulcasts.indexOfFirst { it.id == id }

            if (position != -1) {
                val simulcast = simulcasts[position]

                sendSimulcastClickEvent(simulcast, position)

                navigator.navigateLive(simulcast)
            }
        }
    }

    private fun sendSimulcastClickEvent(clickedSimulcast: Simulcast, index: Int) {
        // trackIndex is always 1; mediaIndex is the item's index in the stored list.
        sendSimulcastClickEvent
                .with(
                        simulcastChannel = clickedSimulcast,
                        trackIndex = 1,
                        mediaIndex = index
                )
                .execute()
    }

    fun onScrollList() {
        // Only the first scroll after a tip was due has an effect.
        if (showScrollTip) {
            showScrollTip = false
            viewRef.get()?.hideScrollTutorial()
            scrollSimulcast.execute()
        }
    }
    //endregion

    //region Manage geolocation
    //region Refresh overlay
    override fun onShowSimulcastGPSDisabled() {
        // GPS-disabled and root-denied notices only refresh the overlay for the current highlight.
        setOverlayVisibility()
    }

    override fun onShowSimulcastRootDenied() {
        setOverlayVisibility()
    }

    override fun gpsActivationResult(activated: Boolean) {
        // Only a successful activation re-evaluates access; a refusal leaves the screen unchanged.
        if (activated) takeActionForLocationAccessibility()
    }

    override fun locationPermissionDeniedResult() {
        viewRef.get()?.hideGeofencingLabel()
    }

    override fun locationPermissionAccessible() {
        takeActionForLocationAccessibility()
    }

    private fun setOverlayVisibility() {
        // Overlays apply only to a geofenced highlighted item; otherwise both labels are hidden.
        if (highlightedSimulcastIsGeofenced())
            manageOverlayByItsLocationAccesibility()
        else hideOverlayLabels()
    }

    /**
     * Only shows or hides labels according to the inherited locationAccessibility, and never
     * requests anything.
     */
    private fun manageOverlayByItsLocationAccesibility() {
        // GPS_DISABLED leaves the overlays unchanged.
        when (locationAccessibility) {
            GPSPermission.PERMISSION_DENIED -> showGeofenceOverlatIfNeeded()
            GPSPermission.ROOTED_DENIED -> showRootOverlayIfNeeded()
            GPSPermission.ACCESSIBLE -> hideOverlayLabels()
            GPSPermission.GPS_DISABLED -> Unit
        }
    }

    /**
     * False when no list is loaded, nothing is highlighted, or the item has no channel.
     */
    private fun highlightedSimulcastIsGeofenced(): Boolean = simulcasts?.let {simulcasts ->
        highlightedSimulcastPosition?.let { position ->
            simulcasts[position].channel?.isGeofencing ?: false
        }
    } ?: false

    private fun showGeofenceOverlatIfNeeded() {
        // Both the geofence label and the root label are gated by the same
        // ShouldShowGeofenceTooltip check.
        if (shouldShowGeofenceTooltip.execute())
            viewRef.get()?.showGeofencingLabel()
    }

    private fun showRootOverlayIfNeeded() {
        if (shouldShowGeofenceTooltip.execute())
            viewRef.get()?.showRootLabel()
    }

    /**
     * Acts on access: it asks for permission or GPS activation, or, when access is granted, hides
     * the labels and reloads the list.
     */
    private fun takeActionForLocationAccessibility() {
        when (locationAccessibility) {
            GPSPermission.PERMISSION_DENIED -> askLocationPermission()
            GPSPermission.GPS_DISABLED -> askGpsActivation()
            GPSPermission.ACCESSIBLE -> {
                hideOverlayLabels()
                showSimulcast()
            }
            GPSPermission.ROOTED_DENIED -> showRootOverlayIfNeeded()
        }
    }

    private fun hideOverlayLabels(){
        viewRef.get()?.hideGeofencingLabel()
        viewRef.get()?.hideRootLabel()
    }
    //endregion

    //region Interact with options
    fun onClickGeofencingLabel() {
        // The interaction is recorded before acting. Labels are hidden last, so a root label shown
        // by the ROOTED_DENIED branch is hidden again at once.
        onInteractWithGeofenceTooltip.execute()
        takeActionForLocationAccessibility()
        hideOverlayLabels()
    }

    fun onClickRootLabel() {
        // Records the interaction and hides both labels without requesting permission or
        // activation.
        onInteractWithGeofenceTooltip.execute()
        hideOverlayLabels()
    }
    //endregion
    //endregion
}
