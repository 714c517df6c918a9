/*
 * Subclass that gives AccountFragment its navigator, bound to the hosting MainActivity.
 */
package com.selvoro.globosatplay.injector.account

import com.selvoro.globosatplay.account.AccountFragment
import com.selvoro.globosatplay.core.contracts.AccountNavigator
import com.selvoro.globosatplay.main.MainActivity
import java.lang.ref.WeakReference

class AccountFragmentApp : AccountFragment() {
    override fun getAccountNavigator(): AccountNavigator {
        // requireActivity throws if the fragment is detached, and the cast throws if the host is
        // not MainActivity.
        return AccountNavigatorImpl(WeakReference(requireActivity() as MainActivity))
    }
}
