// Stand-in for the player core's logger (io.meltaria.player, outside code that no registry
// serves): writes to the Android log.
package io.meltaria.player.log

import android.util.Log

object Logger {
    @JvmStatic
    fun debug(scope: String, message: String) {
        Log.d(scope, message)
    }
}
