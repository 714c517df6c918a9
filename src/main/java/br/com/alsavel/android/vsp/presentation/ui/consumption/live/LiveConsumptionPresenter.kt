/*
 * Runs the live-channel consumption screen. It keeps the simulcast that is playing, loads the
 * simulcast list, places ads, and shows or hides the geofencing and root warnings according to the
 * location accessibility inherited from GeofencingPresenter. onViewCreated must run first. The
 * list then arrives through the ShowSimulcastCallback methods, and each successful load starts
 * ScheduleSimulcast, whose scheduleSimulcastUpdateTime callback reloads the list again. Resume
 * restarts that schedule and pause cancels it, while the GPS prompts and results feed back into
 * checkGPSStatus.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.live

import br.com.alsavel.android.vsp.domain.advertisement.perpage.ShowOneAdvertisementPerPage
import br.com.alsavel.android.vsp.domain.analytics.Slug
import br.com.alsavel.android.vsp.domain.analytics.screen.ScreenFactory
import br.com.alsavel.android.vsp.domain.analytics.screen.SendLiveConsumptionScreenCustomEvent
import br.com.alsavel.android.vsp.domain.analytics.screen.SendScreen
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
import br.com.alsavel.android.vsp.domain.simulcast.show.all.ShowSimulcasts
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.ui.consumption.ConsumptionItemViewModelMapper
import br.com.alsavel.android.vsp.presentation.ui.consumption.advertisement.AdvertisementViewModelMapper
import br.com.alsavel.android.vsp.presentation.ui.consumption.header.HeaderViewModel
import br.com.alsavel.android.vsp.presentation.ui.consumption.metadata.MetadataViewModelMapper
import br.com.alsavel.android.vsp.presentation.ui.geofencing.GeofencingPresenter
import br.com.alsavel.android.vsp.presentation.ui.main.live.list.SimulcastAdapter
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

/**
 * The view is reached only through a weak reference. The GPS collaborators and the navigator go to
 * GeofencingPresenter, which supplies locationAccessibility, askLocationPermission and
 * askGpsActivation.
 */
