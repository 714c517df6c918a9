package com.selvoro.globosatplay.core.extensions

import android.content.Context

/**
 * Height in pixels that the explore and channel home screens give their premium highlight: it
 * fills the width and seven tenths of the screen's height.
 */
fun Context.premiumHighlightsHeight(): Int =
    (resources.displayMetrics.heightPixels * PREMIUM_HIGHLIGHTS_SCREEN_SHARE).toInt()

private const val PREMIUM_HIGHLIGHTS_SCREEN_SHARE = 0.7
