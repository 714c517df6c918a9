/*
 * Maps a screen density Scale to a cover image size constant for phones, portrait tablets and
 * landscape tablets. Each function is an exhaustive when with no else branch, so every Scale value
 * must be listed explicitly.
 */
package com.selvoro.globosatplay.jarvis.modules.broadcast.mapper

import com.selvoro.globosatplay.jarvis.Scale
import com.selvoro.globosatplay.jarvis.type.CoverLandscapeScales
import com.selvoro.globosatplay.jarvis.type.CoverPortraitScales

internal object CoverHeightMapper {

    /**
     * Phones get portrait cover sizes, and LDPI and MDPI share the smallest, X288.
     */
    fun toMobile(scale: Scale) = when (scale) {
        Scale.LDPI, Scale.MDPI -> CoverPortraitScales.X288
        Scale.HDPI -> CoverPortraitScales.X384
        Scale.XHDPI -> CoverPortraitScales.X576
        Scale.XXHDPI -> CoverPortraitScales.X768
        Scale.XXXHDPI -> CoverPortraitScales.X1152
    }

    /**
     * Portrait tablets still use landscape cover sizes, smaller than toTabletLandscape gives for
     * the same Scale, e.g. XHDPI yields X464 here but X720 there.
     */
    fun toTabletPortrait(scale: Scale) = when (scale) {
        Scale.LDPI, Scale.MDPI -> CoverLandscapeScales.X276
        Scale.HDPI -> CoverLandscapeScales.X348
        Scale.XHDPI -> CoverLandscapeScales.X464
        Scale.XXHDPI -> CoverLandscapeScales.X552
        Scale.XXXHDPI -> CoverLandscapeScales.X828
    }

    fun toTabletLandscape(scale: Scale) = when (scale) {
        Scale.LDPI, Scale.MDPI -> CoverLandscapeScales.X464
        Scale.HDPI -> CoverLandscapeScales.X552
        Scale.XHDPI -> CoverLandscapeScales.X720
        Scale.XXHDPI -> CoverLandscapeScales.X928
        Scale.XXXHDPI -> CoverLandscapeScales.X1392
    }

}
