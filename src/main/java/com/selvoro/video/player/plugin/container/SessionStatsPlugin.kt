/*
 * Tracks viewing statistics per loaded source for a container. Each source load creates a fresh
 * SessionStats for the current playback and routes that playback's events into it. SessionStats
 * counts actions by name and accumulates play and stall time as open intervals closed by later
 * events, using the uptime clock. The playhead and watched percent are read live from the
 * playback, and the latest instance is public through sessionStats.
 */
package com.selvoro.video.player.plugin.container

import android.os.SystemClock
import android.support.annotation.Keep
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin
import java.util.UUID

@Keep
class SessionStatsPlugin(container: Container) : ContainerPlugin(container, name = Companion.name) {

    /**
     * This stays null until the first source load that has a playback, and it is replaced, not
     * reset, on every later such load.
     */
    var sessionStats: SessionStats? = null

    /**
     * This is the only listener at construction; playback events are bound only after a source
     * loads.
     */
    init {
        listenTo(container, InternalEvent.DID_LOAD_SOURCE.value) {
            handleSourceChange()
        }
    }

    private fun bindEvents() {
        // Both completion and WILL_STOP end the play interval through onStop.
        container.playback?.let {
            listenTo(it, Event.PLAYING.value) { sessionStats?.onPlay() }
            listenTo(it, Event.DID_PAUSE.value) { sessionStats?.onPause() }
            listenTo(it, Event.DID_SEEK.value) { sessionStats?.onSeek() }
            listenTo(it, Event.DID_COMPLETE.value) { sessionStats?.onStop() }
            listenTo(it, Event.WILL_STOP.value) { sessionStats?.onStop() }
            listenTo(it, Event.STALLING.value) { sessionStats?.onStall() }
        }
    }

    private fun handleSourceChange() {
        // stopListening drops every listener, this one included, so it is registered again, and
        // the old SessionStats stops receiving events.
        stopListening()
        listenTo(container, InternalEvent.DID_LOAD_SOURCE.value) {
            handleSourceChange()
        }

        container.playback?.let {
            sessionStats = SessionStats(it)
            bindEvents()
        }
    }

    @Keep
    companion object {
        const val name = "sessionStatsPlugin"
        val entry = PluginEntry.Container(
                name = name,
                factory = { container -> SessionStatsPlugin(container) }
        )
    }

    class SessionStats(private val playback: Playback) {

        /**
         * These flags mark open intervals. While one is true, its StartedAt field holds an uptime
         * mark whose elapsed time is not yet in the matching total.
         */
        private var stalling = false
        private var playing = false
        private var stallStartedAt: Long = 0
        private var stallMillis: Long = 0
        private var playStartedAt: Long = 0
        private var playMillis: Long = 0
        private var actionCount: Int = 0
        /**
         * Holds the tally for each action, and actionCount is their sum. For example, play, seek,
         * play gives a total of 3, with "play" at 2.
         */
        private val actionCounts = mutableMapOf<String, Int>()

        /**
         * This start time uses the wall clock, while the interval timers use
         * SystemClock.uptimeMillis.
         */
        private val startTime = System.currentTimeMillis()
        /**
         * This value is the same for every SessionStats in the process, while sessionId below is
         * new for each instance.
         */
        private val playbackId = SessionIdHolder.uuid
        private val sessionId = UUID.randomUUID().toString()

        private fun recordAction(action: String) {
            actionCount += 1
            actionCounts[action] = getActionCount(action) + 1
        }

        private fun stopPlayTimer() {
            if (playing) {
                playing = false
                // For example, a play at uptime 1000 followed by a pause at 4000 adds 3000.
                playMillis += (SystemClock.uptimeMillis() - playStartedAt)
            }
        }

        private fun stopStallTimer() {
            if (stalling) {
                stalling = false
                stallMillis += (SystemClock.uptimeMillis() - stallStartedAt)
            }
        }

        fun getActionCount(action: String): Int = actionCounts[action] ?: 0

        fun getStartTime(): Long = startTime

        fun getPlaybackId(): String = playbackId

        fun getSessionId(): String = sessionId

        /**
         * Scales position by 1000 and rounds down, so 12.3456 gives 12345.
         */
        fun getPlayheadMillis(): Int = Math.floor(playback.position * 1000).toInt()

        /**
         * Only VOD media with a positive, non-NaN duration gets a ratio. For example, position 30
         * of duration 120 gives 25.0, while other media types give 0.0.
         */
        fun getWatchedPercent(): Double {
            var result = 0.0
            if (playback.mediaType == Playback.MediaType.VOD && !playback.duration.isNaN() && playback.duration > 0) {
                result = (playback.position / playback.duration) * 100
            }

            return result
        }

        fun getActionTotal(): Int = actionCount

        /**
         * Closes any running play interval, so stall time is not also counted as play time.
         */
        fun onStall() {
            stalling = true
            stallStartedAt = SystemClock.uptimeMillis()
            stopPlayTimer()
        }

        fun onPlay() {
            recordAction("play")
            stopStallTimer()
            // A repeated play event while already playing keeps the original start mark.
            if (!playing) {
                playing = true
                playStartedAt = SystemClock.uptimeMillis()
            }
        }

        fun onPause() {
            recordAction("pause")
            stopStallTimer()
            stopPlayTimer()
        }

        /**
         * Stops only the play timer and leaves any running stall interval open.
         */
        fun onStop() {
            recordAction("stop")
            stopPlayTimer()
        }

        fun onSeek() = recordAction("seek")

        /**
         * Includes the still-open stall interval, so a read during a stall is current without
         * closing it.
         */
        fun getStallMillis(): Long = if (!stalling) stallMillis else stallMillis + (SystemClock.uptimeMillis() - stallStartedAt)

        /**
         * For example, with 3000 stored and playing since 4500, a read at 5000 gives 3500.
         */
        fun getPlayMillis(): Long = if (!playing) playMillis else playMillis + SystemClock.uptimeMillis() - playStartedAt

        // Holds one id shared by every session of this process
        private object SessionIdHolder {
            /**
             * Kotlin initializes the object on first access, so the id is generated when the first
             * SessionStats is built and then stays the same for the rest of the process.
             */
            val uuid: String = UUID.randomUUID().toString()
        }
    }
}
