/*
 * Routes account-screen actions through a weakly held MainActivity. Each call silently does
 * nothing once that activity has been garbage-collected, so the navigator never keeps a finished
 * activity alive.
 */
package com.selvoro.globosatplay.injector.account

import android.content.Intent
import com.selvoro.globosatplay.core.contracts.AccountNavigator
import com.selvoro.globosatplay.injector.seallitems.SeeAllItemsActivityApp
import com.selvoro.globosatplay.main.MainActivity
import java.lang.ref.WeakReference

class AccountNavigatorImpl(private val activityRef: WeakReference<MainActivity>) : AccountNavigator {
    override fun navigateHome() {
        // Only the home action goes to MainActivity itself; the list action starts a separate
        // activity.
        activityRef.get()?.showLive(true)
    }

    override fun navigateMyList(isMyList: Boolean) {
        activityRef.get()?.run {
            val intent = Intent(this, SeeAllItemsActivityApp::class.java).apply {
                // The key is a plain string, so it must match exactly what the receiving activity
                // reads.
                putExtra("KEY_IS_MY_LIST", isMyList)
            }
            startActivity(intent)
        }
    }
}