class LiveConsumptionPresenter(
    view: LiveConsumptionView,
    private val showSimulcasts: ShowSimulcasts,
    private val scheduleSimulcast: ScheduleSimulcast,
    private val showOneAdvertisementPerPage: ShowOneAdvertisementPerPage,
    checkGPSPermission: CheckGPSPermission,
    askGPSPermission: AskGPSPermission,
    askGPSActivation: AskGPSActivation,
    shouldAskGPSPermission: ShouldAskGpsPermission,
    gpsPermissionAsked: GpsPermissionAsked,
    private val sendScreen: SendScreen,
    private val sendLiveConsumptionScreenCustomEvent: SendLiveConsumptionScreenCustomEvent,
    private val shouldShowGeofenceTooltip: ShouldShowGeofenceTooltip,
    private val onInteractWithGeofenceTooltip: OnInteractWithGeofenceTooltip,
    private val simulcastListTitle: String,
    navigator: Navigator
) : GeofencingPresenter(
    checkGPSPermission, askGPSPermission, askGPSActivation, shouldAskGPSPermission, gpsPermissionAsked, navigator
), ScheduleSimulcastListener, ShowSimulcastCallback, MetadataGeofenceWarningInteractionListener {

    /**
     * Every view call goes through viewRef.get()?, so once the view has been collected each update
     * is silently skipped.
     */
    private val viewRef = WeakReference(view)

    /**
     * Set in onViewCreated. Any method that reads it before then, such as onViewResumed,
     * onClickTapume or setMetadata, throws UninitializedPropertyAccessException.
     */
    private lateinit var playingSimulcast: Simulcast

    /**
     * The order matters: playingSimulcast is assigned before updatePlayingSimulcast reads it. At
     * this point simulcasts is still the initial empty list, so the first ad request uses size 0,
     * and showAdvertisements runs again once the list loads.
     */
    fun onViewCreated(initialSimulcast: Simulcast) {
        this.playingSimulcast = initialSimulcast
        viewRef.get()?.setHeader(HeaderViewModel(simulcastListTitle))
        viewRef.get()?.showLoading()
        updatePlayingSimulcast()
        showSimulcast()
        showAdvertisements()

        // A simulcast without a channel is reported with an empty channel name.
        sendLiveConsumptionScreenCustomEvent
            .with(channelName = playingSimulcast.channel?.slug ?: "", videoTitle = playingSimulcast.title).execute()
    }

    /**
     * After a failed load simulcasts is null, so no schedule restarts until a later load succeeds.
     * An empty list still schedules.
     */
    fun onViewResumed() {
        simulcasts?.let {
            scheduleSimulcast.with(this, it).execute()
        }

        setMetadata()
        showOverlayLabelIfNeeded()
    }

    /**
     * The cancel only runs when a schedule is active.
     */
    fun onViewPaused() {
        if (scheduleSimulcast.isScheduled()) {
            scheduleSimulcast.cancelSchedule()
        }
    }

    /**
     * The ad request is sized by the current list count, which is 0 before loading or after a
     * failure. Each advertisement returned is mapped and handed to the view in turn.
     */
    private fun showAdvertisements() {
        showOneAdvertisementPerPage
            .with(simulcasts?.size ?: 0, channelSlug = null, clickPosition = AD_CLICK_POSITION)
            .execute()
            .forEach { advertisement ->
                val advertisementViewModel = AdvertisementViewModelMapper.from(advertisement)
                viewRef.get()?.setAdvertisement(advertisementViewModel)
            }
    }

    /**
     * This has three states: empty before the first load, the loaded list after success, and null
     * after failure.
     */
    private var simulcasts: List<Simulcast>? = listOf()

    private fun showSimulcast() {
        showSimulcasts.with(this).execute()
    }

    /**
     * The list is stored before mapping because functionProgress looks the id up in
     * this.simulcasts each time it is called. Progress therefore follows the newest list, and an
     * id that is no longer present passes null start and duration.
     */
    override fun onShowSimulcastSuccess(simulcasts: List<Simulcast>) {
        this.simulcasts = simulcasts
        viewRef.get()?.apply {
            showSimulcast(simulcasts.map { simulcast ->
                ConsumptionItemViewModelMapper.from(
                    simulcast = simulcast,
                    emptyState = getLiveEmptyInformation(),
                    functionProgress = { id ->
                        val findSimulcast = this@LiveConsumptionPresenter.simulcasts?.firstOrNull { it.id == id }
                        SimulcastAdapter.getElapsedTimeInPercent(startAt = findSimulcast?.startAt, durationInMilli = findSimulcast?.programDuration)
                    }
                )
            })
        }

        // Ads are recalculated for the new list size, then refreshes are scheduled against this
        // same list.
        showAdvertisements()
        scheduleSimulcast.with(this, simulcasts).execute()
    }

    /**
     * Nulling the list stops onClickSimulcast and onViewResumed from acting on stale data.
     */
    override fun onShowSimulcastFailure() {
        simulcasts = null
        viewRef.get()?.showTryAgain()
    }

    override fun onShowSimulcastGPSDisabled() {
        showOverlayLabelIfNeeded()
    }

    override fun onShowSimulcastRootDenied() {
        showRootWarningOverlayIfNeeded()
    }

    /**
     * A null list or an unknown id (indexOfFirst gives -1) leaves the current playback unchanged.
     */
    fun onClickSimulcast(id: Int) {
        simulcasts?.let { simulcasts ->
            simulcasts.indexOfFirst { it.id == id }.takeIf { it != -1 }?.let { index ->
                playingSimulcast = simulcasts[index]
                updatePlayingSimulcast()
            }
        }
    }

    /**
     * The screen event, metadata, view selection and playback, and then the overlay check all use
     * the new playingSimulcast.
     */
    private fun updatePlayingSimulcast() {
        sendScreen.with(ScreenFactory.createLive(Slug.slugfy(playingSimulcast.channel?.title))).execute()

        setMetadata()

        viewRef.get()?.apply {
            setIsPlaying(playingSimulcast.id)
            setTapume(playingSimulcast.imageURL)
            play(playingSimulcast)
        }

        showOverlayLabelIfNeeded()
    }

    /**
     * The reload runs on the Timer's own thread after the delay, not on the caller's thread.
     */
    fun onClickTryAgain() {
        viewRef.get()?.showLoading()
        Timer().schedule(object: TimerTask() {
            override fun run() {
                showSimulcast()
            }
        }, GEOFENCING_DELAY)
    }

    /**
     * On success this reload schedules the next one, which keeps the list refreshing until the
     * schedule is cancelled.
     */
    override fun scheduleSimulcastUpdateTime() {
        showSimulcast()
    }

    fun onClickGeofencingLabel() {
        onInteractWithGeofenceTooltip.execute()
        checkGPSStatus()
    }

    /**
     * A denied permission needs no action here.
     */
    override fun locationPermissionDeniedResult() = Unit

    override fun gpsActivationResult(activated: Boolean) {
        // When activation was refused nothing happens, so the warning stays as it is.
        if (activated) checkGPSStatus()
    }

    override fun locationPermissionAccessible() {
        checkGPSStatus()
    }

    /**
     * This restarts the current simulcast without changing the selection or the metadata.
     */
    fun onClickTapume() {
        viewRef.get()?.play(playingSimulcast)
    }

    /**
     * The metadata is rebuilt so its warning reflects the tooltip interaction just recorded.
     */
    fun onClickRootOverlayLabel() {
        onInteractWithGeofenceTooltip.execute()
        hideOverlayLabels()
        viewRef.get()?.showRootWarningMessage()
        setMetadata()
    }

    /**
     * Labels are hidden first. ROOTED_DENIED then shows the message, while PERMISSION_DENIED and
     * GPS_DISABLED go through checkGPSStatus to prompt the user.
     */
    override fun onMetadataGeofenceWarningClicked() {
        hideOverlayLabels()
        onInteractWithGeofenceTooltip.execute()
        when (locationAccessibility) {
            GPSPermission.ROOTED_DENIED -> viewRef.get()?.showRootWarningMessage()
            GPSPermission.ACCESSIBLE -> hideOverlayLabels()
            else -> checkGPSStatus()
        }
    }

    /**
     * Each accessibility state maps to one step. For ACCESSIBLE the labels are hidden, the
     * metadata is refreshed and the list is reloaded.
     */
    private fun checkGPSStatus() {
        when (locationAccessibility) {
            GPSPermission.PERMISSION_DENIED -> askLocationPermission()
            GPSPermission.GPS_DISABLED -> askGpsActivation()
            GPSPermission.ACCESSIBLE -> {
                hideOverlayLabels()
                setMetadata()
                showSimulcast()
            }
            GPSPermission.ROOTED_DENIED -> showRootWarningOverlayIfNeeded()
        }
    }

    /**
     * Only geofencing channels are checked, after the delay, on a single-use Timer that cancels
     * itself inside run. GPS_DISABLED leaves the labels as they were, and non-geofencing channels
     * hide them at once.
     */
    private fun showOverlayLabelIfNeeded() {
        if (playingSimulcast.channel?.isGeofencing == true) {
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    timer.cancel()
                    when (locationAccessibility) {
                        GPSPermission.PERMISSION_DENIED -> showGeofencingWarningOverlayIfNeeded()
                        GPSPermission.ROOTED_DENIED -> showRootWarningOverlayIfNeeded()
                        GPSPermission.ACCESSIBLE -> hideOverlayLabels()
                        else -> Unit
                    }
                }
            }, GEOFENCING_DELAY)
        } else {
            hideOverlayLabels()
        }
    }

    private fun hideOverlayLabels() {
        viewRef.get()?.hideGeofencingLabel()
        viewRef.get()?.hideRootedLabel()
    }

    /**
     * This is gated by the same tooltip flag as the rooted label. While that flag is false the
     * warning appears only in the metadata instead.
     */
    private fun showGeofencingWarningOverlayIfNeeded() {
        if (shouldShowGeofenceTooltip.execute()) {
            viewRef.get()?.showGeofencingLabel()
        } else {
            viewRef.get()?.hideGeofencingLabel()
        }
    }

    private fun showRootWarningOverlayIfNeeded() {
        if (shouldShowGeofenceTooltip.execute()) {
            viewRef.get()?.showRootedLabel()
        } else {
            viewRef.get()?.hideRootedLabel()
        }
    }

    /**
     * locationAccessibility is read at call time, so calling this after a permission change
     * refreshes the warning shown in the metadata.
     */
    private fun setMetadata() {
        viewRef.get()?.run {
            setMetadata(
                MetadataViewModelMapper.from(
                    simulcast = playingSimulcast,
                    emptyMessage = getLiveEmptyInformation(),
                    gpsPermission = locationAccessibility,
                    hasGeofenceWarning = hasGeofenceWarningInMetadata(),
                    metadataGeofenceWarningInteractionListener = this@LiveConsumptionPresenter
                )
            )
        }
    }

    /**
     * For example, a geofencing channel with PERMISSION_DENIED and shouldShowGeofenceTooltip false
     * gives true. The same channel with ACCESSIBLE gives false, as does any non-geofencing
     * channel.
     */
    private fun hasGeofenceWarningInMetadata(): Boolean {
        val isGeofencing = playingSimulcast.channel?.isGeofencing ?: false
        return isGeofencing && locationAccessibility != GPSPermission.ACCESSIBLE && !shouldShowGeofenceTooltip.execute()
    }

    companion object {
        /**
         * The delay is in milliseconds and is shared by the retry reload and the overlay check.
         */
        private const val GEOFENCING_DELAY = 700L
        private const val AD_CLICK_POSITION = "isLive"

        const val ITEMS_SMART_OFFSET = 2
        const val ITEMS_TABLET_OFFSET = 1
    }
}
