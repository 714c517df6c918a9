/*
 * Emits a SIMULCAST_PING event on the container, carrying the playback's current time. It fires
 * once when a DVR-capable playback starts playing, then every minute while the heartbeat runs. A
 * container playback change drops the stored playback listeners and the heartbeat, then binds
 * PLAYING and DID_STOP on the new playback. The heartbeat field doubles as the running flag: a
 * non-null value blocks further PLAYING events from starting a second timer, and stopHeartbeat
 * nulls it so the next PLAYING can restart it.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle
import com.selvoro.video.player.base.InternalEventData
import com.selvoro.video.player.time.Heartbeat
import com.selvoro.video.player.time.PeriodicTimerImpl
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin
import io.meltaria.player.utils.withPayload

class SimulcastPingPlugin constructor(container: Container) : ContainerPlugin(container, name = name) {

    companion object {
        /**
         * One ping per minute after the first one, which is sent immediately on PLAYING.
         */
        private const val HEARTBEAT_INTERVAL_IN_MS =  60_000L  // 1 min
        val entry: PluginEntry.Container
        const val name = "simulcastpingplugin"
        init {
            entry = PluginEntry.Container(name = name, factory = ::SimulcastPingPlugin)
        }
    }

    private var heartbeat: Heartbeat? = null
    private val playbackEventIds = mutableListOf<String>()

    init {
        listenTo(container, InternalEvent.DID_CHANGE_PLAYBACK.value) {
            // Unsubscribes and forgets the old playback's listeners so events from a replaced
            // playback no longer ping.
            playbackEventIds.apply {
                forEach(this@SimulcastPingPlugin::stopListening)
                clear()
            }
            stopHeartbeat()

            container.playback?.let {
                bindEvents(it)
            }
        }
    }

    private fun bindEvents(playback: Playback) {
        playbackEventIds.addAll(
            listOf(
                listenTo(playback, Event.PLAYING.value) {
                    // Playbacks without DVR never start pings. An already running heartbeat makes
                    // repeated PLAYING events, such as after a pause, do nothing.
                    if (!playback.isDvrAvailable) return@listenTo
                    if (heartbeat != null) return@listenTo

                    startHeartbeat()
                    sendSimulcastPing()
                },
                listenTo(playback, Event.DID_STOP.value) {
                    // Stopping clears the heartbeat, so a later PLAYING sends a fresh immediate
                    // ping and starts a new timer.
                    stopHeartbeat()
                }
            )
        )
    }

    private fun sendSimulcastPing() {
        // Skipped when the container has no playback. Otherwise the time goes into the bundle
        // under the CURRENT_TIME key.
        container.playback?.currentTime?.let {
            val bundle = Bundle().withPayload(InternalEventData.CURRENT_TIME.value to it)
            container.trigger(com.selvoro.video.player.base.InternalEvent.SIMULCAST_PING.value, bundle)
        }
    }

    private fun startHeartbeat() {
        // The callback is scheduled before start is called, and the timer is assigned to
        // heartbeat, which marks it as running.
        heartbeat = PeriodicTimerImpl().apply {
            schedule((HEARTBEAT_INTERVAL_IN_MS)) {
                sendSimulcastPing()
            }
        }.also {
            it.start()
        }
    }

    private fun stopHeartbeat() {
        heartbeat?.cancel()
        heartbeat = null
    }

    override fun destroy() {
        super.destroy()
        // Cancels the timer after base teardown so no ping keeps firing.
        stopHeartbeat()
    }
}
