/*
 * Maps a density Scale to one of three channel logo sizes in pairs: LDPI and MDPI to X105, HDPI
 * and XHDPI to X140, the rest to X285.
 */
package com.selvoro.globosatplay.jarvis.modules.broadcast.mapper

import com.selvoro.globosatplay.jarvis.Scale
import com.selvoro.globosatplay.jarvis.type.BroadcastChannelLogoScales

internal object LogoHeightMapper {

    fun from(scale: Scale) = when (scale) {
        Scale.LDPI, Scale.MDPI -> BroadcastChannelLogoScales.X105
        Scale.HDPI, Scale.XHDPI -> BroadcastChannelLogoScales.X140
        Scale.XXHDPI, Scale.XXXHDPI -> BroadcastChannelLogoScales.X285
    }

}
