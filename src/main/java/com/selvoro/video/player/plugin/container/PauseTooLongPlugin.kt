/*
 * Reloads a VOD source from its last reported position when playback resumes after a pause longer
 * than five minutes. For other media types, a resume with a negative position seeks to the live
 * position instead. On every playback change the plugin rebinds pause, will-play and
 * position-update listeners. A pause starts the stopwatch, will-play reads and replaces it, and
 * position updates keep the last time for use as the reload start point.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle
import com.selvoro.video.player.logging.PlayerLogger
import com.selvoro.video.player.time.Stopwatch
import com.selvoro.video.player.time.SystemTimeProvider
import com.selvoro.video.player.time.TimeProvider
import io.meltaria.player.base.MeltariaOption
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin

@Suppress("TooManyFunctions")
class PauseTooLongPlugin (
    container: Container,
    private val clock: TimeProvider = SystemTimeProvider()) : ContainerPlugin(container, name = name) {

    /**
     * Replaced on every VOD will-play, so each pause is measured on its own, using the injected
     * clock.
     */
    private var stopwatch = Stopwatch(clock)
    /**
     * Last "time" value from position updates; truncated to Int for START_AT, so 42.7 becomes 42.
     */
    private var lastUpdatedVideoPosition: Double = 0.0
    private val playbackListenerIds: MutableList<String> = mutableListOf()

    init {
        listenTo(container, InternalEvent.DID_CHANGE_PLAYBACK.value) {
            handlePlaybackChange()
        }
    }

    private fun handlePlaybackChange() {
        // Removing the old playback's listeners first stops a replaced playback from starting the
        // stopwatch or triggering a reload.
        stopPlaybackListeners()
        container.playback?.let { playback ->
            listOf(
                listenTo(playback, Event.DID_PAUSE.value) { stopwatch.start() },
                listenTo(playback, Event.WILL_PLAY.value) { handlerWillPlayEvent() },
                listenTo(playback, Event.DID_UPDATE_POSITION.value) { data -> saveVideoPosition(data) }
            ).also(playbackListenerIds::addAll)
        }
    }

    private fun handlerWillPlayEvent() {
        if (!isVOD()) {
            container.playback?.let {
                if (it.position < 0) {
                    it.seekToLivePosition()
                }
            }
        } else {
            val timeElapsed = stopwatch.getElapsedMillis()
            stopwatch = Stopwatch(clock)

            // Example: a pause of 301000 ms exceeds 300000 and reloads; exactly 300000 does not.
            if (timeElapsed > THRESHOLD) {
                reloadVideo()
            }
        }
    }

    private fun isVOD() =
        container.playback?.mediaType == Playback.MediaType.VOD

    private fun reloadVideo() {
        container.playback?.let { playback ->
            container.options.source?.let { source ->
                PlayerLogger.info(name, "Video paused for a long time. Will be reloaded.")
                container.options.apply {

                    val selectedAudio = playback.selectedAudio
                    val selectedSubtitle = playback.selectedSubtitle

                    // Audio is written only when one is selected, while the subtitle is written as
                    // is, including null.
                    selectedAudio?.let { put(MeltariaOption.DEFAULT_AUDIO.value, it)}
                    put(MeltariaOption.DEFAULT_SUBTITLE.value, selectedSubtitle)
                    put(MeltariaOption.START_AT.value, lastUpdatedVideoPosition.toInt())
                }
                // The current playback is stopped and cleared before load so the source is loaded
                // again with the options just written.
                container.playback?.stop()
                container.playback = null
                container.load(source, container.options.mimeType)
            }
        }
    }

    private fun saveVideoPosition(bundle: Bundle?) {
        bundle?.apply {
            // A bundle without "time" resets the position to 0.0; a null bundle leaves it
            // unchanged.
            lastUpdatedVideoPosition = getDouble("time", 0.0)
        }
    }

    private fun stopPlaybackListeners() {
        playbackListenerIds.forEach(this::stopListening)
        playbackListenerIds.clear()
    }

    companion object {
        const val name = "pauseTooLongPlugin"
        val entry = PluginEntry.Container(name) { PauseTooLongPlugin(it) }

        private const val ONE_SECOND_IN_MILLIS = 1000L
        /**
         * 5 × 60 × 1000 = 300000 ms.
         */
        private const val THRESHOLD = (5 * 60 * ONE_SECOND_IN_MILLIS) // 5 minutes
    }

}
