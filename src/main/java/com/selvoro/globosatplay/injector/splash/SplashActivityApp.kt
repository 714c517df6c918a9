package com.selvoro.globosatplay.injector.splash

import com.selvoro.globosatplay.core.contracts.SplashNavigator
import com.selvoro.globosatplay.splash.view.SplashActivity

import java.lang.ref.WeakReference

class SplashActivityApp : SplashActivity() {
    override fun getSplashNavigator(): SplashNavigator = SplashNavigatorImpl((WeakReference(this)))
}
