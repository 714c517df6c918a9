/*
 * Turns a screen Scale into the density suffix used for a channel logo.
 */
package com.selvoro.globosatplay.channelhome.view.mapper

import com.selvoro.globosatplay.jarvis.Scale

object ChannelLogoMapper {
    fun from(scale: Scale): String {
        // Any Scale other than the three listed falls back to the -xhdpi suffix.
        return when(scale) {
            Scale.XHDPI -> "-xhdpi"
            Scale.XXHDPI -> "-xxhdpi"
            Scale.XXXHDPI -> "-xxxhdpi"
            else -> "-xhdpi"
        }
    }
}
