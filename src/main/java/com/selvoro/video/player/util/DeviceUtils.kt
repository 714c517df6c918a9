/*
 * isTelevision reads the mode type from UiModeManager. A null context or a missing service counts
 * as mode 0, which is not television.
 */
@file:JvmName("DeviceUtils")

package com.selvoro.video.player.util

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

// Compares the build's device type with "tv".
fun isTvDevice(): Boolean {
    return "mobile" == "tv"
}

fun isTelevision(context: Context?): Boolean {
    val uiModeManager = context?.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager

    return (uiModeManager?.currentModeType ?: 0) == Configuration.UI_MODE_TYPE_TELEVISION
}
