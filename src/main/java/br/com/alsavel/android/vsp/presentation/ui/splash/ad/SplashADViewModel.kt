/*
 * Holds the ad unit, the click position pair and the size for a splash ad.
 */
package br.com.alsavel.android.vsp.presentation.ui.splash.ad

data class SplashADViewModel (
        val adUnit: String,
        val clickPositionKey: String,
        val clickPosition: String,
        val width: Int,
        val height: Int
)
