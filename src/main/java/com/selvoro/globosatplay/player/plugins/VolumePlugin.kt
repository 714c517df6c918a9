/*
 * Applies a volume option to the playback each time the core reports a new active playback,
 * reading it from the active container's options under the key "VolumePlugin:volume", built from
 * name plus ":volume".
 */
package com.selvoro.globosatplay.player.plugins

import io.meltaria.player.base.InternalEvent
import io.meltaria.player.base.NamedType
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.CorePlugin

class VolumePlugin(core: Core): CorePlugin(core) {

    companion object : NamedType {

        override val name = "VolumePlugin"

        val entry = PluginEntry.Core(name) { VolumePlugin(it) }
    }

    enum class Option(val value: String) {
        VOLUME(name + ":volume")
    }

    private val listenerIds = arrayListOf<String>()

    init {
        bindPlaybackChangeEvent()
    }

    private fun bindPlaybackChangeEvent() {
        // Stopping all earlier subscriptions first means repeated binding never stacks duplicate
        // handlers.
        unbindOldPlaybackChangeEvent()
        listenerIds.add(listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) {
            changeVolume()
        })
    }

    private fun unbindOldPlaybackChangeEvent() {
        listenerIds.forEach {
            stopListening(it)
        }
        listenerIds.clear()
    }

    private fun changeVolume() {
        // A missing or non-Float option yields null, which is still assigned to the playback
        // volume.
        val newVolume = core.activeContainer?.options?.get(VolumePlugin.Option.VOLUME.value) as? Float
        core.activePlayback?.volume = newVolume
    }
}
