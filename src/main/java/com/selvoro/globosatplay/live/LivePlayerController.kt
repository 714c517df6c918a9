/*
 * Drives the live channel screen on top of the shared PlayerController. It turns a chosen
 * broadcast into a Media using the current device location, records it as lastSelectedMedia, and
 * hands it to selectMedia. The overridden play, cast and permission callbacks switch the LiveView
 * between granted and denied channel navigation modes. They also show or hide the geofence and
 * geoblocked tapumes on the GeofenceView. Both views are held through weak references, so each
 * call on them is skipped once the view is gone. A cast disconnection reselects the last media,
 * and a language change from the cast device is sent to upa and saved in shared preferences.
 */
package com.selvoro.globosatplay.live

import android.content.Context
import android.util.Log
import com.selvoro.globosatplay.analytics.dimension.DimensionSetter
import com.selvoro.globosatplay.analytics.dimension.cdchannelpermission.CdChannelPermission
import com.selvoro.globosatplay.analytics.dimension.cdchannelpermission.PermissionType
import com.selvoro.globosatplay.analytics.dimension.cdvideo.CdVideo
import com.selvoro.globosatplay.analytics.event.EventSender
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.broadcast.Broadcast
import com.selvoro.globosatplay.broadcast.usecases.getbroadcast.BroadcastNotFoundException
import com.selvoro.globosatplay.broadcast.usecases.getbroadcast.BroadcastsFetcher
import com.selvoro.globosatplay.chromecast.Chromecast
import com.selvoro.globosatplay.core.extensions.getTAG
import com.selvoro.globosatplay.core.mute.MutedManager
import com.selvoro.globosatplay.geofencing.location.LocationProvider
import com.selvoro.globosatplay.geofencing.permission.request.LocationRequester
import com.selvoro.globosatplay.geofencing.view.GeofenceView
import com.selvoro.globosatplay.live.view.LiveView
import com.selvoro.globosatplay.performance.bufferingtime.BufferingTimeMetter
import com.selvoro.globosatplay.performance.firstplaytime.FirstPlayTimeMetter
import com.selvoro.globosatplay.player.PlayerController
import com.selvoro.globosatplay.player.PlayerView
import com.selvoro.globosatplay.player.R
import com.selvoro.globosatplay.player.canplay.CanPlayPolicy
import com.selvoro.globosatplay.player.canplay.Permission
import com.selvoro.globosatplay.player.error.ErrorView
import com.selvoro.globosatplay.player.mapper.MediaMapper
import com.selvoro.globosatplay.player.navigator.PlayerNavigator
import com.selvoro.globosatplay.player.player.CastMetadata
import com.selvoro.globosatplay.player.player.Player
import com.selvoro.globosatplay.player_entity.Media
import com.selvoro.globosatplay.upa.Upa
import kotlinx.coroutines.runBlocking
import tv.com.selvoro.globocastsdk.api.models.LanguageSettings
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * Only the constructor parameters marked private val become fields of this class; the others go
 * straight to PlayerController, and liveView and geofenceView are kept only as weak references.
 */
