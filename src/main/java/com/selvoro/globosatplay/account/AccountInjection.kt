/*
 * Builds the AccountController for an AccountFragment. It makes a ScreenSender tied to the
 * fragment's activity and a factory that creates the controller with the shared AuthManager. It
 * then registers the fragment as observer of the controller's LiveData. The fragment is held only
 * weakly.
 */
package com.selvoro.globosatplay.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.authentication.AuthManager
import java.lang.ref.WeakReference

internal class AccountInjection(fragment: AccountFragment) {

    private val fragmentRef = WeakReference(fragment)

    fun getController(): AccountController {
        val fragment = fragmentRef.get()

        val screenSender = ScreenSender.Builder()
            .setActivity(fragment?.activity)
            .build()

        val factory = getAccountControllerFactory(screenSender)

        // ViewModelProviders returns the controller already stored for this fragment if there is
        // one. In that case the factory, and the ScreenSender built above, take effect only on
        // first creation.
        val controller = ViewModelProviders.of(fragment!!, factory)
            .get(AccountController::class.java)

        controller.getObserver().observe(fragment, fragment)
        return controller
    }

    private fun getAccountControllerFactory(screenSender: ScreenSender): ViewModelProvider.Factory {
        return object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                AccountController(AuthManager.instance, screenSender) as T
        }
    }
}
