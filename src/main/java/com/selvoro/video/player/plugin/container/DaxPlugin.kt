package com.selvoro.video.player.plugin.container

import io.meltaria.player.components.Container
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin

/**
 * Stand-in for the DAX ad-audience plugin (an ad service, not rebuilt): it is registered under its
 * name and sends nothing.
 */
class DaxPlugin(container: Container) : ContainerPlugin(container, name = name) {

    companion object {
        const val name = "daxPlugin"
        val entry = PluginEntry.Container(name) { container -> DaxPlugin(container) }
    }
}