class LivePlayerController(liveView: LiveView,
                           playerView: PlayerView,
                           errorView: ErrorView,
                           geofenceView: GeofenceView,
                           screenSender: ScreenSender,
                           private val broadcastsFetcher: BroadcastsFetcher,
                           private val mediaMapper: MediaMapper,
                           private val player: Player,
                           private val dimensionSetter: DimensionSetter,
                           private val cdChannelPermission: CdChannelPermission,
                           private val locationProvider: LocationProvider,
                           private val locationRequester: LocationRequester,
                           private val cdVideo: CdVideo,
                           private val eventSender: EventSender,
                           private val auth: AuthManager,
                           canPlayPolicy: CanPlayPolicy,
                           playerNavigator: PlayerNavigator,
                           chromecast: Chromecast,
                           bufferingTimeMetter: BufferingTimeMetter,
                           firstPlayTimeMetter: FirstPlayTimeMetter,
                           private val upa: Upa,
                           metadata: CastMetadata,
                           private val mutedManager: MutedManager) :
    PlayerController(
        playerView, errorView, screenSender, auth, player,
        canPlayPolicy, cdChannelPermission, playerNavigator,
        chromecast, eventSender, metadata, bufferingTimeMetter, firstPlayTimeMetter
    ) {

    // Held weakly so this controller does not keep the view alive; every use goes through get()
    // and does nothing when it returns null.
    private val liveViewRef: WeakReference<LiveView> = WeakReference(liveView)
    private val geofenceViewRef = WeakReference(geofenceView)

    // Set by play, cast, broadcast selection and EPG selection, read back by the id and thumb
    // getters, and reselected after a cast disconnection; it stays null until the first selection.
    private var lastSelectedMedia: Media? = null

    override fun play(media: Media, isLoop: Boolean, hasBackButton: Boolean, isMuted: Boolean) {
        lastSelectedMedia = media
        hideGeofenceTapume()
        liveViewRef.get()?.setChannelNavigationPermissionGrantedMode()
        // hasBackButton is always passed as false, and the muted flag comes from mutedManager
        // instead of the isMuted argument.
        super.play(media, isLoop, false, mutedManager.shouldShowMutedView)
    }

    override fun cast(media: Media) {
        // Mirrors play for casting: records the media, clears the geofence tapume and sets granted
        // navigation mode before delegating.
        lastSelectedMedia = media
        hideGeofenceTapume()
        liveViewRef.get()?.setChannelNavigationPermissionGrantedMode()
        super.cast(media)
    }

    override fun permissionDeniedFreeUser(media: Media) {
        super.permissionDeniedFreeUser(media)
        hideGeofenceTapume()
        liveViewRef.get()?.setChannelNavigationPermissionDeniedMode()
        setPromotionalBannerFor(media)
    }

    override fun permissionDeniedSubscriber(media: Media) {
        hideGeofenceTapume()
        liveViewRef.get()?.setChannelNavigationPermissionDeniedMode()
        setPromotionalBannerFor(media)
        // Here the view is updated first and the base class is called last, while
        // permissionDeniedFreeUser calls the base class first.
        super.permissionDeniedSubscriber(media)
    }

    override fun permissionGranted(media: Media) {
        // A geofenced media with no known location waits on the geofence tapume until GPS
        // verification is disabled; after that it is blocked when geoblocked and played otherwise.
        // For example, geofenced=true, no location, verification disabled and geoblocked=false
        // reaches super.permissionGranted through the inner else branch.
        if (media.geofenced && !locationProvider.hasLocation()) {
            if (locationRequester.isVerificationDisabled()) {
                if (media.geoblocked) {
                    showGeoblockedTapume(media)
                } else {
                    hideGeoblockedTapume()
                    super.permissionGranted(media)
                }
            } else
                showGeofenceTapume()
        } else {
            hideGeoblockedTapume()
            // The muted view is shown before delegating to the base class, only when mutedManager
            // asks for it.
            if(mutedManager.shouldShowMutedView) {
                consumptionViewRef.get()?.showMutedView()
            }
            super.permissionGranted(media)
        }
    }

    override fun permissionDeniedParentalControl(errorCode: Int, media: Media) {
        super.permissionDeniedParentalControl(errorCode, media)
        liveViewRef.get()?.setChannelNavigationPermissionDeniedMode()
        setPromotionalBannerFor(media)
    }

    fun onViewDestroyed() {
        player.remove()
    }

    fun onTransmissionSelected(mediaId: Int) {
        try {
            // A missing broadcast only prints its stack trace; nothing is selected and
            // lastSelectedMedia keeps its earlier value.
            onBroadcastSelected(broadcastsFetcher.get(mediaId))
        } catch (error: BroadcastNotFoundException) {
            error.printStackTrace()
        }
    }

    fun onBroadcastSelected(broadcast: Broadcast) {
        // The location may be null, in which case the mapper receives null latitude and longitude.
        val location = locationProvider.getLocation()
        val media = mediaMapper.from(broadcast, location?.latitude, location?.longitude)
        lastSelectedMedia = media
        liveViewRef.get()?.selectedMediaChanged()

        // The trailing block is passed to selectMedia. Inside it the cast view is updated only
        // while a Chromecast is connected, with false for PERMITTED and true for any other
        // permission.
        selectMedia(media) {
            if (chromecast.isConnected()) {
                canPlayPolicy.verify(media) { permission ->
                    when (permission) {
                        Permission.PERMITTED -> liveViewRef.get()?.updateLiveCustomViewCast(false)
                        else -> liveViewRef.get()?.updateLiveCustomViewCast(true)
                    }
                }
            }
            // The channel position dimension is the broadcast's index in the fetcher's list.
            val index = broadcastsFetcher.indexOf(broadcast)
            dimensionSetter.setCdChannelPosition(index)

            val video = VideoMapper.from(broadcast)
            cdVideo.set(video)
            currentVideo = VideoEntityMapper.from(broadcast)

            // Uses the first slot's program name, or an empty string when the broadcast has no
            // slots.
            val programName = broadcast.slots.firstOrNull()?.programName ?: ""
            eventSender.sendClickChannel(programName)
        }
    }

    fun onEpgSelected(mediaId: Int) {
        try {
            val broadcast = broadcastsFetcher.get(mediaId)
            val location = locationProvider.getLocation()
            val media = mediaMapper.from(broadcast, location?.latitude, location?.longitude)
            lastSelectedMedia = media
            liveViewRef.get()?.selectedMediaChanged()
            // Unlike onBroadcastSelected, no trailing block is passed here, so there is no cast
            // view update, no analytics dimension or video data, and no click event.
            selectMedia(media)
        } catch (error: BroadcastNotFoundException) {
            error.printStackTrace()
        }
    }

    // Both getters return null until a media has been selected.
    val lastSelectedMediaId: Int? get() {
        return lastSelectedMedia?.id
    }

    val lastSelectedMediaThumb: String? get() {
        return lastSelectedMedia?.thumb
    }

    fun onGlobocastDisconnected() {
        // Runs selectMedia again for the last chosen media; it does nothing if none was ever
        // selected.
        lastSelectedMedia?.let { selectMedia(it) }
    }

    fun onGlobocastEndPlayingMedia() {
        player.pause()
    }

    fun onClickDenyGpsPermission() {
        // Disabling verification first matters: later permissionGranted calls for a geofenced
        // media without a location take the geoblocked or play branch instead of showing the
        // geofence tapume again.
        locationRequester.setVerificationDisabled()
        geofenceViewRef.get()?.hideGeofenceTapume()
        // Uses the base class's selectedMedia; when it is null only the tapume is hidden.
        selectedMedia?.also {
            if (it.geoblocked) {
                showGeoblockedTapume(it)
            } else {
                selectMedia(it)
            }
        }
    }

    // Blocks until the language choice is sent to UPA, then stores it locally
    fun onGlobocastChangeLanguageSettings(languageSettings: LanguageSettings) = runBlocking {
        // An IOException thrown anywhere in this block is logged and swallowed, so the caller
        // never sees it.
        try {
            // Nothing happens without a live view or a user. upa is called even when the view is
            // not a Context, but the preferences are written only when it is one.
            liveViewRef.get()?.let { view ->
                val audio = languageSettings.selectedAudio?.language ?: DEFAULT_AUDIO
                val subtitle = languageSettings.selectedSubtitle?.language ?: DEFAULT_SUBTITLE
                auth.user?.let { user ->
                    upa.setLanguage(audio, subtitle, user.glbid)

                    if (view is Context) {
                        view.getSharedPreferences(
                            view.getString(R.string.shared_preference_key),
                            SHARED_PREFERENCE_PRIVATE_MODE
                        ).apply {
                            // Audio and subtitle each use their own editor, applied separately
                            // under keys read from string resources.
                            edit().putString(
                                view.getString(R.string.shared_preference_audio_preference),
                                audio
                            )
                                .apply()
                            edit().putString(
                                view.getString(R.string.shared_preference_subtitle_preference),
                                subtitle
                            )
                                .apply()
                        }
                    }
                }
            }
        } catch (error: IOException) {
            Log.e(getTAG(), "Cannot change language settings")
        }
    }

    fun shouldShowMutedView(shouldShowView: Boolean) {
        // This flag is read later by play and permissionGranted.
        mutedManager.shouldShowMutedView = shouldShowView
    }

    private fun hideGeofenceTapume() {
        geofenceViewRef.get()?.hideGeofenceTapume()
    }

    // Used while a geofenced media waits for a location. It sets denied navigation mode, swaps the
    // consumption tapumes for the geofence tapume and sets the banner, then stops playback by
    // pausing and removing the player.
    private fun showGeofenceTapume() {
        liveViewRef.get()?.setChannelNavigationPermissionDeniedMode()
        geofenceViewRef.get()?.showGeofenceTapume()

         consumptionViewRef.get()?.hideTapumes()

        selectedMedia?.also {
            setPromotionalBannerFor(it)
        }
        player.pause()
        player.remove()
    }

    private fun hideGeoblockedTapume() {
        geofenceViewRef.get()?.hideGeoblockedTapume()
    }

    // Unlike the geofence case, the player is not paused or removed here; GEOBLOCK is recorded as
    // the channel permission dimension.
    private fun showGeoblockedTapume(media: Media) {
        setPromotionalBannerFor(media)
        geofenceViewRef.get()?.showGeoblockedTapume()
        cdChannelPermission.set(PermissionType.GEOBLOCK)
    }

    private fun setPromotionalBannerFor(media: Media) {
        // A null thumb is passed as an empty string.
        liveViewRef.get()?.setBackgroundBannerImage(media.thumb?:"")
    }

    fun isPlaying(): Boolean {
        return player.isPlaying()
    }

    companion object {
        private const val DEFAULT_AUDIO = "pt"
        private const val DEFAULT_SUBTITLE = "off"
        private const val SHARED_PREFERENCE_PRIVATE_MODE = Context.MODE_PRIVATE
    }
}
