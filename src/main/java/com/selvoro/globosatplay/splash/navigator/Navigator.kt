/*
 * Declares the splash screen's moves to the AVC screens and the Play Store; make returns a
 * NavigatorImpl bound to the given Context.
 */
package com.selvoro.globosatplay.splash.navigator

import android.content.Context
import com.selvoro.globosatplay.avc.check.entity.Redirection

interface Navigator {

    fun navigateAvcCritical(message: String?)

    fun navigateAvcDeath(message1: String?, message2: String?, redirection: Redirection?)

    fun openPlayStore()

    companion object Factory {

        fun make(context: Context): Navigator =
            NavigatorImpl(context)
    }
}
