/*
 * Chooses the splash presenter by device form factor: phones get SplashPresenter and tablets get
 * SplashPresenterTablet. Both are built from a Navigator, the activity and a splash-ad use case.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.splash

import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.factory.domain.splash.ShowSplashADFactory
import br.com.alsavel.android.vsp.presentation.isTablet
import br.com.alsavel.android.vsp.presentation.ui.splash.SplashActivity
import br.com.alsavel.android.vsp.presentation.ui.splash.SplashPresenter
import br.com.alsavel.android.vsp.presentation.ui.splash.SplashPresenterTablet

class SplashPresenterFactory {
    companion object {
        fun create(activity: SplashActivity): SplashPresenter =
            if (!activity.isTablet())
                SplashPresenter(Navigator(activity), activity, ShowSplashADFactory.create())
            else
                SplashPresenterTablet(Navigator(activity), activity, ShowSplashADFactory.create())
    }
}
