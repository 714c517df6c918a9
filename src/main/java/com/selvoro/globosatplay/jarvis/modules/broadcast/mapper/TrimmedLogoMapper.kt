/*
 * Maps a density Scale to a trimmed channel logo size, giving each density its own size except
 * LDPI and MDPI, which share X42.
 */
package com.selvoro.globosatplay.jarvis.modules.broadcast.mapper

import com.selvoro.globosatplay.jarvis.Scale
import com.selvoro.globosatplay.jarvis.type.BroadcastChannelTrimmedLogoScales

internal object TrimmedLogoMapper {

    /**
     * From HDPI up the size grows with density, e.g. XHDPI gives X84.
     */
    fun from(scale: Scale) = when (scale) {
        Scale.LDPI, Scale.MDPI -> BroadcastChannelTrimmedLogoScales.X42
        Scale.HDPI -> BroadcastChannelTrimmedLogoScales.X56
        Scale.XHDPI -> BroadcastChannelTrimmedLogoScales.X84
        Scale.XXHDPI -> BroadcastChannelTrimmedLogoScales.X112
        Scale.XXXHDPI -> BroadcastChannelTrimmedLogoScales.X168
    }

}
