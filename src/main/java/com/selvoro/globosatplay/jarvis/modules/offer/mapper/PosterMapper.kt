/*
 * Selects the poster scale for mobile or tablet from a device density Scale, using two exhaustive
 * when expressions over the same density table.
 */
package com.selvoro.globosatplay.jarvis.modules.offer.mapper

import com.selvoro.globosatplay.jarvis.Scale
import com.selvoro.globosatplay.jarvis.type.MobilePosterScales
import com.selvoro.globosatplay.jarvis.type.TabletPosterScales

internal object PosterMapper {

    fun toMobile(scale: Scale): MobilePosterScales =
        when (scale) {
            Scale.LDPI -> MobilePosterScales.X0_75
            Scale.MDPI -> MobilePosterScales.X0_75
            Scale.HDPI -> MobilePosterScales.X1
            Scale.XHDPI -> MobilePosterScales.X1_5
            Scale.XXHDPI -> MobilePosterScales.X2
            Scale.XXXHDPI -> MobilePosterScales.X3
        }

    /**
     * Any Scale value added later must get a case here and in toMobile, since neither when has an
     * else branch.
     */
    fun toTablet(scale: Scale): TabletPosterScales =
        when (scale) {
            Scale.LDPI -> TabletPosterScales.X0_75
            Scale.MDPI -> TabletPosterScales.X0_75
            Scale.HDPI -> TabletPosterScales.X1
            Scale.XHDPI -> TabletPosterScales.X1_5
            Scale.XXHDPI -> TabletPosterScales.X2
            Scale.XXXHDPI -> TabletPosterScales.X3
        }

}
