/*
 * Operations the controller uses to display, hide and wire up the provider stripe.
 */
package com.selvoro.globosatplay.authentication.provider.stripe

interface ProviderStripeView {
    fun setLogoFromURL(logoURL: String)
    fun show()
    fun hide()
    fun setSwipeDownListener(listener: SwipeDownListener)
}
