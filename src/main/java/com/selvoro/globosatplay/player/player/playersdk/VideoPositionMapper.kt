/*
 * Turns a position event's Bundle into a VideoPosition built from its percentage and time entries.
 */
package com.selvoro.globosatplay.player.player.playersdk

import android.os.Bundle

import com.selvoro.globosatplay.player.position.VideoPosition

internal class VideoPositionMapper {

    /**
     * A null bundle gives null. A missing key reads as 0.0 through getDouble's default.
     */
    fun map(bundle: Bundle?): VideoPosition? {
        return bundle?.let {
            VideoPosition(
                bundle.getDouble(PERCENTAGE),
                bundle.getDouble(TIME)
            )
        }
    }

    companion object {
        const val PERCENTAGE = "percentage"
        const val TIME = "time"
    }
}
