/*
 * Applies a volume stored in the container options to each playback the container switches to. On
 * every DID_CHANGE_PLAYBACK it drops the READY subscriptions made for earlier playbacks and
 * subscribes to READY on the new one, which then copies the option value into the playback's
 * volume.
 */
package com.selvoro.globosatplay.player.player.plugins

import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.base.NamedType
import io.meltaria.player.components.Container
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin

class VolumePlugin(container: Container): ContainerPlugin(container) {
    companion object : NamedType {
        override val name = "VolumePlugin"
        val entry: PluginEntry.Container = PluginEntry.Container(name, { container -> VolumePlugin(container) })
    }

    enum class Option(val value: String) {
        /**
         * Resolves to "VolumePlugin:volume".
         */
        VOLUME(VolumePlugin.name + ":volume")
    }

    /**
     * Holds only the READY subscriptions on playbacks; the container subscription is not recorded
     * here.
     */
    private val listenerIds = mutableListOf<String>()
    init {
        bindPlaybackChangeEvent()
    }

    private fun bindPlaybackChangeEvent() {
        listenTo(container, InternalEvent.DID_CHANGE_PLAYBACK.value, {
            // Clearing first means a READY from a replaced playback no longer changes the volume.
            stopPlaybackEvents()
            container.playback?.let { playback ->
                val id = listenTo(playback, Event.READY.value, {
                    changeVolume()
                })
                listenerIds.add(id)
            }
        })
    }

    private fun changeVolume() {
        // An absent or non-Float value gives null, and that null is assigned to the volume.
        val volume = container.options.get(Option.VOLUME.value) as? Float
        container.playback?.volume = volume
    }

    private fun stopPlaybackEvents() {
        listenerIds.forEach { listenerId ->
            stopListening(listenerId)
        }
        listenerIds.clear()
    }
}
