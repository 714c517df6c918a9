/*
 * Picks an on-air broadcast image size for a density Scale and device layout from three coarse
 * steps: X360, X720 and X1080.
 */
package com.selvoro.globosatplay.jarvis.modules.broadcast.mapper

import com.selvoro.globosatplay.jarvis.Scale
import com.selvoro.globosatplay.jarvis.type.BroadcastImageOnAirScales

internal object ImageOnAirMapper {

    /**
     * Phones never go above X720, and HDPI and below get X360.
     */
    fun toMobile(scale: Scale) = when (scale) {
        Scale.LDPI, Scale.MDPI, Scale.HDPI -> BroadcastImageOnAirScales.X360
        Scale.XHDPI, Scale.XXHDPI, Scale.XXXHDPI -> BroadcastImageOnAirScales.X720
    }

    fun toTabletPortrait(scale: Scale) = when (scale) {
        Scale.LDPI, Scale.MDPI -> BroadcastImageOnAirScales.X360
        Scale.HDPI, Scale.XHDPI -> BroadcastImageOnAirScales.X720
        Scale.XXHDPI, Scale.XXXHDPI -> BroadcastImageOnAirScales.X1080
    }

    /**
     * Landscape tablets start at X720, so only LDPI and MDPI fall below X1080.
     */
    fun toTabletLandscape(scale: Scale) = when (scale) {
        Scale.LDPI, Scale.MDPI -> BroadcastImageOnAirScales.X720
        Scale.HDPI, Scale.XHDPI, Scale.XXHDPI, Scale.XXXHDPI -> BroadcastImageOnAirScales.X1080
    }

}
