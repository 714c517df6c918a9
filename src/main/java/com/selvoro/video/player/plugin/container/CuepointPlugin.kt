/*
 * On each playback change, the plugin drops its listeners on the old playback and binds to the new
 * one. A loaded resource's VideoInfo refills the pending list, sorted by time. Each position
 * update then fires, and removes, every pending cue point at or behind the current position.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle
import com.selvoro.video.player.base.PlayerEvent
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin
import com.selvoro.video.player.base.InternalEvent as PlayerInternalEvent

/**
 * Tells the container of the cue points of the loaded video (DID_LOAD_CUEPOINTS) and of each one
 * that the playback position reaches (DID_REACH_CUEPOINT, once per load), with the cue point under
 * the key "cuepoint".
 */
class CuepointPlugin(container: Container) : ContainerPlugin(container, name = name) {

    companion object {
        const val name = "cuepointPlugin"
        val entry = PluginEntry.Container(name) { container -> CuepointPlugin(container) }
    }

    /**
     * Holds the listener ids on the current playback, so the next rebind can drop them.
     */
    private val playbackListenerIds = mutableListOf<String>()
    private var pending: List<Cuepoint> = emptyList()

    init {
        listenTo(container, InternalEvent.DID_CHANGE_PLAYBACK.value) { bindPlaybackEvents() }
    }

    private fun bindPlaybackEvents() {
        playbackListenerIds.forEach { stopListening(it) }
        playbackListenerIds.clear()
        // With no playback, the plugin stays unbound until the next change.
        val playback = container.playback ?: return
        playbackListenerIds += listenTo(playback, PlayerInternalEvent.DID_LOAD_RESOURCE.value) { bundle ->
            val cuePoints = bundle?.getParcelable<VideoInfo>("videoInfo")?.cuePoints.orEmpty()
            // A missing VideoInfo or cue point array gives an empty list, which still clears
            // pending and announces an empty set.
            pending = cuePoints.sortedBy { it.time }
            container.trigger(PlayerEvent.DID_LOAD_CUEPOINTS.value, Bundle().apply {
                // Copied into an ArrayList because the Bundle call accepts only that type.
                putParcelableArrayList("cuepoints", ArrayList(pending))
            })
        }
        playbackListenerIds += listenTo(playback, Event.DID_UPDATE_POSITION.value) {
            val position = playback.position
            // filter builds a separate list, so reassigning pending inside the loop does not
            // disturb it. For example, with pending times 5000, 20000 and 60000 and a position of
            // 21000, the first two fire in that order and only 60000 stays. Seeking back does not
            // fire them again until the next resource load.
            pending.filter { it.time <= position }.forEach { cuepoint ->
                pending = pending - cuepoint
                container.trigger(PlayerEvent.DID_REACH_CUEPOINT.value, Bundle().apply {
                    putParcelable("cuepoint", cuepoint)
                })
            }
        }
    }
}
