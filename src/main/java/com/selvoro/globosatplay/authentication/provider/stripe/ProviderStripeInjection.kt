/*
 * Builds the stripe controller for a fragment, wiring in the shared auth instance and the
 * providers lookup. The fragment is held weakly, so make passes null once it has been collected.
 */
package com.selvoro.globosatplay.authentication.provider.stripe

import com.selvoro.globosatplay.authentication.provider.getlastssociated.ProvidersImpl
import com.selvoro.globosatplay.authentication.provider.stripe.view.ProviderStripeFragment
import com.selvoro.playground.globoauth.GloboAuth
import java.lang.ref.WeakReference

class ProviderStripeInjection(fragment: ProviderStripeFragment) {

    private val fragmentRef = WeakReference(fragment)

    fun make(): ProviderStripeController {
        val fragment = fragmentRef.get()
        return ProviderStripeController(
            fragment,
            GloboAuth.instance,
            ProvidersImpl
        )
    }
}
