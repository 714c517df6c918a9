/*
 * Decides whether a selected media may play, then plays it locally, casts it, or shows a denial or
 * error screen. selectMedia asks CanPlayPolicy for a Permission through a callback. It stores the
 * media as selectedMedia and routes by permission to play/cast or to one of the denial screens.
 * play registers an error callback whose handlers show error screens, and most of their retry
 * actions, like the login and associate callbacks, re-enter selectMedia with the stored media.
 * Views are held weakly, so any view call is skipped once the view is gone. Start/stop timing uses
 * flags held on the meter classes, so those flags are shared by every controller.
 */
package com.selvoro.globosatplay.player

import android.content.Context
import com.selvoro.globosatplay.analytics.dimension.cdchannelpermission.CdChannelPermission
import com.selvoro.globosatplay.analytics.dimension.cdchannelpermission.PermissionType
import com.selvoro.globosatplay.analytics.event.EventSender
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.chromecast.Chromecast
import com.selvoro.globosatplay.performance.bufferingtime.BufferingTimeMetter
import com.selvoro.globosatplay.performance.firstplaytime.FirstPlayTimeMetter
import com.selvoro.globosatplay.player.canplay.CanPlayPolicy
import com.selvoro.globosatplay.player.canplay.Permission
import com.selvoro.globosatplay.player.error.Error
import com.selvoro.globosatplay.player.error.ErrorPresenter
import com.selvoro.globosatplay.player.error.ErrorView
import com.selvoro.globosatplay.player.navigator.PlayerNavigator
import com.selvoro.globosatplay.player.player.CastMetadata
import com.selvoro.globosatplay.player.player.ExitPlayerListener
import com.selvoro.globosatplay.player.player.FullScreenListener
import com.selvoro.globosatplay.player.player.Player
import com.selvoro.globosatplay.player.position.VideoPosition
import com.selvoro.globosatplay.player.position.mapper.VideoPositionViewModelMapper
import com.selvoro.globosatplay.player_entity.Media
import com.selvoro.globosatplay.videoentity.Video
import com.selvoro.playground.globoauth.ServiceType
import com.selvoro.playground.globoauth.exception.GloboAuthException
import com.selvoro.playground.globoauth.getprovider.Provider
import java.lang.ref.WeakReference

/**
 * The views are held only through weak references, so this controller does not keep them alive,
 * and a null view turns every view call into a no-op.
 */
