/*
 * Provides a companion-object factory whose create returns a new ShowSplashAD on every call, with
 * no dependencies to wire.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.splash

import br.com.alsavel.android.vsp.domain.advertisement.splash.ShowSplashAD

class ShowSplashADFactory {

    companion object {
        fun create(): ShowSplashAD {
            return ShowSplashAD()
        }
    }
}
