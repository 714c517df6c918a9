/*
 * Runs the live-channels screen. It fetches the current broadcasts, passing an affiliate code
 * derived from the device location, and feeds channel view models to a weakly held LiveView. It
 * also chooses which broadcast to select and play, and keeps a refresh schedule running. Network
 * work runs in viewModelScope on IO and switches to the main dispatcher before touching the view.
 * View lifecycle calls start and cancel the schedule and the app review controller, while a
 * location permission callback fetches a location and then the broadcasts again. The cached list,
 * last selection, last location and isFirstTime flag are shared by all these paths.
 */
package com.selvoro.globosatplay.live

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvoro.channelnavigation.commons.model.ChannelVO
import com.selvoro.globosatplay.analytics.dimension.DimensionSetter
import com.selvoro.globosatplay.analytics.dimension.cdcomponenttype.CdComponentType
import com.selvoro.globosatplay.analytics.event.EventSender
import com.selvoro.globosatplay.analytics.event.channelnavigationexhibition.ExhibitionEventSender
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.app_review.AppReviewManager
import com.selvoro.globosatplay.app_review.AppReviewManagerImpl
import com.selvoro.globosatplay.app_review.InternalController
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.broadcast.Broadcast
import com.selvoro.globosatplay.broadcast.affiliatecode.AffiliateCodeService
import com.selvoro.globosatplay.broadcast.schedule.BroadcastSchedule
import com.selvoro.globosatplay.broadcast.schedule.scheduler.SchedulerListener
import com.selvoro.globosatplay.broadcast.usecases.getbroadcast.BroadcastNotFoundException
import com.selvoro.globosatplay.broadcast.usecases.getbroadcast.BroadcastsFetcher
import com.selvoro.globosatplay.deeplink.DeeplinkProvider
import com.selvoro.globosatplay.geofencing.Geolocation
import com.selvoro.globosatplay.geofencing.location.LocationNotAccessibleException
import com.selvoro.globosatplay.geofencing.location.LocationProvider
import com.selvoro.globosatplay.geofencing.permission.check.data.LocationPermissionCheckerCallback
import com.selvoro.globosatplay.geofencing.permission.request.LocationRequester
import com.selvoro.globosatplay.live.view.ChannelViewModelMapper
import com.selvoro.globosatplay.live.view.LiveView
import com.selvoro.globosatplay.performance.loadtime.LoadTimeMetter
import java.io.IOException
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveController(
    view: LiveView?,
    val broadcastsFetcher: BroadcastsFetcher,
    private val broadcastSchedule: BroadcastSchedule,
    private val remoteConfigSchedule: BroadcastSchedule,
    private val authManager: AuthManager,
    private val screenSender: ScreenSender,
    private val eventSender: EventSender,
    val dimensionSetter: DimensionSetter,
    val exhibitionSender: ExhibitionEventSender,
    val locationProvider: LocationProvider,
    private val locationRequester: LocationRequester,
    private val cdComponentType: CdComponentType,
    deeplinkProvider: DeeplinkProvider?,
    loadTimeMetter: LoadTimeMetter,
    private val appReviewInternalController: InternalController,
    private val appReviewManager: AppReviewManager,
    val affiliateCodeService: AffiliateCodeService
) : ViewModel(), LocationPermissionCheckerCallback {

    /**
     * Written only by fetchBroadcasts and read by position in onChannelClickEventRegister and
     * getBroadcast, so both see null until the first successful fetch.
     */
    private var broadcastList: List<Broadcast>? = null
    /**
     * Set by onMediaSelected and selectedBroadcastChanged; fetchBroadcasts maps it back into the
     * selection after a refresh, and the tapume events read the channel name from it.
     */
    var lastSelectedBroadcast: Broadcast? = null
    /**
     * Holds the latest location result, or null when LocationNotAccessibleException was thrown.
     */
    private var location: Geolocation? = null
    /**
     * The view is held weakly, so every view call goes through get()?. and becomes a no-op once
     * the view is collected.
     */
    private val viewRef = WeakReference(view)
    private val deeplinkProviderRef = WeakReference(deeplinkProvider)
    private val loadTime = loadTimeMetter
    /**
     * The first selectMedia does a full load of the channel navigation and clears this flag; every
     * later call only updates it.
     */
    var isFirstTime = true

    /**
     * activateGps may call back onLocationAccessPermitted, which fetches a fresh location and then
     * calls fetchBroadcasts again, so broadcasts can be fetched twice on creation.
     */
    fun onViewCreated() {
        activateGps()
        getLocalLocation()
        fetchBroadcasts()
    }

    fun sendLiveScreenView() {
        screenSender.sendLiveScreen()
    }

    /**
     * Pausing and destroying do the same work: stop the refresh schedule and the app review
     * controller.
     */
    fun onViewPaused() {
        cancelOldSchedule()
        appReviewInternalController.stop()
    }

    fun onViewDestroyed() {
        cancelOldSchedule()
        appReviewInternalController.stop()
    }

    fun onViewStopped() {
        cancelOldSchedule()
    }

    fun onViewHidden() {
        cancelOldSchedule()
        viewRef.get()?.expandChannelNavigation()
    }

    /**
     * Resuming reschedules from the locally cached broadcasts instead of the network, and enables
     * the exhibition event only when that cache is not empty.
     */
    fun onViewResumed() {
        val localBroadcasts = broadcastsFetcher.getLocal()
        setSchedule(localBroadcasts)

        exhibitionSender.setEnable(localBroadcasts.isNotEmpty())
        exhibitionSender.sendIfEnabled()
        cdComponentType.setChannelNavigation()

        verifyAppReview()
    }

    /**
     * shouldShowDialog is queried twice; when it returns FIRST_TIME_DIALOG, the first dialog is
     * shown and the else branch below also runs, so the internal controller may start too.
     */
    private fun verifyAppReview() {
        if (appReviewManager.shouldShowDialog() == AppReviewManagerImpl.FIRST_TIME_DIALOG) {
            viewRef.get()?.showAppReviewDialog(appReviewManager.getAppReviewFirstDialog())
        }
        if (appReviewManager.shouldShowDialog() == AppReviewManagerImpl.SECOND_TIME_DIALOG) {
            viewRef.get()?.showAppReviewDialog(appReviewManager.getAppReviewSecondDialog())
        } else {
            if (!appReviewManager.dialogAlreadyShowed()) {
                appReviewInternalController.start()
            }
        }
    }
    /**
     * A null mediaId repeats the whole creation path; otherwise this fetches the broadcasts and
     * selects the requested media, without storing broadcastList or touching the schedule.
     */
    fun onMediaSelected(
        mediaId: Int? = null
    ) = viewModelScope.launch(Dispatchers.IO) {
        if (mediaId == null) {
            onViewCreated()
            return@launch
        }

        try {
            getLocalLocation()

            val affiliateCode = locationProvider.getLocation()?.let {
                affiliateCodeService.checkAffiliateCode(lat = it.latitude.toString(), longitude = it.longitude.toString())
            }

            // With no location, an empty affiliate code is passed.
            val broadcasts = broadcastsFetcher.tryFetchNowBroadcasts(affiliateCode ?: "")

            dimensionSetter.setCmChannelCount(broadcasts.size)
            // Exhibition is enabled only while broadcastsFetcher.getLocal() is empty at this
            // point.
            exhibitionSender.setEnable(isGetBroadcastSuccessFirstTime())
            exhibitionSender.sendIfEnabled()

            val broadcast = broadcastsFetcher.get(mediaId)
            lastSelectedBroadcast = broadcast
            val selectedViewModel = ChannelViewModelMapper.from(broadcast, isAuthorized(broadcast.media?.serviceId))

            withContext(Dispatchers.Main) {
                selectMedia(broadcasts, selectedViewModel)
            }
        } catch (e: IOException) {
            withContext(Dispatchers.Main) {
                onFetchBroadcastsFailure()
            }
        } catch (e: BroadcastNotFoundException) {
            withContext(Dispatchers.Main) {
                onFetchBroadcastsFailure()
            }
        }
    }

    /**
     * Hides the retry view first, then repeats the location read and fetch; a new failure shows it
     * again through onFetchBroadcastsFailure.
     */
    fun onClickRetry() {
        viewRef.get()?.hideRetry()
        getLocalLocation()
        fetchBroadcasts()
        eventSender.sendClickConnectionless()
    }

    fun onClickActivateGpsLocation() {
        activateGps()
    }

    fun sendGeofenceScreenView() {
        screenSender.sendGeofenceScreen()
    }

    fun sendGeoblockScreenView() {
        screenSender.sendGeoblockScreen()
    }

    /**
     * Order matters: the list is cached first, the old broadcast schedule is cancelled before the
     * new one is set, and only then is the view updated on Main.
     */
    private fun fetchBroadcasts() = viewModelScope.launch(Dispatchers.IO) {
        try {
            val affiliateCode = locationProvider.getLocation()?.let {
                affiliateCodeService.checkAffiliateCode(lat = it.latitude.toString(), longitude = it.longitude.toString())
            }
            val broadcasts = broadcastsFetcher.tryFetchNowBroadcasts(affiliateCode ?: "").also {
                broadcastList = it
            }

            dimensionSetter.setCmChannelCount(broadcasts.size)
            exhibitionSender.setEnable(isGetBroadcastSuccessFirstTime())
            exhibitionSender.sendIfEnabled()

            cancelOldSchedule()
            setSchedule(broadcasts)

            withContext(Dispatchers.Main) {
                // A pending deeplink takes precedence over the last selected broadcast.
                if (hasDeeplink()) {
                    selectMediaFromDeeplink(broadcasts)
                } else {
                    val selectedViewModel = lastSelectedBroadcast?.let {
                        ChannelViewModelMapper.from(it, isAuthorized(it.media?.serviceId))
                    }
                    selectMedia(broadcasts, selectedViewModel)
                    // The load time is stopped as a success only on this branch; failures stop it
                    // with false.
                    stopInteractionTimeMetter(true)
                }
            }
        } catch (e: IOException) {
            withContext(Dispatchers.Main) {
                onFetchBroadcastsFailure()
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread; onMediaSelected calls it from IO.
     */
    fun getLocalLocation() {
        location = try {
            locationProvider.getLocation()
        } catch (ignored: LocationNotAccessibleException) {
            null
        }
    }

    /**
     * Touches the view, so callers switch to Main before calling it.
     */
    fun onFetchBroadcastsFailure() {
        viewRef.get()?.showRetry()
        screenSender.sendConnectionlessScreen()
        exhibitionSender.setEnable(false)
        stopInteractionTimeMetter(false)
    }

    /**
     * Index precedence: a given selectedViewModel wins, matched by comparing the media id's string
     * with its id; otherwise the view's current selection is used. For media ids [10, 20, 30] and
     * id "20", the index is 1. No match leaves -1 or null.
     */
    fun selectMedia(broadcasts: List<Broadcast>, selectedViewModel: ChannelVO? = null) {
        var indexOfBroadcast = getIndexOfSelectedBroadcast(broadcasts)
        if (selectedViewModel != null) {
            indexOfBroadcast = broadcasts.indexOfFirst { it.media?.id.toString() == selectedViewModel.id }
        }

        if (isFirstTime) {
            val viewModels = broadcasts.map { ChannelViewModelMapper.from(it, isAuthorized(it.media?.serviceId)) }
            viewRef.get()?.load(viewModels, indexOfBroadcast)
            isFirstTime = false
        } else {
            updateChannelNavigation(indexOfBroadcast, broadcasts)
        }

        // Playback starts only with a non-empty list, when the view is not already playing and not
        // moving to the background.
        if (broadcasts.isNotEmpty() && viewRef.get()?.isPlaying() != true && viewRef.get()?.onMoveToBackground() != true) {
            // A selection that is no longer in the list falls back to the first broadcast
            val broadcast = broadcasts[indexOfBroadcast?.takeIf { it != -1 } ?: 0]
            viewRef.get()?.play(broadcast)
        }
    }

    /**
     * Always performs a full load and plays, without checking isFirstTime or whether the view is
     * already playing.
     */
    fun selectMediaFromDeeplink(broadcasts: List<Broadcast>) {
        // Index 0 is used when no broadcast slug matches the deeplink; nothing is played when the
        // list is empty.
        val deeplinkBroadcastIndex = getDeeplinkBroadcastIndex(broadcasts) ?: 0
        val viewModels = broadcasts.map { ChannelViewModelMapper.from(it, isAuthorized(it.media?.serviceId)) }
        viewRef.get()?.load(viewModels, deeplinkBroadcastIndex)
        broadcasts.getOrNull(deeplinkBroadcastIndex)?.let { viewRef.get()?.play(it) }
    }

    /**
     * A -1 index becomes 0, while null is passed through to update unchanged.
     */
    private fun updateChannelNavigation(broadcastIndex: Int?, broadcasts: List<Broadcast>) {
        val index = if (broadcastIndex == -1) 0 else broadcastIndex
        val viewModels = broadcasts.map { ChannelViewModelMapper.from(it, isAuthorized(it.media?.serviceId)) }
        viewRef.get()?.update(viewModels, index)
    }

    fun hasDeeplink(): Boolean {
        return deeplinkProviderRef.get()?.deeplinkIntentParameter != null
    }

    /**
     * Returns null when the provider was collected, has no parameter, or no channel slug equals
     * it.
     */
    private fun getDeeplinkBroadcastIndex(broadcasts: List<Broadcast>): Int? {
        var deeplinkBroadcastIndex: Int? = null

        deeplinkProviderRef.get()?.let {
            it.deeplinkIntentParameter?.run {
                val index = getIndexOfBroadcast(broadcasts, this)

                if (index != -1) {
                    deeplinkBroadcastIndex = index
                }
            }
        }

        return deeplinkBroadcastIndex
    }

    /**
     * True when the fetcher's local cache is empty.
     */
    fun isGetBroadcastSuccessFirstTime(): Boolean {
        return broadcastsFetcher.getLocal().isEmpty()
    }

    /**
     * The view's selected value is parsed with toInt and matched against media ids; a missing
     * match gives null rather than -1.
     */
    private fun getIndexOfSelectedBroadcast(broadcasts: List<Broadcast>): Int? {
        val id = viewRef.get()?.getSelected()?.toInt()
        val index = broadcasts.indexOfFirst { it.media?.id == id }

        return if(index != -1) index else null
    }

    private fun getIndexOfBroadcast(broadcasts: List<Broadcast>, channelSlug: String): Int {
        return broadcasts.indexOfFirst { it.channel.slug == channelSlug }
    }

    /**
     * If either schedule asks for it, both are scheduled with the same listener, which rereads the
     * location and refetches. Only broadcastSchedule receives the list.
     */
    fun setSchedule(broadcasts: List<Broadcast>) {
        if (broadcastSchedule.shouldSchedule() || remoteConfigSchedule.shouldSchedule()) {
            val listener = object : SchedulerListener {
                override fun scheduleBroadcastUpdateTime() {
                    getLocalLocation()
                    fetchBroadcasts()
                }
            }

            broadcastSchedule.schedule(listener, broadcasts)
            remoteConfigSchedule.schedule(listener)
        }
    }

    /**
     * Only broadcastSchedule is cancelled here; remoteConfigSchedule is left as it is.
     */
    fun cancelOldSchedule() {
        if (broadcastSchedule.isScheduled()) {
            broadcastSchedule.cancelSchedule()
        }
    }

    /**
     * The finally block makes fetchBroadcasts run whether the location fetch succeeds, is
     * inaccessible, or throws anything else.
     */
    private fun fetchLocation() {
        viewModelScope.launch(Dispatchers.Default) {
            location = try {
                locationProvider.fetchLocation()
            } catch (ignored: LocationNotAccessibleException) {
                null
            } finally {
                fetchBroadcasts()
            }
        }
    }

    private fun activateGps() {
        locationRequester.activateGps(this)
    }

    /**
     * Called by LocationRequester after activateGps passes this controller as the callback.
     */
    override fun onLocationAccessPermitted() {
        fetchLocation()
    }

    fun selectedBroadcastChanged(mediaId: Int) = viewModelScope.launch(Dispatchers.IO) {
        try {
            // On IOException or BroadcastNotFoundException the previous selection is kept.
            lastSelectedBroadcast = broadcastsFetcher.get(mediaId)
        } catch (ignored: IOException) {
        } catch (ignored: BroadcastNotFoundException) {
        }
    }

    /**
     * The flag lives on LoadTimeMetter itself, so the stop is recorded once for all controllers,
     * whichever outcome comes first.
     */
    fun stopInteractionTimeMetter(isSuccess: Boolean) {
        if (!LoadTimeMetter.stopWasAlreadyCalled) {
            loadTime.stop(isSuccess)
            LoadTimeMetter.stopWasAlreadyCalled = true
        }
    }

    /**
     * Shows the subscriber club for each matching channel in each provider package, and only when
     * the channel requires a user team and the user has a glbid.
     */
    fun verifySubscriberClub(broadcast: Broadcast) {
        if (broadcast.channel.requireUserTeam) {
            authManager.providers?.forEach { provider ->
                provider.channelsInPackage.forEach { channel ->
                    if (channel.serviceId == broadcast.media?.serviceId) {
                        authManager.user?.glbid?.let {
                            viewRef.get()?.showSubscriberClub(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Positions outside the cached list send 0, an empty slug and an empty program name. The
     * program name comes from the first slot, falling back to the media headline.
     */
    fun onChannelClickEventRegister(position: Int) {
        val broadcast = broadcastList?.getOrNull(position)

        val channelId = broadcast?.media?.id ?: 0
        val channelSlug = broadcast?.channel?.slug ?: ""
        val programName = broadcast?.slots?.getOrNull(0)?.programName
            ?: broadcast?.media?.headline ?: ""

        eventSender.sendChannelNavigationClick(channelSlug, position, programName, channelId)
    }

    /**
     * The channel name, not its slug, is passed as channelSlug; with no selection it is empty.
     */
    fun onClickDeniedSubscriberTapumeEventRegister(
        label: String,
        objective: String? = null
    ) {
        val channelName = lastSelectedBroadcast?.channel?.name ?: ""

        eventSender.sendTapumeClickEvent(
            channelSlug = channelName,
            label = label,
            objective = objective
        )
    }

    fun onShowDeniedSubscriberTapumeEventRegister() {
        val channelName = lastSelectedBroadcast?.channel?.name ?: ""

        eventSender.sendTapumeNonInteractionEvent(channelName)
    }

    /**
     * True when any provider's package has a channel with this service id; null providers give
     * false.
     */
    fun isAuthorized(channelServiceId: Int?): Boolean {
        return authManager.providers?.any { provider ->
            provider.channelsInPackage.any { channel ->
                channel.serviceId == channelServiceId
            }
        } ?: false
    }

    /**
     * Indexes the list cached by fetchBroadcasts, returning null before the first fetch or when
     * out of range.
     */
    fun getBroadcast(position: Int): Broadcast? {
        return broadcastList?.getOrNull(position)
    }

}
