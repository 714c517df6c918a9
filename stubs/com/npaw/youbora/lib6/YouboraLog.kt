// Stand-in for NPAW Youbora's log (com.npaw.youbora.lib6, served by no registry): writes the
// plugin's messages to logcat at or above the chosen level.
package com.npaw.youbora.lib6

import android.util.Log

object YouboraLog {
    enum class Level { ERROR, DEBUG, VERBOSE }

    private const val TAG = "Youbora"
    private var level = Level.ERROR

    fun setDebugLevel(level: Level) {
        this.level = level
    }

    internal fun error(message: String, exception: Exception? = null) {
        Log.e(TAG, message, exception)
    }

    internal fun debug(message: String) {
        if (level >= Level.DEBUG) Log.d(TAG, message)
    }
}
