/*
 * Sends periodic network reports for the active playback. When a playback becomes active, handlers
 * are attached to it: loading a resource resets the counter and schedules a heartbeat, and the
 * first PLAYING starts it. An error, stop or completion cancels it. Each tick builds a schema from
 * the session stats and the playback's current figures and hands it to the sender, but only when a
 * session id exists.
 */
package com.selvoro.video.player.horizon.monitoring.network

import android.os.Bundle
import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.extensions.UrlHelper
import com.selvoro.video.player.extensions.sessionStats
import com.selvoro.video.player.horizon.client.HorizonBasePlugin
import com.selvoro.video.player.horizon.client.HorizonSender
import com.selvoro.video.player.plugin.container.VideoInfo
import com.selvoro.video.player.time.Heartbeat
import com.selvoro.video.player.time.PeriodicTimerImpl
import com.selvoro.video.player.time.SystemTimeProvider
import com.selvoro.video.player.time.TimeProvider
import io.meltaria.player.base.Event
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry
import kotlin.math.max

class NetworkMonitoringPlugin(core: Core,
                              private val heartbeat: Heartbeat,
                              private val horizonClientWrapper: HorizonSender,
                              private val timeProvider: TimeProvider) : HorizonBasePlugin(core, name = "horizonNetworkMonitoringPlugin") {

    companion object {
        val pluginEntry = PluginEntry.Core("horizonNetworkMonitoringPlugin") {
            NetworkMonitoringPlugin(it,
                    PeriodicTimerImpl(),
                    HorizonSender(HorizonBasePlugin.horizonClient),
                    SystemTimeProvider())
        }
    }

    /**
     * Sequence number of reports for the current resource. It starts at 1 after each load and
     * rises by one after each report sent, so the third report carries 3.
     */
    private var counter = 1
    private var videoId: String? = null

    // Live streams tick every minute; other videos every 5% of their duration, but not more often than every 15 s.
    private fun calculateHeartbeatInterval(videoInfo: VideoInfo): Long {
        // For example, a duration of 600000 gives 30000, while 200000 gives 10000, which max
        // raises to 15000.
        return if (videoInfo.isLive) 60_000L
        else max(15_000L, (videoInfo.duration * 0.05).toLong())
    }

    private val handlers = mapOf<String, (Bundle?) -> Unit>(
            InternalEvent.DID_LOAD_RESOURCE.value to { it ->
                val videoInfo = it?.getParcelable<VideoInfo>("videoInfo")
                // A load event without videoInfo leaves the counter, video id and heartbeat as
                // they were.
                if (videoInfo != null) {
                    videoId = videoInfo.id.toString()
                    resetCounter()
                    heartbeat.schedule(calculateHeartbeatInterval(videoInfo)) {
                        heartbeatTick()
                    }
                }
            },
            Event.ERROR.value to {
                heartbeat.cancel()
            },
            Event.DID_STOP.value to {
                heartbeat.cancel()
            },
            Event.DID_COMPLETE.value to {
                heartbeat.cancel()
            }
    )

    private fun send(videoSessionId: String) {
         // When the container has no session stats, nothing is sent and the counter does not
         // advance.
         core.activeContainer?.sharedData?.sessionStats?.let {
            // Values the active playback cannot supply are sent as -1. Buffering time is the
            // stalling counter's elapsed milliseconds, cut to Int.
            val schema = HorizonNetworkMonitoringSchema(
                    counter = counter,
                    bufferingTime = it.stallingTimeCounter.getElapsedMillis().toInt(),
                    nominalBitrate = core.activePlayback?.bitrate?.toInt() ?: -1,
                    timestamp = timeProvider.timestamp(),
                    videoSessionId = videoSessionId,
                    decodedFrames = core.activePlayback?.decodedFrames ?: -1,
                    droppedFrames = core.activePlayback?.droppedFrames ?: -1,
                    domainHost = core.activePlayback?.source?.let { source -> with(UrlHelper) { source.extractHost() } }.orEmpty(),
                    pop = videoId,
                    bandwidth = core.activePlayback?.bandwidth ?: -1.0f
            )

            horizonClientWrapper.sendSchema(schema)

             // The increment comes after the handoff, so the report just queued carries the number
             // before the increment.
             incrementCounter()
        }
    }

    private fun heartbeatTick() {
       // Ticks without a video session id are skipped and do not use up a counter value.
       withSessionId { send(it) }
    }

    private fun incrementCounter() {
        counter++
    }

    private fun resetCounter() {
        counter = 1
    }

    override fun onPlaybackChanged(playback: Playback) {
        // Each id goes into playbackListenerIds so the base class removes these listeners when the
        // active playback changes again.
        playbackListenerIds.add(once(Event.PLAYING.value, {
            heartbeat.start()
        }, playback))
        // Adds one listener per handler entry, for DID_LOAD_RESOURCE, ERROR, DID_STOP and
        // DID_COMPLETE.
        playbackListenerIds.addAll(handlers
                .map { listenTo(playback, it.key, it.value) }
        )
    }
}
