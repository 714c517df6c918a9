/*
 * Screen contract for showing a retry error and closing; Activity.finish satisfies finish.
 */
package com.selvoro.globosatplay.splash.view

import com.selvoro.globosatplay.authentication.error.GloboAuthError

interface SplashView {

    fun showTryAgain(globoAuthError: GloboAuthError)

    fun finish()
}
