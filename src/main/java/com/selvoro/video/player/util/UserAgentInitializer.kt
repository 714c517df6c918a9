/*
 * Supplies the companion's lazy user agent from the global application context; "!!" throws if
 * that context is still null.
 */
package com.selvoro.video.player.util

import io.meltaria.player.base.BaseObject

internal object UserAgentInitializer : () -> String {
    override fun invoke(): String {
        val context = BaseObject.applicationContext!!

        return UserAgent(context).getUserAgent()
    }
}
