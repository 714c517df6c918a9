/*
 * Core plugin that, before each source load, gives the active container's shared data a fresh
 * MetricsSession when the core options carry either the VIDEO_ID or OFFLINE mime type, and sets it
 * to null otherwise.
 */
package com.selvoro.video.player.plugins

import com.selvoro.video.player.base.PlayerMimeType
import com.selvoro.video.player.extensions.metricsSession
import com.selvoro.video.player.util.MetricsSession
import com.selvoro.video.player.util.hasEitherMimeType

import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.CorePlugin

internal class MetricsSessionPlugin(core: Core) : CorePlugin(core, name = NAME) {

    companion object {
        private val NAME = "MetricsSessionPlugin"

        private val pluginEntry: PluginEntry.Core = PluginEntry.Core(NAME, { MetricsSessionPlugin(it) })

        val entries: PluginEntry.Core
            get() = pluginEntry
    }

    init {
        listenTo(core, InternalEvent.WILL_LOAD_SOURCE.value) {
            // With no active container the event is ignored and the shared data is left as it was.
            core.activeContainer?.let {
                applySessionData(it)
            }
        }
    }

    private fun applySessionData(container: Container) {
        // Assigning on every load replaces any session left from an earlier source, including with
        // null.
        container.sharedData.metricsSession = if (isOfflineSession()) MetricsSession() else null
    }

    private fun isOfflineSession(): Boolean =
        core.options.hasEitherMimeType(PlayerMimeType.VIDEO_ID, PlayerMimeType.OFFLINE)
}
