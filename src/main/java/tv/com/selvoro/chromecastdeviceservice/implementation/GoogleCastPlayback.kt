/*
 * Controls media on a Cast receiver through the session's RemoteMediaClient and reports status,
 * end of playback, volume, language tracks and receiver errors to a DevicePlaybackListener.
 * configure must run for each new session before any command: it clears cached state, stores the
 * session, wires the message controller, moves the status callback onto the new client and
 * requests status. Each status update caches the stream position and status, reports player-state
 * changes, then recomputes language settings on a background thread and posts volume and languages
 * back to the main thread. Playback commands go straight to the client and do nothing while it is
 * null.
 */
package tv.com.selvoro.chromecastdeviceservice.implementation

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient

import java.util.Date

import tv.com.selvoro.chromecastdeviceservice.implementation.models.GoogleCastMessageFactory
import tv.com.selvoro.globocastsdk.api.models.Language
import tv.com.selvoro.globocastsdk.api.models.LanguageSettings
import tv.com.selvoro.globocastsdk.api.models.Media
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo
import tv.com.selvoro.globocastsdk.commons.Logger
import tv.com.selvoro.globocastsdk.commons.threading.ThreadingManager
import tv.com.selvoro.globocastsdk.commons.weakReferences.WeakListener
import tv.com.selvoro.globocastsdk.core.deviceService.DevicePlaybackListener
import tv.com.selvoro.globocastsdk.core.deviceService.DeviceService
import tv.com.selvoro.globocastsdk.core.models.CastError
import tv.com.selvoro.globocastsdk.core.models.VolumeInfo

/**
 * Object to manage playback.
 */
