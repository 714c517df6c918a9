/*
 * Gives the splash screen its navigator. Each read builds a fresh SplashNavigatorImpl that holds
 * this activity only weakly.
 */
package com.selvoro.globosatplay.injector.splash

import com.selvoro.globosatplay.core.contracts.SplashNavigator
import com.selvoro.globosatplay.splash.view.SplashActivity

import java.lang.ref.WeakReference

class SplashActivityApp : SplashActivity() {
    override val splashNavigator: SplashNavigator get() = SplashNavigatorImpl((WeakReference(this)))
}
