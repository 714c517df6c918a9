/*
 * Container plugin that maps zoom events to the container's playback: ZOOM_OUT turns zoom-to-fill
 * on and ZOOM_IN turns it off.
 */
package com.selvoro.video.player.plugins

import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin

internal class ZoomToFillPlugin(container: Container) : ContainerPlugin(container, name = NAME) {

    companion object {
        private const val NAME = "zoomtofillplugin"

        private val pluginEntry: PluginEntry.Container = PluginEntry.Container(NAME, { ZoomToFillPlugin(it) })

        val entries: PluginEntry.Container
            get() = pluginEntry
    }

    init {
        bindZoomListeners()
    }

    private fun bindZoomListeners() {
        listenTo(container, InternalEvent.ZOOM_OUT.value) {
            // The playback is looked up when the event fires, so a playback set after init still
            // gets the call; with no playback the event does nothing.
            container.playback?.setZoomToFill(true)
        }
        listenTo(container, InternalEvent.ZOOM_IN.value) {
            container.playback?.setZoomToFill(false)
        }
    }
}
