/*
 * Turns a domain Advertisement into a SplashADViewModel. It copies the ad unit and both click
 * position fields, then adds the width and height passed in by the caller.
 */
package br.com.alsavel.android.vsp.presentation.ui.splash.ad

import br.com.alsavel.android.vsp.domain.advertisement.Advertisement

class SplashADViewModelMapper {
    companion object {
        fun from(splashAD: Advertisement, width: Int, height: Int): SplashADViewModel =
                SplashADViewModel(
                        splashAD.adUnit,
                        splashAD.clickPositionKey,
                        splashAD.clickPosition,
                        width,
                        height
                )
    }
}
