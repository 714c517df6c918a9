/*
 * Wraps the Youbora ExoPlayer adapter so stop events reach the parent adapter only while an
 * outside toggle is off.
 */
package com.selvoro.video.player.plugin.container.youbora

import com.google.android.exoplayer2.ExoPlayer
import com.npaw.youbora.lib6.exoplayer2.Exoplayer2Adapter

class SuppressibleExoplayer2Adapter(player: ExoPlayer) : Exoplayer2Adapter(player) {

    /**
     * Starts true, so stops are swallowed until a caller turns suppression off.
     */
    private var suppressStop: Boolean = true

    fun setSuppressStop(value: Boolean) {
        this.suppressStop = value
    }

    // Stop events are only forwarded while suppression is off
    override fun fireStop(params: MutableMap<String, String>) {
        if (!suppressStop) super.fireStop(params)
    }
}
