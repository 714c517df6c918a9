/*
 * Wraps DevicePlayback for the app: commands and queries pass straight through. One inner
 * DeviceListener, registered for playback and language events at construction, sends each event
 * out to the weakly held app listeners. Each PlaybackInfo update passes on only its state, and
 * media updates are not passed on at all.
 */
package tv.com.selvoro.globocastsdk.api.playback

import tv.com.selvoro.globocastsdk.api.models.LanguageSettings
import tv.com.selvoro.globocastsdk.api.models.Media
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo
import tv.com.selvoro.globocastsdk.commons.weakReferences.ListenerList
import tv.com.selvoro.globocastsdk.core.DevicePlayback

/**
 * The playback part of Globocast: casting a media to the connected device, its commands, and the
 * listeners (held weakly) of the device's player state.
 */
class GlobocastPlayback internal constructor(private val playback: DevicePlayback) {
    private val listeners = ListenerList<GlobocastMediaListener>()
    /**
     * Kept in a field so that this object holds the listener strongly, whatever DevicePlayback
     * does with it.
     */
    private val deviceListener = DeviceListener()

    init {
        playback.addPlaybackListener(deviceListener)
        playback.addLanguageListener(deviceListener)
    }

    /** True while a media is loaded on the device. */
    val isCasting: Boolean
        get() = playback.mediaInfo != null

    /**
     * This is mediaInfo itself, so it is null exactly when isCasting is false.
     */
    val castingMedia: Media?
        get() = playback.mediaInfo

    val playbackInfo: PlaybackInfo?
        get() = playback.playbackInfo

    fun cast(media: Media) {
        playback.castMedia(media)
    }

    fun play() {
        playback.play()
    }

    fun pause() {
        playback.pause()
    }

    fun stop() {
        playback.stop()
    }

    fun addMediaListener(listener: GlobocastMediaListener) {
        listeners.addListener(listener)
    }

    fun removeMediaListener(listener: GlobocastMediaListener) {
        listeners.removeListener(listener)
    }

    private inner class DeviceListener : DevicePlayback.PlaybackListener, DevicePlayback.LanguageListener {
        override fun isListeningToPeriodicUpdate(): Boolean = false

        /**
         * Media changes reach no app listener; isCasting and castingMedia read the media when
         * asked.
         */
        override fun onMediaUpdated(media: Media?, playback: DevicePlayback) {
        }

        /**
         * Position and duration are dropped here, so listeners that need them read playbackInfo.
         */
        override fun onPlaybackInfoUpdated(info: PlaybackInfo, playback: DevicePlayback) {
            listeners.list.forEach { it.get()?.onGlobocastMediaStateUpdate(info.state) }
        }

        override fun onEndPlayingMedia(lastInfo: PlaybackInfo?, playback: DevicePlayback) {
            listeners.list.forEach { it.get()?.onGlobocastEndPlayingMedia(lastInfo) }
        }

        override fun onLanguageSettingsUpdated(languageSettings: LanguageSettings) {
            listeners.list.forEach { it.get()?.onGlobocastChangeLanguageSettings(languageSettings) }
        }
    }
}
