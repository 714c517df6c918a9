/*
 * Labels an IMA ad by placement: a non-linear ad is "overlay", and a linear ad gets a label from
 * its pod index.
 */
package com.selvoro.video.player.extensions

import com.google.ads.interactivemedia.v3.api.Ad

fun Ad.getAdPosition(): String {
    return if (this.isLinear) {
        this.getPodPosition()
    } else {
        "overlay"
    }
}

private fun Ad.getPodPosition(): String {
    // Missing pod info counts as index 0, which gives pre-roll. An index of -1 is post-roll, and
    // any other index is mid-roll.
    return when (this.adPodInfo?.podIndex ?: 0) {
        -1 -> "pos-roll"
        0 -> "pre-roll"
        else -> "mid-roll"
    }
}
