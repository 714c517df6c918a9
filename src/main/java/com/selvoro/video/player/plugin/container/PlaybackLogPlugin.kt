/*
 * Writes a debug log line for each of a fixed set of playback events, and rebinds whenever the
 * container swaps its playback. The container's playback-change listener registered in init calls
 * bindPlaybackEvents. That method stops the listeners whose ids are stored, then subscribes to
 * every event in playbackEvents on the current playback and stores the returned ids. Each log line
 * names the playback, its state when the event fired, and the event.
 */
package com.selvoro.video.player.plugin.container

import com.selvoro.video.player.logging.PlayerLogger
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin

/**
 * [ContainerPlugin] to log a set of [io.meltaria.player.base.Event]s triggered by a [io.meltaria.player.components.Playback].
 */
class PlaybackLogPlugin constructor(
    container: Container,
    val logger: PlayerLogger = PlayerLogger
) : ContainerPlugin(container, name = name) {

    companion object {
        val entry: PluginEntry.Container
        const val name = "playbackLogPlugin"
        init {
            entry = PluginEntry.Container(
                name = name,
                factory = { container -> PlaybackLogPlugin(container) }
            )
        }
    }

    /**
     * Ids returned by listenTo for the playback subscriptions, used to unsubscribe when the
     * playback changes.
     */
    private val playbackListenersId = mutableListOf<String>()

    private val playbackEvents = arrayOf(
        Event.WILL_PLAY,
        Event.PLAYING,
        Event.WILL_PAUSE,
        Event.DID_PAUSE,
        Event.WILL_STOP,
        Event.DID_STOP,
        Event.WILL_SEEK,
        Event.DID_SEEK,
        Event.DID_COMPLETE,
        Event.STALLING,
        Event.ERROR
    )

    init {
        // Subscribes only to playback replacement, so no events are logged until the container
        // reports its first playback change.
        listenTo(container, InternalEvent.DID_CHANGE_PLAYBACK.value) {
            bindPlaybackEvents()
        }
    }

    private fun bindPlaybackEvents() {
        playbackListenersId.forEach {
            stopListening(it)
        }

        // The playback is read once per event. If the container has no playback, mapNotNull drops
        // every entry and nothing is bound or stored.
        playbackListenersId.addAll(
            playbackEvents.mapNotNull { event ->
                container.playback
                    ?.let { playback ->
                        listenTo(playback, event.value) {
                            log(playback, event)
                        }
                    }
            }
        )
    }

    private fun log(playback: Playback, event: Event) {
        // For example, a playback named "exo" that is paused on DID_PAUSE logs a line of the form
        // "exo:{ state: PAUSED, event: DID_PAUSE}".
        logger.debug(
            tag = name,
            message = "${playback.name}:{ state: ${playback.state}, event: $event}"
        )
    }
}
