// Stand-in for the player core's container plugins (io.meltaria.player, outside code that no
// registry serves): plugins made once per container.
package io.meltaria.player.plugin.container

import io.meltaria.player.components.Container
import io.meltaria.player.plugin.Plugin

open class ContainerPlugin(val container: Container, override val name: String = "") : Plugin()
