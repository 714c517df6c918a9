/*
 * Sits between a connected device's playback service and the app's listeners. Commands are passed
 * to the service, and the service's callbacks and a repeating timer send updates out to the
 * registered listeners. Until configureConnection is called, or after
 * clearConnectionConfiguration, every service call is skipped by the null-safe operator, but local
 * state and notifications still change. mediaInfo is shared state whose setter notifies playback
 * listeners on each assignment, and the timer started at construction pushes media and playback
 * info each period to listeners that opt in.
 */
package tv.com.selvoro.globocastsdk.core

import tv.com.selvoro.globocastsdk.api.models.Language
import tv.com.selvoro.globocastsdk.api.models.LanguageSettings
import tv.com.selvoro.globocastsdk.api.models.Media
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo
import tv.com.selvoro.globocastsdk.commons.Logger
import tv.com.selvoro.globocastsdk.commons.Scheduler
import tv.com.selvoro.globocastsdk.commons.weakReferences.ListenerList
import tv.com.selvoro.globocastsdk.core.deviceService.Device
import tv.com.selvoro.globocastsdk.core.deviceService.DevicePlaybackListener
import tv.com.selvoro.globocastsdk.core.deviceService.DeviceService
import tv.com.selvoro.globocastsdk.core.models.CastError
import tv.com.selvoro.globocastsdk.core.models.VolumeInfo

/**
 * The default scheduler is a Timer built with the same period that init later passes to
 * startSchedule. Passing another Scheduler lets callers drive the periodic ticks themselves.
 */
internal class DevicePlayback(private val playbackInfoTimer: Scheduler = Scheduler.Timer(PLAYBACK_STATE_UPDATE_PERIOD)) : DevicePlaybackListener, Scheduler.Listener {

    companion object {
        private const val PLAYBACK_STATE_UPDATE_PERIOD: Long = 1000
        val TAG: String = DevicePlayback::class.java.simpleName
    }

    interface PlaybackListener {
        /**
         * Expose which listeners should listen to periodic updates
         */
        fun isListeningToPeriodicUpdate(): Boolean

        /**
         * Callback to provide [Media] updates.
         * @param media the updates [Media], if any is playing, null if nothing is playing or loading.
         * @param playback the [DevicePlayback] instance running the current Cast.
         */
        fun onMediaUpdated(media: Media?, playback: DevicePlayback)

        /**
         * Callback to provide [PlaybackInfo] updates.
         * Periodic updates are only sent to listeners that return true from [isListeningToPeriodicUpdate].
         * @param info the updated [PlaybackInfo].
         * @param playback the [DevicePlayback] instance running the current Cast.
         */
        fun onPlaybackInfoUpdated(info: PlaybackInfo, playback: DevicePlayback)

        /**
         * Callback used when the playing media session ends.
         * @param lastInfo the [PlaybackInfo] preceding the latest update, null if there was none.
         * @param playback the [DevicePlayback] instance running the current Cast.
         */
        fun onEndPlayingMedia(lastInfo: PlaybackInfo?, playback: DevicePlayback) {}
    }

    interface VolumeListener {
        fun onMuteStateUpdated(muted: Boolean)
    }

    interface LanguageListener {
        fun onLanguageSettingsUpdated(languageSettings: LanguageSettings)
    }

    var device: Device? = null
        private set
    var mediaInfo: Media? = null
        /**
         * Notifies on every assignment, even when the value is unchanged. This means stop,
         * clearConnectionConfiguration and an IDLE update all send onMediaUpdated(null) to every
         * playback listener, not only those opted into periodic updates.
         */
        private set(value) {
            field = value
            playbackListeners.list.mapNotNull { it.get() }.forEach { it.onMediaUpdated(value, this@DevicePlayback) }
        }
    private var service: DeviceService.Playback? = null
    private val playbackListeners = ListenerList<PlaybackListener>()
    private val volumeListeners = ListenerList<VolumeListener>()
    private val languageListeners = ListenerList<LanguageListener>()

