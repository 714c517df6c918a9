/*
 * Maps a device density Scale to the highlight image scale types for mobile and tablet through two
 * fixed, stateless lookups.
 */
package com.selvoro.globosatplay.jarvis.modules.offer.mapper

import com.selvoro.globosatplay.jarvis.Scale
import com.selvoro.globosatplay.jarvis.type.HighlightImageMobileScales
import com.selvoro.globosatplay.jarvis.type.HighlightImageTabletScales

internal object HighlightImageMapper {

    fun toMobile(scale: Scale): HighlightImageMobileScales =
        when (scale) {
            Scale.LDPI -> HighlightImageMobileScales.X0_75
            // LDPI and MDPI both get X0_75, the smallest multiplier either type offers here.
            Scale.MDPI -> HighlightImageMobileScales.X0_75
            Scale.HDPI -> HighlightImageMobileScales.X1
            Scale.XHDPI -> HighlightImageMobileScales.X1_5
            Scale.XXHDPI -> HighlightImageMobileScales.X2
            Scale.XXXHDPI -> HighlightImageMobileScales.X3
        }

    /**
     * Same table as toMobile; with no else branch, a new Scale value must be mapped here before
     * this compiles.
     */
    fun toTablet(scale: Scale): HighlightImageTabletScales =
        when (scale) {
            Scale.LDPI -> HighlightImageTabletScales.X0_75
            Scale.MDPI -> HighlightImageTabletScales.X0_75
            Scale.HDPI -> HighlightImageTabletScales.X1
            Scale.XHDPI -> HighlightImageTabletScales.X1_5
            Scale.XXHDPI -> HighlightImageTabletScales.X2
            Scale.XXXHDPI -> HighlightImageTabletScales.X3
        }

}
