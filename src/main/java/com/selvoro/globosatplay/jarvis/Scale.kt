/*
 * Maps a display density factor to a density bucket by exact float match, so 1.5f gives HDPI; any
 * other value, such as 2.625f, falls back to XXXHDPI.
 */
package com.selvoro.globosatplay.jarvis

enum class Scale {
    LDPI,
    MDPI,
    HDPI,
    XHDPI,
    XXHDPI,
    XXXHDPI;

    companion object {
        fun from(density: Float): Scale {
            when (density) {
                0.75f -> return LDPI
                1.0f -> return MDPI
                1.5f -> return HDPI
                2.0f -> return XHDPI
                3.0f -> return XXHDPI
                4.0f -> return XXXHDPI
                else -> return XXXHDPI
            }
        }
    }
}
