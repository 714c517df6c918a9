// Stand-in for the player core (io.meltaria.player, outside code): something known by its name.
package io.meltaria.player.base

interface NamedType {
    val name: String
}