internal class GoogleCastPlayback(val service: DeviceService) :
        WeakListener<DevicePlaybackListener>(),
        DeviceService.Playback,
        GoogleCastReceiverMessageController.Listener {

    /**
     * volume stays null until a status update or a capability-checked refresh sets it, so the
     * reported level can be null.
     */
    override fun currentVolumeInfo(): VolumeInfo = VolumeInfo(muted, volume?.toFloat())
    override fun currentLanguageSettings(): LanguageSettings? = languageSettings
    /**
     * The controller is given this object as its listener, so receiver error messages come back
     * through onReceiveErrorMessage.
     */
    private var messageController: GoogleCastReceiverMessageController = GoogleCastReceiverMessageController(this)

    /**
     * Paired with the cached status whenever playback info is built.
     */
    private var lastStreamPosition: Long? = null
    private var lastMediaStatus: MediaStatus? = null
    /**
     * Last player state reported to the listener. It is reset to null by clearLocalState so the
     * next status after configure is always reported.
     */
    private var oldPlayerState: Int? = null

    /**
     * Stored through the inherited keyed listener storage under the property's own name instead of
     * a backing field.
     */
    private var castSession: CastSession?
        get() = listener(::castSession.name) as CastSession?
        set(value) = listener(::castSession.name, value)

    private var remoteMediaClient: RemoteMediaClient?
        get() = listener(::remoteMediaClient.name) as RemoteMediaClient?
        set(value) {
            // The callback is removed from the previous client before the new one is stored, so
            // status from an earlier session's client stops reaching this object.
            remoteMediaClient?.unregisterCallback(mediaClientCallback)
            listener(::remoteMediaClient.name, value)
            value?.registerCallback(mediaClientCallback)
        }

    private var volume: Double? = null

    private var muted: Boolean = false

    /**
     * Written from a background thread in onUpdateMediaStatus and read from other threads, hence
     * volatile.
     */
    @Volatile
    private var languageSettings: LanguageSettings? = null

    override fun setVolume(volume: Float) {
        // no-op
    }

    override fun setMute(mute: Boolean) {
        // no-op
    }

    /**
     * Cached state is cleared before the new session is stored, so no status from the earlier
     * session is reported against it. The client is read only after the session is set.
     */
    fun configure(session: CastSession) {
        clearLocalState()
        this.castSession = session
        this.messageController.configure(session)
        this.remoteMediaClient = this.castSession?.remoteMediaClient
        requestStatus()
    }

    override fun currentPlayingMedia(): Media? {
        return media(lastMediaStatus)
    }

    /**
     * requestStatus only posts the request, so the returned info comes from the status already
     * cached, not the one just asked for.
     */
    override fun currentPlaybackInfo(): PlaybackInfo? {
        requestStatus()
        return playbackInfo(lastMediaStatus)
    }

    override fun requestUpdatedVolumeInfo() {
        try {
            // Volume and mute are read only when the device passes this capability check.
            // Otherwise the last cached values are reported. A throw is logged and the listener is
            // not called.
            val hasMuteCapability = castSession?.castDevice?.hasCapability(8) ?: false
            if (hasMuteCapability) {
                volume = castSession?.volume
                muted = castSession?.isMute ?: false
            }
            listener?.onUpdateVolumeInfo(currentVolumeInfo())
        } catch (exception: Throwable) {
            Logger.default.print(
                    "Google.requestVolume",
                    exception.message ?: "Error when get volume state"
            )
        }
    }

    private val mediaClientCallback: RemoteMediaClient.Callback = object : RemoteMediaClient.Callback() {

        // The position is cached before the status so that playback info built in
        // onUpdateMediaStatus uses a matching position.
        override fun onStatusUpdated() {
            super.onStatusUpdated()
            lastStreamPosition = remoteMediaClient?.approximateStreamPosition
            lastMediaStatus = remoteMediaClient?.mediaStatus
            onUpdateMediaStatus(lastMediaStatus)
        }

    }

    override fun cast(media: Media) {
        createAndPlay(media)
    }

    override fun seek(progress: Float) {
        // If there is no status or duration, the method returns without seeking. The fraction is
        // scaled by duration and 1000 into the milliseconds MediaSeekOptions takes: 0.25 of 600
        // gives 150000.
        val duration = playbackInfo(remoteMediaClient?.mediaStatus)?.duration ?: return
        val position = (progress * duration * 1000).toLong()
        val options = MediaSeekOptions.Builder().setPosition(position).build()
        remoteMediaClient?.seek(options)
    }

    override fun play() {
        remoteMediaClient?.play()
    }

    override fun pause() {
        remoteMediaClient?.pause()
    }

    override fun stop() {
        remoteMediaClient?.stop()
    }

    override fun applySeconds(seconds: Int) {
        try {
            // Any throw while building options or seeking is logged and swallowed.
            val options = GoogleCastMessageFactory.makeMediaSeekOptions(seconds, remoteMediaClient)
            remoteMediaClient?.seek(options)
        } catch (exception: Throwable) {
            Logger.default.print(
                    "Google.applySeconds",
                    exception.message ?: "Error when applySeconds"
            )
        }
    }

    override fun selectAudioLanguage(language: Language) {
        // When the factory yields null, no track change is sent.
        GoogleCastMessageFactory.makeActiveMediaTracksFromAudio(
                remoteMediaClient?.mediaStatus,
                language
        )?.also {
            remoteMediaClient?.setActiveMediaTracks(it)
        }
    }

    override fun selectSubtitleLanguage(language: Language?) {
        // A null language is passed to the factory unchanged, and a null result sends nothing.
        GoogleCastMessageFactory.makeActiveMediaTracksFromSubtitle(
                remoteMediaClient?.mediaStatus,
                language
        )?.also {
            remoteMediaClient?.setActiveMediaTracks(it)
        }
    }

    override fun onReceiveErrorMessage(error: CastError) {
        listener?.onReceivePlaybackError(error)
    }

    private fun clearLocalState() {
        oldPlayerState = null
        volume = null
        languageSettings = null
        lastStreamPosition = null
        lastMediaStatus = null
    }

    private fun requestStatus() {
        // Logs the request time. The position is sampled on the main thread just before the client
        // is asked for a fresh status.
        Logger.default.print("GoogleRequestStatus", Date().time.toString())
        onMain {
            lastStreamPosition = remoteMediaClient?.approximateStreamPosition
            remoteMediaClient?.requestStatus()
        }
    }

    private fun createAndPlay(media: Media) {
        // The request is built outside the try block, so only a throw from load is logged; a throw
        // from the factory reaches the caller of cast.
        val mediaLoadRequest = GoogleCastMessageFactory.makeMediaLoadRequest(media)
        try {
            remoteMediaClient?.load(
                    mediaLoadRequest
            )
        } catch (exception: Throwable) {
            Logger.default.print(
                    "Google.createAndPlay",
                    exception.message ?: "Error when load media"
            )
        }
    }

    /**
     * Reports only when the player state differs from the last one reported. For states PLAYING,
     * PLAYING, IDLE, the first reports playback info, the second nothing, and the third
     * onEndPlayingMedia. An entry into IDLE from any other state reports playback info, falling
     * back to UNKNOWN when none can be built.
     */
    private fun onUpdateMediaStatus(mediaStatus: MediaStatus?) {
        if (mediaStatus == null) {
            return
        }
        if (!(oldPlayerState != null && mediaStatus.playerState == oldPlayerState)) {
            if (mediaStatus.playerState == MediaStatus.PLAYER_STATE_IDLE && oldPlayerState == MediaStatus.PLAYER_STATE_PLAYING) {
                listener?.onEndPlayingMedia(this)
            } else {
                listener?.onUpdatePlaybackInfo(playbackInfo(mediaStatus) ?: PlaybackInfo(PlaybackInfo.State.UNKNOWN, null, null))
            }
            oldPlayerState = mediaStatus.playerState
        }
        onBackground {
            onBackground {
                // With existing settings, the copy keeps their other fields and replaces subtitles
                // and audios from the current tracks. Otherwise a fresh object is built, which may
                // be null.
                val updatedSettings = currentLanguageSettings()?.copy(
                        subtitles = languageSettings(
                                remoteMediaClient?.mediaInfo,
                                mediaStatus
                        )?.subtitles,
                        audios = languageSettings(
                                remoteMediaClient?.mediaInfo,
                                mediaStatus
                        )?.audios
                ) ?: languageSettings(
                        remoteMediaClient?.mediaInfo,
                        mediaStatus
                )
                languageSettings = updatedSettings
                // Posted once the settings are computed, so the languages it reports are the new
                // ones.
                onMain {
                    // Volume and mute are refreshed from the session here without the capability
                    // check used in requestUpdatedVolumeInfo.
                    muted = castSession?.isMute ?: false
                    volume = castSession?.volume
                    listener?.onUpdateVolumeInfo(currentVolumeInfo())
                    languageSettings?.also {
                        listener?.onReceiveAvailableLanguageSettings(it)
                    }
                }
            }
        }
    }

    private fun playbackInfo(mediaStatus: MediaStatus?) = GoogleCastMessageFactory.makePlaybackInfo(mediaStatus, lastStreamPosition)

    private fun media(mediaStatus: MediaStatus?) = GoogleCastMessageFactory.makeMedia(mediaStatus)

    private fun languageSettings(mediaInfo: MediaInfo?, mediaStatus: MediaStatus?) =
        GoogleCastMessageFactory.makeLanguagesFromMediaTracks(mediaStatus?.takeIf { mediaInfo != null })

    private fun onMain(action: () -> Unit) = ThreadingManager.default.runOnUI(action)

    private fun onMain(delayed: Long, action: () -> Unit) = ThreadingManager.default.runOnUIDelayed(action, delayed)

    private fun onBackground(action: () -> Unit) = ThreadingManager.default.runOnBackground(action)


}