    /**
     * previousPlaybackInfo and currentPlaybackInfo are shifted on each onUpdatePlaybackInfo.
     * previousPlaybackInfo is what onEndPlayingMedia reports as the last info.
     */
    private var previousPlaybackInfo: PlaybackInfo? = null
    private var currentPlaybackInfo: PlaybackInfo? = null
    /**
     * Read live from the service on each access, unlike the currentPlaybackInfo snapshot. It is
     * null whenever no service is configured.
     */
    val playbackInfo: PlaybackInfo?
        get() = service?.currentPlaybackInfo()

    fun configureConnection(device: Device, service: DeviceService.Playback) {
        log("castMedia($device, $service)")
        this.device = device
        this.service = service
        // Registering this object routes the service's callbacks into the DevicePlaybackListener
        // overrides below. clearConnectionConfiguration undoes this with setListener(null).
        service.setListener(this)
    }

    fun clearConnectionConfiguration() {
        service?.setListener(null)
        service = null
        device = null
        mediaInfo = null
    }

    fun castMedia(media: Media) {
        log("castMedia($media)")
        service?.cast(media)
        // Assigned even when no service is configured, so listeners see the new media although
        // nothing was sent to a device.
        mediaInfo = media
    }

    fun play() {
        log("play()")
        service?.play()
    }

    fun pause() {
        log("pause()")
        service?.pause()
    }

    fun stop() {
        log("stop()")
        // Media is cleared and listeners notified before the service is told to stop.
        // onEndPlayingMedia also reuses this method.
        mediaInfo = null
        service?.stop()
    }

    fun seek(progress: Float) {
        log("seek($progress)")
        service?.seek(progress)
    }

    fun applySeconds(seconds: Int) {
        log("applySeconds($seconds)")
        service?.applySeconds(seconds)
    }

    val volumeInfo: VolumeInfo?
        get() = service?.currentVolumeInfo()

    val languageSettings: LanguageSettings?
        get() = service?.currentLanguageSettings()

    fun setVolume(volume: Float) {
        log("setVolume($volume)")
        service?.setVolume(volume)
    }

    fun setMute(mute: Boolean) {
        log("setMute($mute)")
        service?.setMute(mute)
    }

    fun requestMuteState() {
        log("requestMuteState()")
        service?.requestUpdatedVolumeInfo()
    }

    fun selectAudioLanguage(language: Language) {
        service?.selectAudioLanguage(language)
        // Listeners receive whatever currentLanguageSettings returns right after the selection
        // call. Nothing is sent when that is null, for example with no service.
        this.languageSettings?.let { languageSettings ->
            languageListeners.list.mapNotNull { it.get() }.forEach { it.onLanguageSettingsUpdated(languageSettings) }
        }
    }

    fun selectSubtitleLanguage(language: Language?) {
        service?.selectSubtitleLanguage(language)
        this.languageSettings?.let { languageSettings ->
            languageListeners.list.mapNotNull { it.get() }.forEach { it.onLanguageSettingsUpdated(languageSettings) }
        }
    }

    fun addPlaybackListener(playbackListener: PlaybackListener) {
        log("addPlaybackListener($playbackListener)")
        playbackListeners.addListener(playbackListener)
    }

    fun removePlaybackListener(playbackListener: PlaybackListener) {
        log("removePlaybackListener($playbackListener)")
        playbackListeners.removeListener(playbackListener)
    }

    fun addVolumeListener(volumeListener: VolumeListener) {
        log("addVolumeListener($volumeListener)")
        volumeListeners.addListener(volumeListener)
    }

    fun removeVolumeListener(volumeListener: VolumeListener) {
        log("removeVolumeListener($volumeListener)")
        volumeListeners.removeListener(volumeListener)
    }

    fun addLanguageListener(languageListener: LanguageListener) {
        log("addLanguageListener($languageListener)")
        languageListeners.addListener(languageListener)
    }

    fun removeLanguageListener(languageListener: LanguageListener) {
        log("removeLanguageListener($languageListener)")
        languageListeners.removeListener(languageListener)
    }

    private fun log(message: String) {
        tv.com.selvoro.globocastsdk.commons.Logger.default.print(TAG, message)
    }

