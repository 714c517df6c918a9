/*
 * Reports watch progress for non-live content to a profile endpoint as a JSON POST. A source load
 * resets per-video state and rebinds the playback listeners. DID_LOAD_RESOURCE supplies the
 * VideoInfo, and PLAYING starts a periodic timer that posts the position every _notifyInterval ms.
 * Pause, stop and complete cancel the timer, and complete posts one last report with fully_watched
 * true. A resume after a pause longer than the interval posts at once instead of waiting for the
 * first timer tick.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle
import androidx.annotation.VisibleForTesting
import com.selvoro.video.player.network.AsyncTaskHttpClient
import com.selvoro.video.player.logging.PlayerLogger
import com.selvoro.video.player.util.buildTokenParam
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.components.Playback
import io.meltaria.player.periodicTimer.PeriodicTimeElapsedHandler
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin

internal class ProfileAPIPlugin(container: Container) : ContainerPlugin(container, name = name) {
    @VisibleForTesting var videoInfo: VideoInfo? = null
    @VisibleForTesting var fullyWatched: Boolean = false
        private set
    /**
     * Report period in milliseconds (10 s), also used as the pause length that triggers an
     * immediate report on resume.
     */
    private val _notifyInterval = 10000L
    private val _baseUrl = "https://profile-api.example/watch_history"
    private var _notifyTimer: PeriodicTimeElapsedHandler? = null
    /**
     * Long.MIN_VALUE means no pause is pending. Any other value is the wall-clock time of the last
     * pause.
     */
    private var _lastPause = Long.MIN_VALUE

    init {
        listenTo(container, InternalEvent.DID_LOAD_SOURCE.value) { handleSourceChange() }
    }

    // ================== REQUEST HANDLING ==================
    private fun executeRequest() {
        // Nothing is sent until onVideoLoaded has stored a VideoInfo, and nothing is sent for live
        // media.
        videoInfo?.let {
            // live content is not reported
            val vodInfo = if (!isLive()) it else null
            vodInfo?.let {
                val payload = "{ \"resource_id\": ${it.resourceId}, \"milliseconds_watched\": ${getPositionIntMilliseconds()}, \"fully_watched\": ${fullyWatched}}"
                AsyncTaskHttpClient.asyncPost(_baseUrl,
                        buildTokenParam(container, it),
                        ProfileRequestCallback(),
                        payload,
                        "application/json")
            }
        }
    }

    // ================== TIME UTILS ==================
    private fun getCurrentLongTime() = { System.currentTimeMillis() }.invoke()
    /**
     * Playback position is in seconds. For example, 12.3456 s becomes 12345 ms after truncation.
     * With no playback it reports 0.
     */
    private fun getPositionIntMilliseconds() = ((container.playback?.position ?: 0.0) * 1000).toInt()

    // ================== EVENT HANDLERS ==================
    private fun handleSourceChange() {
        // Clears per-video state so a new source starts not fully watched, with no timer running
        // and no pending pause.
        fullyWatched = false
        _notifyTimer?.cancel()
        _lastPause = Long.MIN_VALUE
        stopListening()
        // bindEvents registers the container source-load listener again alongside the playback
        // listeners, so later source changes are still handled after stopListening().
        bindEvents()
    }

    private fun bindEvents() {
        container.playback?.let {
            listenTo(it, com.selvoro.video.player.base.InternalEvent.DID_LOAD_RESOURCE.value, ::onVideoLoaded)
            listenTo(it, Event.PLAYING.value) { onPlay() }
            listenTo(it, Event.DID_PAUSE.value) { onPause() }
            listenTo(it, Event.DID_COMPLETE.value) { onComplete() }
            listenTo(it, Event.DID_STOP.value) { onStop() }
        }

        listenTo(container, InternalEvent.DID_LOAD_SOURCE.value) { handleSourceChange() }
    }

    private fun onVideoLoaded(payload: Bundle?) {
        PlayerLogger.debug(name, "onVideoLoaded")
        // A payload without a "videoInfo" parcelable leaves any previously stored VideoInfo in
        // place.
        payload?.let{ info ->
            info.getParcelable<VideoInfo>("videoInfo").also { if (it != null) videoInfo = it }
        }
    }

    private fun onPlay() {
        videoInfo?.let {
            if (!isLive()) {
                PlayerLogger.debug(name, "onPlay")
                _notifyTimer?.cancel()
                // Any previous timer is cancelled first, so repeated PLAYING events never leave
                // two timers posting.
                _notifyTimer = PeriodicTimeElapsedHandler(_notifyInterval) { executeRequest() }
                _notifyTimer?.start()

                // if the pause time was greater than the notify interval,
                // just re-send the latest state before just changing it
                if (_lastPause != Long.MIN_VALUE) {
                    val currentTime = getCurrentLongTime()
                    // Example: paused at 1,000,000 ms and resumed at 1,015,000 ms gives 15,000 >
                    // 10,000, so a report goes out now and the pause marker is cleared. A 5,000 ms
                    // pause sends nothing extra and keeps the marker.
                    if (currentTime - _lastPause > _notifyInterval) {
                        _lastPause = Long.MIN_VALUE
                        executeRequest()
                    }
                }
            }
        }
    }

    private fun onPause() {
        PlayerLogger.info(name, "onPause")
        // Records the pause time that onPlay later compares against _notifyInterval.
        _lastPause = getCurrentLongTime()
        _notifyTimer?.cancel()
    }

    private fun onStop() {
        PlayerLogger.info(name, "onStop")
        _notifyTimer?.cancel()
    }

    private fun onComplete() {
        // Set before the request so the final payload carries fully_watched true. It stays true
        // until the next source load.
        fullyWatched = true
        _notifyTimer?.cancel()
        executeRequest()
    }

    override fun destroy() {
        // Cancels the timer before teardown so no report fires after the plugin is gone.
        _notifyTimer?.cancel()
        super.destroy()
    }

    private fun isLive() = container.playback?.mediaType == Playback.MediaType.LIVE

    // ================== NESTED CLASSES ==================
    @VisibleForTesting inner class ProfileRequestCallback : AsyncTaskHttpClient.ResponseListener() {
        override fun onError(e: Exception) {
            PlayerLogger.debug(this@ProfileAPIPlugin.name, "Couldn't send profile request with error: ${e.message}")
        }

        override fun onSuccess(response: String) {
            PlayerLogger.debug(this@ProfileAPIPlugin.name, "Sent profile request: $response")
        }
    }

    // ================== CONSTANTS ==================
    companion object {
        const val name = "profileAPIPlugin"
        val entry = PluginEntry.Container(
                name = name,
                factory = ::ProfileAPIPlugin
        )
    }
}
