/*
 * Converts between Quality values and the resolution numbers kept in the database.
 */
package com.selvoro.globosatplay.playbackquality.storage

import com.selvoro.globosatplay.playbackquality.Quality

object QualityMapper {
    private const val LOW = 360
    private const val MEDIUM = 480
    private const val HIGH = 720
    private const val MAX = 1080
    private const val AUTO = 0

    /**
     * Any unlisted number, including 0, maps to AUTO. For example, 720 gives HIGH and 1000 gives
     * AUTO.
     */
    fun from(resolution: Int): Quality {
        return when(resolution) {
            LOW -> Quality.LOW
            MEDIUM -> Quality.MEDIUM
            HIGH -> Quality.HIGH
            MAX -> Quality.MAX
            else -> Quality.AUTO
        }
    }

    /**
     * This is exhaustive over the enum, so a new constant must be mapped here to compile. Every
     * value round-trips: AUTO becomes 0 and then AUTO again.
     */
    fun from(quality: Quality): Int {
        return when(quality) {
            Quality.LOW -> LOW
            Quality.MEDIUM -> MEDIUM
            Quality.HIGH -> HIGH
            Quality.MAX -> MAX
            Quality.AUTO -> AUTO
        }
    }
}
