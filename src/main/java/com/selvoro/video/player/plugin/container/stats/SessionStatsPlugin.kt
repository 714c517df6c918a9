/*
 * Keeps a SessionStats object in the container's shared data and updates it from playback events.
 * Each loaded source replaces the stats with a new object bound to the current playback, then
 * subscribes to that playback's events. Handlers count actions and switch the watch and stalling
 * stopwatches. They look the stats up in shared data on every call.
 */
package com.selvoro.video.player.plugin.container.stats

import android.os.Bundle
import com.selvoro.video.player.extensions.metricsSession
import com.selvoro.video.player.extensions.sessionStats
import com.selvoro.video.player.extensions.sessionStats
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin
import java.util.UUID

internal class SessionStatsPlugin(container: Container)
    : ContainerPlugin(container, name = name) {

    companion object {
        const val name = "sessionStatsPlugin"
        val entry = PluginEntry.Container(name, { container -> SessionStatsPlugin(container) })
    }

    init {
        // Only the source-load listener is set up here, and playback listeners are added once a
        // source has loaded.
        listenTo(container, InternalEvent.DID_LOAD_SOURCE.value, ::handleSourceChange)
    }

    private fun bindEvents() {
        container.playback?.let {
            listenTo(it, Event.PLAYING.value, ::didPlay)
            listenTo(it, Event.DID_PAUSE.value, ::didPause)
            listenTo(it, Event.DID_SEEK.value, ::didSeek)
            listenTo(it, Event.DID_COMPLETE.value, ::didStop)
            // Completion and an upcoming stop share one handler, so each records a stop action.
            listenTo(it, Event.WILL_STOP.value, ::didStop)
            listenTo(it, Event.STALLING.value, ::didStall)
        }
    }

    private fun didPlay(eventInfo: Bundle?) {
        container.sharedData.sessionStats?.apply {
            recordAction("play")
            stallingTimeCounter.stop()
            watchTimeCounter.start()
        }
    }

    private fun didPause(eventInfo: Bundle?) {
        container.sharedData.sessionStats?.apply {
            recordAction("pause")
            stallingTimeCounter.stop()
            watchTimeCounter.stop()
        }
    }

    private fun didSeek(eventInfo: Bundle?) {
        container.sharedData.sessionStats?.recordAction("seek")
    }

    private fun didStop(eventInfo: Bundle?) {
        container.sharedData.sessionStats?.apply {
            recordAction("stop")
            watchTimeCounter.stop()
        }
    }

    /**
     * A stall starts the stalling counter and stops the watch counter without recording an action.
     */
    private fun didStall(eventInfo: Bundle?) {
        container.sharedData.sessionStats?.apply {
            stallingTimeCounter.start()
            watchTimeCounter.stop()
        }
    }

    /**
     * With no metrics session, a random id is used, which then matches nothing else.
     */
    private fun getVideoSessionId(): String =
        container.sharedData.metricsSession?.videoSessionId ?: UUID.randomUUID().toString()

    private fun handleSourceChange(options: Bundle?) {
        // Drops the earlier playback's subscriptions, then adds the source-load listener back so
        // later loads still reach this handler.
        stopListening()
        listenTo(container, InternalEvent.DID_LOAD_SOURCE.value, ::handleSourceChange)

        // With no playback, the earlier stats stay in shared data and no events are bound.
        container.playback?.let { playback ->
            container.sharedData.sessionStats = (
                SessionStats(
                    playerSessionId = SessionStats.PlayerSessionId.playerSessionId,
                    videoSessionId = getVideoSessionId(),
                    playback = playback,
                    startTime = System.currentTimeMillis()
                )
            )
            bindEvents()
        }
    }
}
