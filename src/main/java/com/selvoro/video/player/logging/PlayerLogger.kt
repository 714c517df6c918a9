/*
 * Wraps the player library's Logger under the tag "Player". Errors always pass through, while
 * debug, info and warning messages reach Logger only when called with forced set to true.
 */
package com.selvoro.video.player.logging

import io.meltaria.player.log.Logger

object PlayerLogger {

    /**
     * Runs once, on first access to the object, so the tag is set before any message is forwarded.
     */
    init {
        Logger.setTag("Player")
    }

    fun error(tag: String? = null, message: String, e: Exception? = null) {
        Logger.error(tag, message, e)
    }

    fun debug(tag: String? = null, message: String, forced: Boolean = false) {
        if (isDebugEnabled() || forced) {
            Logger.debug(tag, message)
        }
    }

    fun info(tag: String? = null, message: String, forced: Boolean = false) {
        if (isDebugEnabled() || forced) {
            Logger.info(tag, message)
        }
    }

    fun warning(tag: String? = null, message: String, forced: Boolean = false) {
        if (isDebugEnabled() || forced) {
            Logger.warning(tag, message)
        }
    }

    // Only forced messages are logged; debug output is otherwise off.
    private fun isDebugEnabled(): Boolean = false

}
