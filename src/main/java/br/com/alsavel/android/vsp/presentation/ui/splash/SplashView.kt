/*
 * Calls the presenter makes to deliver the ad, reveal it, and close the splash.
 */
package br.com.alsavel.android.vsp.presentation.ui.splash

import br.com.alsavel.android.vsp.presentation.ui.splash.ad.SplashADViewModel

interface SplashView {
    fun setAD(viewModel: SplashADViewModel)
    fun showAD()
    fun finish()

}
