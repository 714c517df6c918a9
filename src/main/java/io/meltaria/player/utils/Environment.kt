/*
 * Holds a random UUID string created once per Environment instance.
 */
package io.meltaria.player.utils

import java.util.UUID

class Environment {

    val playerId = UUID.randomUUID().toString()

}
