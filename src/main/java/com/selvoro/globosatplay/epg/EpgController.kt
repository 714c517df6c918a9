/*
 * Drives an electronic program guide screen: it fetches broadcasts for the selected day and the
 * device location on an IO coroutine, maps them to channels and hands them to a weakly held view
 * on the main thread. Picking a day stores it and fetches again. A failed fetch shows an error
 * whose retry action fetches again. Clicking a slot looks up its details, sets analytics
 * dimensions, sends an event and opens the details. onViewDestroyed cancels the scope that runs
 * the fetches.
 */
package com.selvoro.globosatplay.epg

import com.selvoro.epga2.model.Epga2ChannelContent
import com.selvoro.globosatplay.analytics.dimension.cdcomponenttype.CdComponentType
import com.selvoro.globosatplay.analytics.dimension.cdepgrelativetime.CdEpgRelativeTime
import com.selvoro.globosatplay.analytics.dimension.cdvideo.CdVideo
import com.selvoro.globosatplay.analytics.event.EventSender
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.broadcast.Broadcast
import com.selvoro.globosatplay.broadcast.usecases.getbroadcast.BroadcastNotFoundException
import com.selvoro.globosatplay.broadcast.usecases.getbroadcast.BroadcastsFetcher
import com.selvoro.globosatplay.epg.view.EpgView
import com.selvoro.globosatplay.epg.view.mapper.ChannelMapper
import com.selvoro.globosatplay.epg.view.mapper.LocationMapper
import com.selvoro.globosatplay.epg.view.mapper.VideoMapper
import com.selvoro.globosatplay.geofencing.Geolocation
import com.selvoro.globosatplay.geofencing.location.LocationNotAccessibleException
import com.selvoro.globosatplay.geofencing.location.LocationProvider
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class EpgController(
    epgView: EpgView?,
    private val broadcastsFetcher: BroadcastsFetcher,
    private val locationProvider: LocationProvider,
    private val screenSender: ScreenSender,
    private val eventSender: EventSender,
    private val cdEpgRelativeTime: CdEpgRelativeTime,
    private val cdVideo: CdVideo,
    private val cdComponentType: CdComponentType
) : CoroutineScope {

    /**
     * Held weakly so the controller does not keep the view alive; every view call goes through
     * get() and is skipped when it returns null.
     */
    private val viewRef = WeakReference(epgView)
    /**
     * Null when the location cannot be read; it is read again before each fetch.
     */
    internal var location: Geolocation? = null
    /**
     * Starts as the moment the controller was built, so the first fetch covers today.
     */
    internal var selectedDay: Date = Calendar.getInstance().time
    private var controllerScope: CoroutineScope = GlobalScope + coroutineContext
    /**
     * Only the latest fetch is kept; each new fetch cancels the previous job first.
     */
    private var fetchJob: Job? = null

    /**
     * The getter builds a fresh SupervisorJob on each access; controllerScope keeps the one it got
     * when the controller was built.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob()

    fun onViewCreated() {
        fetchBroadcasts()
    }

    fun onViewResumed() {
        cdComponentType.setEpg()
        screenSender.sendEpgScreen()
    }

    internal fun fetchBroadcasts() {
        // The location is read on the calling thread before launch, so the coroutine uses the
        // value read for this request.
        getLocalLocation()
        // After taps on day A and then day B, A's job is cancelled, so only B's result should
        // reach the view.
        fetchJob?.cancel()
        fetchJob = controllerScope.launch(Dispatchers.IO) {
            try {
                val broadcasts =
                    broadcastsFetcher.tryFetchAllBroadcastsByDay(selectedDay, LocationMapper.from(location))
                withContext(Dispatchers.Main) { onFetchBroadcastSuccess(broadcasts) }
            } catch (exception: IOException) {
                // Only IOException is caught here and turned into the error screen.
                withContext(Dispatchers.Main) { onFetchBroadcastFailure() }
            }
        }
    }

    internal fun onFetchBroadcastSuccess(broadcasts: List<Broadcast>) {
        val channels = broadcasts.map { broadcast ->
            ChannelMapper.from(broadcast)
        }
        viewRef.get()?.apply {
            update(channels)
        }
    }

    internal fun onFetchBroadcastFailure() {
        // With the view gone, neither the connectionless screen event nor the error is sent.
        viewRef.get()?.let { view ->
            screenSender.sendConnectionlessScreen()
            // The retry action starts a new fetch and hides the error at once, without waiting for
            // its result; a second failure shows the error again.
            view.showError {
                fetchBroadcasts()
                view.hideError()
            }
        }
    }

    private fun getLocalLocation() {
        // LocationNotAccessibleException becomes a null location, and the fetch still runs with
        // LocationMapper.from(null).
        this.location = try {
            locationProvider.getLocation()
        } catch (exception: LocationNotAccessibleException) {
            null
        }
    }

    fun onDaySelected(selectedDay: Date, position: Int) {
        // Stored before fetching because fetchBroadcasts reads selectedDay.
        this.selectedDay = selectedDay
        fetchBroadcasts()
        eventSender.sendClickEpgDate()
    }

    fun onEpgSlotClicked(channelPosition: Int, content: Epga2ChannelContent) {
        // Every later step sits inside the try, so a BroadcastNotFoundException from getEpgDetails
        // skips the dimensions, the click event and the details view.
        try {
            val slot = ChannelMapper.mapContentToSlot(content)
            val broadcastDetails = broadcastsFetcher.getEpgDetails(channelPosition, slot)
            val video = VideoMapper.from(broadcastDetails)
            cdEpgRelativeTime.set(slot.startTime, slot.endTime)
            cdVideo.set(video)
            eventSender.sendClickEpgDetails(slot.startTime, slot.programName)
            viewRef.get()?.showDetails(broadcastDetails)
        } catch (exception: BroadcastNotFoundException) {
            exception.printStackTrace()
        }
    }

    fun onViewDestroyed() {
        // Cancelling the scope also cancels any running fetch job, and later launches on this
        // scope do not run.
        controllerScope.cancel()
    }
}
