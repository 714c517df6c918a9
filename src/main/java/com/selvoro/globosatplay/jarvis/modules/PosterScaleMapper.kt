/*
 * Maps a Scale density bucket to the matching poster scale, with one function for phones and one
 * for tablets that return the same set of steps.
 */
package com.selvoro.globosatplay.jarvis.modules

import com.selvoro.globosatplay.jarvis.Scale
import com.selvoro.globosatplay.jarvis.type.MobilePosterScales
import com.selvoro.globosatplay.jarvis.type.TabletPosterScales

object PosterScaleMapper {
    /**
     * Both when expressions list every Scale case and have no else branch, so a new Scale value
     * must be added here and in fromTablet before the code compiles.
     */
    fun fromMobile(scale: Scale): MobilePosterScales =
        when (scale) {
            Scale.LDPI -> MobilePosterScales.X0_75
            Scale.MDPI -> MobilePosterScales.X1
            Scale.HDPI -> MobilePosterScales.X1_5
            Scale.XHDPI -> MobilePosterScales.X2
            Scale.XXHDPI -> MobilePosterScales.X3
            Scale.XXXHDPI -> MobilePosterScales.X4
        }

    fun fromTablet(scale: Scale): TabletPosterScales =
        when (scale) {
            Scale.LDPI -> TabletPosterScales.X0_75
            Scale.MDPI -> TabletPosterScales.X1
            Scale.HDPI -> TabletPosterScales.X1_5
            Scale.XHDPI -> TabletPosterScales.X2
            Scale.XXHDPI -> TabletPosterScales.X3
            Scale.XXXHDPI -> TabletPosterScales.X4
        }
}
