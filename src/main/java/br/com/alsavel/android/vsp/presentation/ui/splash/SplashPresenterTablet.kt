/*
 * Tablet variant that only changes the requested ad size, to 750 by 450 instead of 290 by 435.
 */
package br.com.alsavel.android.vsp.presentation.ui.splash

import br.com.alsavel.android.vsp.domain.advertisement.splash.ShowSplashAD
import br.com.alsavel.android.vsp.presentation.Navigator

class SplashPresenterTablet(navigator: Navigator, view: SplashView, showSplashAD: ShowSplashAD) : SplashPresenter(navigator, view, showSplashAD){
    override fun getADWidth() = 750
    override fun getADHeight() = 450
}
