/*
 * Picks the mobile or tablet highlight logo scale for a device density Scale; both functions are
 * pure lookups sharing one table.
 */
package com.selvoro.globosatplay.jarvis.modules.offer.mapper

import com.selvoro.globosatplay.jarvis.Scale
import com.selvoro.globosatplay.jarvis.type.HighlightLogoMobileScales
import com.selvoro.globosatplay.jarvis.type.HighlightLogoTabletScales

internal object HighlightLogoMapper {

    fun toMobile(scale: Scale): HighlightLogoMobileScales =
        when (scale) {
            Scale.LDPI -> HighlightLogoMobileScales.X0_75
            Scale.MDPI -> HighlightLogoMobileScales.X0_75
            // Worked case: HDPI maps to X1, and each denser Scale after it raises the multiplier,
            // ending with XXXHDPI at X3.
            Scale.HDPI -> HighlightLogoMobileScales.X1
            Scale.XHDPI -> HighlightLogoMobileScales.X1_5
            Scale.XXHDPI -> HighlightLogoMobileScales.X2
            Scale.XXXHDPI -> HighlightLogoMobileScales.X3
        }

    /**
     * Returns a separate type for tablets, though the values match toMobile case for case.
     */
    fun toTablet(scale: Scale): HighlightLogoTabletScales =
        when (scale) {
            Scale.LDPI -> HighlightLogoTabletScales.X0_75
            Scale.MDPI -> HighlightLogoTabletScales.X0_75
            Scale.HDPI -> HighlightLogoTabletScales.X1
            Scale.XHDPI -> HighlightLogoTabletScales.X1_5
            Scale.XXHDPI -> HighlightLogoTabletScales.X2
            Scale.XXXHDPI -> HighlightLogoTabletScales.X3
        }

}