    /**
     * Placed after all property declarations, so playbackListeners and the other lists are already
     * initialized when the timer is started and may call onSchedulerExecute.
     */
    init {
        playbackInfoTimer.setListener(this)
        playbackInfoTimer.startSchedule("update_playback_info_timer", PLAYBACK_STATE_UPDATE_PERIOD)
    }

    /**
     * Scheduler.Listener Implementation
     */
    override fun onSchedulerExecute(scheduler: Scheduler, id: String) {
        // Only listeners whose references still resolve and that return true from
        // isListeningToPeriodicUpdate get the periodic tick.
        val listeners = playbackListeners.list
                .mapNotNull { it.get() }
                .filter { it.isListeningToPeriodicUpdate() }
        // Returning early skips querying the service on ticks nobody listens to.
        if (listeners.isEmpty()) return
        // Both values are read once, so every listener in this tick sees the same pair.
        val playbackInf = playbackInfo
        val media = mediaInfo
        listeners.forEach {
            it.onMediaUpdated(media, this)
            // Media is sent even when null, but playback info only when the service returns one.
            playbackInf?.let { info -> it.onPlaybackInfoUpdated(info, this) }
        }
    }

    /**
     * DevicePlaybackListener implementation
     */

    override fun onUpdatePlaybackInfo(info: PlaybackInfo?) {
        log("onUpdatedPlaybackInfo($info)")
        // currentPlaybackInfo comes from the service, not from the info argument. If updates A
        // then B arrive, previous holds A and current holds B afterwards.
        val updatedMedia = service?.currentPlayingMedia()
        previousPlaybackInfo = currentPlaybackInfo
        currentPlaybackInfo = service?.currentPlaybackInfo()
        // The service's media is adopted only when its id differs and the state is PLAYING or
        // PAUSED. For example, with local id m1 and service id m2 while PAUSED, mediaInfo becomes
        // m2 and listeners are notified. In any other state the mismatch is left alone.
        if (mediaInfo?.id != updatedMedia?.id) {
            when (currentPlaybackInfo?.state) {
                PlaybackInfo.State.PLAYING -> mediaInfo = updatedMedia
                PlaybackInfo.State.PAUSED -> mediaInfo = updatedMedia
                else -> {
                }
            }
        }
        // Sent to all playback listeners regardless of their periodic-update flag.
        currentPlaybackInfo?.let { current ->
            playbackListeners.list.mapNotNull { it.get() }.forEach {
                it.onPlaybackInfoUpdated(info = current, playback = this)
            }
        }

        // Checks the info argument rather than the service snapshot. Because this runs after the
        // notifications above, listeners get the IDLE info before media is cleared.
        if (info?.state == PlaybackInfo.State.IDLE) {
            mediaInfo = null
        }
    }

    override fun onUpdateVolumeInfo(volumeInfo: VolumeInfo) {
        log("onUpdatedVolumeInfo($volumeInfo)")
        // Only the mute flag of the VolumeInfo is forwarded.
        volumeListeners.list.mapNotNull { it.get() }.forEach { it.onMuteStateUpdated(volumeInfo.isMuted) }
    }

    override fun onEndPlayingMedia(service: DeviceService.Playback) {
        log("onEndPlayingMedia($service)")
        // stop() clears media and calls service.stop before listeners are told. They then receive
        // the snapshot preceding the latest update, which is null if fewer than two updates
        // arrived.
        stop()
        playbackListeners.list.mapNotNull { it.get() }.forEach { it.onEndPlayingMedia(previousPlaybackInfo, this) }
    }

    override fun onReceivePlaybackError(error: CastError) {
        // Errors are only logged, and no listener is told.
        Logger.default.print("DevicePlayback.onReceiveError", "CastError: $error")
    }

    override fun onReceiveAvailableLanguageSettings(languageSettings: LanguageSettings) {
        // Received settings are only logged, and languageListeners are not notified from here.
        Logger.default.print("DevicePlayback.onReceiveLanguage", "LanguageSettings: $languageSettings")
    }
}
