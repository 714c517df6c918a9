// Stand-in for the player core's plugin registry (io.meltaria.player, outside code that no
// registry serves), written from its callers: entries registered by name (a later one replaces
// an earlier one of the same name), plugins made per core and per container, and the playback
// chosen for a source.
package io.meltaria.player.plugin

import io.meltaria.player.base.Options
import io.meltaria.player.components.Container
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.components.PlaybackEntry
import io.meltaria.player.playback.ExoPlayerPlayback
import io.meltaria.player.plugin.control.FullscreenButton
import io.meltaria.player.plugin.control.MediaControl
import io.meltaria.player.plugin.control.PlayButton
import io.meltaria.player.plugin.control.SeekbarPlugin

sealed class PluginEntry(val name: String) {
    class Core(name: String, val factory: (io.meltaria.player.components.Core) -> Plugin?) : PluginEntry(name)
    class Container(name: String, val factory: (io.meltaria.player.components.Container) -> Plugin?) : PluginEntry(name)
}

object Loader {

    private val pluginEntries = LinkedHashMap<String, PluginEntry>()
    private val playbackEntries = LinkedHashMap<String, PlaybackEntry>()

    init {
        clearPlugins()
        clearPlaybacks()
    }

    @JvmStatic
    fun register(entry: PluginEntry): Boolean {
        synchronized(this) { pluginEntries[entry.name] = entry }
        return true
    }

    @JvmStatic
    fun register(entry: PlaybackEntry): Boolean {
        synchronized(this) {
            // The newest playback is asked first.
            playbackEntries.remove(entry.name)
            val others = LinkedHashMap(playbackEntries)
            playbackEntries.clear()
            playbackEntries[entry.name] = entry
            playbackEntries.putAll(others)
        }
        return true
    }

    @JvmStatic
    fun clearPlugins() = synchronized(this) {
        pluginEntries.clear()
        listOf(MediaControl.entry, PlayButton.entry, SeekbarPlugin.entry, FullscreenButton.entry).forEach {
            pluginEntries[it.name] = it
        }
    }

    @JvmStatic
    fun clearPlaybacks() = synchronized(this) {
        playbackEntries.clear()
        playbackEntries[ExoPlayerPlayback.entry.name] = ExoPlayerPlayback.entry
    }

    fun loadPlugins(core: Core): List<Plugin> =
        synchronized(this) { pluginEntries.values.filterIsInstance<PluginEntry.Core>() }.mapNotNull { it.factory(core) }

    fun loadPlugins(container: Container): List<Plugin> =
        synchronized(this) { pluginEntries.values.filterIsInstance<PluginEntry.Container>() }.mapNotNull { it.factory(container) }

    fun loadPlayback(source: String, mimeType: String?, options: Options): Playback? =
        synchronized(this) { playbackEntries.values.firstOrNull { it.supportsSource(source, mimeType) } }
            ?.factory?.invoke(source, mimeType, options)
}
