/*
 * Picks the logo suffix for a screen scale; any scale other than XXHDPI or XXXHDPI falls back to
 * "-xhdpi".
 */
package com.selvoro.globosatplay.explore

import com.selvoro.globosatplay.jarvis.Scale

object ChannelLogoMapper {

    fun from(scale: Scale): String {
        return when (scale) {
            Scale.XXHDPI -> "-xxhdpi"
            Scale.XXXHDPI -> "-xxxhdpi"
            else -> "-xhdpi"
        }
    }
}
