/*
 * Translates a device density Scale into the scale types for highlight offer images on mobile and
 * tablet, with no state kept between calls.
 */
package com.selvoro.globosatplay.jarvis.modules.offer.mapper

import com.selvoro.globosatplay.jarvis.Scale
import com.selvoro.globosatplay.jarvis.type.HighlightOfferImageMobileScales
import com.selvoro.globosatplay.jarvis.type.HighlightOfferImageTabletScales

internal object HighlightOfferImageMapper {

    fun toMobile(scale: Scale): HighlightOfferImageMobileScales =
        when (scale) {
            Scale.LDPI -> HighlightOfferImageMobileScales.X0_75
            // MDPI falls back to X0_75 like LDPI rather than to X1, so only HDPI and denser
            // request X1 or larger.
            Scale.MDPI -> HighlightOfferImageMobileScales.X0_75
            Scale.HDPI -> HighlightOfferImageMobileScales.X1
            Scale.XHDPI -> HighlightOfferImageMobileScales.X1_5
            Scale.XXHDPI -> HighlightOfferImageMobileScales.X2
            Scale.XXXHDPI -> HighlightOfferImageMobileScales.X3
        }

    /**
     * Returns the tablet type's value for the same multiplier toMobile picks, e.g. XHDPI gives
     * X1_5.
     */
    fun toTablet(scale: Scale): HighlightOfferImageTabletScales =
        when (scale) {
            Scale.LDPI -> HighlightOfferImageTabletScales.X0_75
            Scale.MDPI -> HighlightOfferImageTabletScales.X0_75
            Scale.HDPI -> HighlightOfferImageTabletScales.X1
            Scale.XHDPI -> HighlightOfferImageTabletScales.X1_5
            Scale.XXHDPI -> HighlightOfferImageTabletScales.X2
            Scale.XXXHDPI -> HighlightOfferImageTabletScales.X3
        }

}
