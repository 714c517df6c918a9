package com.selvoro.video.player.plugin.container.ga

import com.selvoro.video.player.PlayerOption
import io.meltaria.player.components.Container

/**
 * The extra GA fields that the app hands in under the GA_EXTRAS option (e.g. "cd95"), as strings.
 */
object GaContainerParams {

    fun fromContainer(container: Container): Map<String, String>? =
        (container.options[PlayerOption.GA_EXTRAS.value] as? Map<*, *>)
            ?.entries?.associate { (key, value) -> "$key" to "$value" }
}
