package com.selvoro.video.player.util

import android.content.Context

class ScreenUtil(private val context: Context) {

    // Width by height in pixels, as GA's screen resolution param takes it, e.g. "1080x1920".
    fun getScreenResolution(): String =
        context.resources.displayMetrics.run { "${widthPixels}x$heightPixels" }
}
