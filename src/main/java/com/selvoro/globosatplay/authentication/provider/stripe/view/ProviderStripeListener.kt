/*
 * Callback contract for receiving a provider's logo as an already loaded drawable.
 */
package com.selvoro.globosatplay.authentication.provider.stripe.view

import android.graphics.drawable.Drawable

interface ProviderStripeListener {
    fun showProvider(drawable: Drawable)
}
