// Stand-in for the player core's logger (io.meltaria.player, outside code that no registry
// serves): writes to the Android log under the tag that was set, with the caller's scope first.
package io.meltaria.player.log

import android.util.Log

object Logger {

    private var tag = "Player"

    @JvmStatic
    fun setTag(tag: String) {
        this.tag = tag
    }

    private fun line(scope: String?, message: String) = if (scope == null) message else "[$scope] $message"

    @JvmStatic
    fun debug(scope: String?, message: String) {
        Log.d(tag, line(scope, message))
    }

    @JvmStatic
    fun info(scope: String?, message: String) {
        Log.i(tag, line(scope, message))
    }

    @JvmStatic
    fun warning(scope: String?, message: String) {
        Log.w(tag, line(scope, message))
    }

    @JvmStatic
    fun error(scope: String?, message: String, exception: Throwable? = null) {
        Log.e(tag, line(scope, message), exception)
    }
}