open class PlayerController(
    view: PlayerView?,
    errorView: ErrorView?,
    private val screenSender: ScreenSender,
    private val auth: AuthManager,
    private val player: Player,
    internal val canPlayPolicy: CanPlayPolicy,
    private val cdChannelPermission: CdChannelPermission,
    private val navigator: PlayerNavigator,
    internal val chromecast: Chromecast,
    private val eventSender: EventSender,
    private var castMetadata: CastMetadata,
    bufferingTimeMetter: BufferingTimeMetter,
    firstPlayTimeMetter: FirstPlayTimeMetter
) : FullScreenListener, ExitPlayerListener {

    protected val consumptionViewRef: WeakReference<PlayerView> = WeakReference(view)
    internal val errorViewRef: WeakReference<ErrorView> = WeakReference(errorView)
    /**
     * Assigned inside the permission callback before routing. Resume, error retries and
     * association success replay it through selectMedia.
     */
    protected var selectedMedia: Media? = null
    /**
     * Set true when login starts and cleared in every login callback. While it is true,
     * onViewResumed does not re-select, because the login callbacks call selectMedia themselves.
     */
    internal var isFromLogin: Boolean = false

    private var bufferingTime: BufferingTimeMetter = bufferingTimeMetter
    private var firstPlayTime: FirstPlayTimeMetter = firstPlayTimeMetter

    var currentVideo: Video? = null

    /**
     * Registers this controller for full-screen and exit events. Then starts both meters, which
     * run at most once per process because of their class-level flags.
     */
    fun onViewCreated() {
        player.setFullScreenListener(this)
        player.setExitPlayerListener(this)
        startTimeToFirstPlayMetter()
        startTimeToBufferingMetter()
    }

    open fun onViewPaused() {
        player.pause()
    }

    open fun onViewHidden() {
        player.pause()
    }

    /**
     * Returning to the view replays the last selected media, so the permission is checked again
     * rather than trusting the earlier result.
     */
    fun onViewResumed() {
        if (!isFromLogin)
            selectedMedia?.let { media -> selectMedia(media) }
    }

    /**
     * Pauses first so nothing keeps playing while the asynchronous check runs. If verify never
     * calls back, neither selectedMedia nor postExecution changes.
     */
    fun selectMedia(media: Media, postExecution: (() -> Unit)? = null) {
        player.pause()
        canPlayPolicy.verify(media) { permission ->
            selectedMedia = media

            when (permission) {
                Permission.PERMITTED -> {
                    cdChannelPermission.set(PermissionType.HAS_PERMISSION)
                    permissionGranted(media)
                    releaseOrientationOnSmartphone()
                }
                // Unlike the other two denials, this branch leaves the channel permission
                // dimension unchanged.
                Permission.REQUIRES_FREE_USER -> {
                    permissionDeniedFreeUser(media)
                    lockPortraitOnSmartphone()
                }
                Permission.REQUIRES_SUBSCRIBER_USER -> {
                    cdChannelPermission.set(PermissionType.NOT_SUBSCRIBER)
                    permissionDeniedSubscriber(media)
                    lockPortraitOnSmartphone()
                }
                // Orientation is neither locked nor released here, so it keeps whatever the
                // previous media set.
                Permission.PARENTAL_CONTROL_BLOCK -> {
                    permissionDeniedParentalControl(Error.PARENTAL_CONTROL.code, media)
                }
                else -> {
                }
            }

            // Runs after every branch, including the empty else for permissions not listed above.
            postExecution?.invoke()
        }
    }

    /**
     * The url is a format pattern that receives the id. For example, "v/%s" with id 42 gives
     * "v/42". When both ids are null, %s or %d prints the text "null".
     */
    fun setupShareSettings(message: String, url: String, mediaId: Int? = null) {

        val id = mediaId ?: selectedMedia?.id

        val shareUrl = String.format(url, id)

        player.setShareMessage(message)
        player.setShareUrl(shareUrl)
    }

    fun onShareClickEvent() {

        val videoTitle = currentVideo?.titleHeadline
        // A non-numeric id string becomes null instead of throwing.
        val videoId = currentVideo?.id?.toIntOrNull()

        eventSender.sendShareClick(videoTitle, videoId)
    }

    fun adjustVolume(volume: Float) {
        player.adjustVolume(volume)
    }

    fun getSelectedMediaId(): Int? {
        return selectedMedia?.id
    }

    protected open fun permissionGranted(media: Media) {
        playOrCast(media)
    }

    /**
     * Removes the player before showing a screen. Logged users get associate and help actions.
     * Anonymous users trigger the login-screen event and get a login action.
     */
    protected open fun permissionDeniedFreeUser(media: Media) {
        player.remove()
        consumptionViewRef.get()?.hideTapumes()

        if (auth.isLogged) {
            consumptionViewRef.get()?.showDeniedFreeUserTapume(
                { onClickAssociate(media.mediaServiceId) },
                { navigator.navigateWebHelpCentral() })
        } else {
            screenSender.sendLoginScreen()
            consumptionViewRef.get()?.showDeniedAnonymousUserTapume {
                onClickLogin(media)
            }
        }
    }

    /**
     * Everything runs inside the view's let, so with no live view nothing happens, not even
     * player.remove. The anonymous branch shows the login screen without sending the login-screen
     * event that permissionDeniedFreeUser sends.
     */
    protected open fun permissionDeniedSubscriber(media: Media) {
        consumptionViewRef.get()?.let { view ->
            view.hideTapumes()

            if (auth.isLogged) {

                val user = auth.user
                val providers = user?.providers ?: emptyList()
                val otts = user?.ottIDs ?: emptyList()

                // A logged user with neither providers nor OTT ids is treated as a free user.
                if (providers.isNotEmpty() || otts.isNotEmpty()) {

                    if (auth.user?.serviceType == ServiceType.FREE) {
                        permissionDeniedFreeUser(media)
                        return
                    }

                    // For a paying user, a local channel match overrides the policy's denial and
                    // plays anyway.
                    if (isChannelAuthorized(media.mediaServiceId, providers, otts)) {
                        permissionGranted(media)
                        view.hideTapumes()
                        return
                    }

                    player.remove()

                    // FREE users already returned above, so in practice OTT users get the
                    // free-user screen and everyone else gets the subscriber screen.
                    if (auth.user?.serviceType == ServiceType.OTT
                        || auth.user?.serviceType == ServiceType.FREE
                    ) {
                        view.showDeniedFreeUserTapume(
                            { onClickAssociate(media.mediaServiceId) },
                            { navigator.navigateWebHelpCentral() })
                    } else {
                        view.showDeniedSubscriberTapume(
                            { onClickAssociate(media.mediaServiceId) },
                            { navigator.navigateWebHelpCentral() })
                    }
                } else {
                    permissionDeniedFreeUser(media)
                }
            } else {
                view.showDeniedAnonymousUserTapume {
                    onClickLogin(media)
                }
            }
        }
    }

    private fun lockPortraitOnSmartphone() = consumptionViewRef.get()?.lockPortraitOnSmartphone()

    private fun releaseOrientationOnSmartphone() = consumptionViewRef.get()?.releaseOrientationOnSmartphone()

    // Authorized when any channel of any provider matches the service, or the service is among the OTT ids
    private fun isChannelAuthorized(
        serviceId: Int? = null,
        providers: List<Provider>,
        otts: List<String>
    ): Boolean {
        // The OTT check sits inside the channel loop, so OTT ids count only when some provider has
        // at least one channel. For example, empty providers with otts ["5"] and serviceId 5
        // returns false.
        providers.forEach { provider ->
            provider.channelsInPackage.forEach { channel ->
                if ((channel.serviceId == serviceId)
                    || (isOTTAuthorized(serviceId, otts))
                ) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Compares the id's string form. Service 12 matches "12" but not "012", and a null id matches
     * only the text "null".
     */
    private fun isOTTAuthorized(
        serviceId: Int?,
        providers: List<String>
    ): Boolean {
        return if (providers.isNotEmpty()) {
            providers.contains(serviceId.toString())
        } else {
            false
        }
    }

    /**
     * An active cast session takes priority over local playback.
     */
    private fun playOrCast(media: Media) {
        if (chromecast.isConnected()) {
            cast(media)
        } else {
            play(media, hasBackButton = true)
        }
    }

    /**
     * Callbacks are registered again on every play, so they always capture the current media for
     * error handling. The meters stop once playback is requested.
     */
    protected open fun play(
        media: Media,
        isLoop: Boolean = false,
        hasBackButton: Boolean = false,
        isMuted: Boolean = false
    ) {
        player.onError { error -> handleError(error, media) }
        player.onVideoPositionChanged { videoPosition -> onVideoPositionChanged(videoPosition) }

        consumptionViewRef.get()?.hideTapumes()
        player.play(media, isLoop, false, hasBackButton, isMuted)

        stopTimeToFirstPlayMetter()
        stopTimeToBuffering()
    }

    /**
     * Used to skip recasting the same media while a session is connected. Equality follows Media's
     * equals.
     */
    private var lastCastedMedia: Media? = null

    /**
     * lastCastedMedia is recorded before the view check, so if the view is gone nothing is cast,
     * yet a later call with the same media returns early while connected.
     */
    protected open fun cast(media: Media) {

        if (chromecast.isConnected() && media == lastCastedMedia) return

        player.remove()
        lastCastedMedia = media

        val options = HashMap<String, Any>()
        val user = auth.user

        consumptionViewRef.get()?.let { context ->

            var subtitle = DEFAULT_SUBTITLE
            var audio = DEFAULT_AUDIO

            // Preferences are read only when the view is itself a Context. Otherwise the "off"
            // subtitle and "pt" audio defaults are sent.
            if (context is Context) {
                val sharedPref = context.getSharedPreferences(
                    context.getString(R.string.shared_preference_key), Context.MODE_PRIVATE
                )
                subtitle = sharedPref.getString(context.getString(R.string.shared_preference_subtitle_preference), DEFAULT_SUBTITLE)
                        ?: DEFAULT_SUBTITLE
                audio = sharedPref.getString(context.getString(R.string.shared_preference_audio_preference), DEFAULT_AUDIO)
                        ?: DEFAULT_AUDIO
            }

            // A logged user supplies their glbid and true. Anonymous casting sends an empty id and
            // false.
            if (user != null) {
                castMetadata.getOptions(user.glbid, true, subtitle, audio)
            } else {
                castMetadata.getOptions("", false, subtitle, audio)
            }.also {
                chromecast.cast(media, it)
            }
        }
    }

    private fun onVideoPositionChanged(videoPosition: VideoPosition) {
        consumptionViewRef.get()?.videoPositionChanged(VideoPositionViewModelMapper.map(videoPosition))
    }

    /**
     * AUTHENTICATION_REQUIRED reuses the subscriber denial flow, and PARENTAL_CONTROL reuses the
     * same screen as selectMedia. Any other error is ignored.
     */
    private fun handleError(error: Error, media: Media) {
        when (error) {
            Error.AUTHENTICATION_REQUIRED -> permissionDeniedSubscriber(media)
            Error.UNAUTHORIZED_DEVICE -> showUnauthorizedDeviceError(error.code)
            Error.GEOBLOCKED -> showGeoblockedError(error.code)
            Error.GEOFENCED -> showGeofencedError(error.code)
            Error.UNAVAILABLE_LOCATION -> showUnavailableLocationError(error.code)
            Error.SIMULTANEOUS_ACCESS -> showSimultaneousAccessError(error.code)
            Error.VIDEO_NOT_FOUND -> showVideoNotFoundError(error.code)
            Error.RESTRICTED_CONTENT -> showRestrictedContentError(error.code)
            Error.EXOPLAYER_ERROR -> showExoplayerError(error.code)
            Error.CONNECTION_ERROR -> showConnectionError(error.code)
            Error.UNKNOW_ERROR -> showUnknowError(error.code)
            Error.PARENTAL_CONTROL -> permissionDeniedParentalControl(error.code, media)
            else -> {
            }
        }
    }

    /**
     * The retry action logs out and then starts a fresh login with no callback, so the media is
     * not re-selected afterwards.
     */
    private fun showUnauthorizedDeviceError(errorCode: Int) {
        val unauthorizedError = ErrorPresenter().getUnauthorizedDevice(errorCode)
        errorViewRef.get()?.showError(unauthorizedError, {
            auth.logout()
            auth.login()
        })
    }

    /**
     * Geoblocked, geofenced and restricted content pass a null action, so these screens offer no
     * retry.
     */
    private fun showGeoblockedError(errorCode: Int) {
        val geoblockedError = ErrorPresenter().getGeoblocked(errorCode)

        screenSender.sendGeoblockScreen()
        errorViewRef.get()?.showError(geoblockedError, null)
    }

    private fun showGeofencedError(errorCode: Int) {
        val geofencedError = ErrorPresenter().getGeofenced(errorCode)

        screenSender.sendGeofenceScreen()
        errorViewRef.get()?.showError(geofencedError, null)
    }

    private fun showUnavailableLocationError(errorCode: Int) {
        val unavailbleError = ErrorPresenter().getUnavailableLocation(errorCode)

        errorViewRef.get()?.showError(unavailbleError, {
            selectedMedia?.let { selectMedia(it) }
        })
    }

    private fun showSimultaneousAccessError(errorCode: Int) {
        val simultaneousAccessError = ErrorPresenter().getSimultaneousAccess(errorCode)

        errorViewRef.get()?.showError(simultaneousAccessError, {
            selectedMedia?.let { selectMedia(it) }
        })
    }

    private fun showVideoNotFoundError(errorCode: Int) {
        val videoNotFoundError = ErrorPresenter().getVideoNotFound(errorCode)

        errorViewRef.get()?.showError(videoNotFoundError, {
            selectedMedia?.let { selectMedia(it) }
        })
    }

    private fun showRestrictedContentError(errorCode: Int) {
        val restrictedContentError = ErrorPresenter().getRestrictedContent(errorCode)

        errorViewRef.get()?.showError(restrictedContentError, null)
    }

    /**
     * Removes the player before retrying, unlike the other retries, which only re-select.
     */
    private fun showExoplayerError(errorCode: Int) {
        val exoplayerError = ErrorPresenter().getExoplayerError(errorCode)

        errorViewRef.get()?.showError(exoplayerError, {
            player.remove()
            selectedMedia?.let { selectMedia(it) }
        })
    }

    private fun showUnknowError(errorCode: Int) {
        val unknowError = ErrorPresenter().getUnknowError(errorCode)

        errorViewRef.get()?.showError(unknowError, {
            selectedMedia?.let { selectMedia(it) }
        })
    }

    private fun showConnectionError(errorCode: Int) {
        val connectionError = ErrorPresenter().getConnectionError(errorCode)

        errorViewRef.get()?.showError(connectionError, {
            selectedMedia?.let { selectMedia(it) }
        })
    }

    protected open fun permissionDeniedParentalControl(errorCode: Int, media: Media) {
        consumptionViewRef.get()?.showDeniedParentalControlTapume()
    }

    /**
     * Click handlers update both the player and the view. The onEnter/onExit variants below change
     * only the player, for when the view already switched.
     */
    override fun onClickEnterFullScreen() {
        player.enterFullScreen()
        consumptionViewRef.get()?.enterFullScreen()
    }

    override fun onClickExitFullScreen() {
        player.exitFullScreen()
        consumptionViewRef.get()?.exitFullScreen()
    }

    fun onEnterFullScreen() {
        player.enterFullScreen()
    }

    fun onExitFullScreen() {
        player.exitFullScreen()
    }

    /**
     * The guard flags live on the meter classes and are never reset here, so the first controller
     * to start a meter wins and later controllers skip it.
     */
    private fun startTimeToFirstPlayMetter() {

        if (FirstPlayTimeMetter.startWasAlreadyCalled) return

        firstPlayTime.start()
        FirstPlayTimeMetter.startWasAlreadyCalled = true
    }

    private fun startTimeToBufferingMetter() {

        if (BufferingTimeMetter.startWasAlreadyCalled) return

        bufferingTime.start()
        BufferingTimeMetter.startWasAlreadyCalled = true
    }

    private fun stopTimeToFirstPlayMetter() {

        if (FirstPlayTimeMetter.stopWasAlreadyCalled) return

        firstPlayTime.stop()
        FirstPlayTimeMetter.stopWasAlreadyCalled = true
    }

    private fun stopTimeToBuffering() {

        if (BufferingTimeMetter.stopWasAlreadyCalled) return

        bufferingTime.stop()
        BufferingTimeMetter.stopWasAlreadyCalled = true
    }

    /**
     * Marks login as in progress so resume does not re-select the media meanwhile.
     */
    fun onClickLogin(media: Media) {
        isFromLogin = true
        auth.login(object : AuthManager.LoginCallback {
            override fun onError(globoAuthException: GloboAuthException) {
                // A login failure is shown as the unknown-error screen carrying the
                // CONNECTION_ERROR code. Its retry replays selectedMedia rather than the media
                // passed in.
                val unknowError = ErrorPresenter().getUnknowError(Error.CONNECTION_ERROR.code)
                errorViewRef.get()?.showError(unknowError, {
                    selectedMedia?.let { selectMedia(it) }
                })
                isFromLogin = false
            }

            override fun onCancel() {
                isFromLogin = false
                selectMedia(media)
            }

            // Re-selects after login. When casting, it verifies a second time and shows the cast
            // view only if the media is permitted.
            override fun onSuccess() {
                isFromLogin = false
                selectMedia(media)
                if (chromecast.isConnected())
                    canPlayPolicy.verify(media) { permission ->
                        when (permission) {
                            Permission.PERMITTED -> consumptionViewRef.get()?.showCustomViewCast()
                            else -> {
                            }
                        }
                    }
            }

        })
    }

    /**
     * Success replays the stored media so the new association is checked. Errors are silently
     * ignored.
     */
    private fun onClickAssociate(serviceId: Int) {
        auth.associateProvider(serviceId, object :
            AuthManager.AssociateCallback {
            override fun onSuccess() {
                selectedMedia?.let { selectMedia(it) }
            }

            override fun onError(globoAuthException: GloboAuthException) {
            }
        }, true)
    }

    override fun onClickExitPlayer() {
        consumptionViewRef.get()?.exitPlayer()
    }

    /**
     * DEFAULT_SUBTITLE and DEFAULT_AUDIO are used when the view is not a Context or the preference
     * is missing.
     */
    companion object {
        private const val SHARED_PREFERENCE_PRIVATE_MODE = Context.MODE_PRIVATE
        private const val DEFAULT_SUBTITLE = "off"
        private const val DEFAULT_AUDIO = "pt"
    }
}
