/*
 * Callback fired when the user swipes the stripe downward to dismiss it.
 */
package com.selvoro.globosatplay.authentication.provider.stripe

interface SwipeDownListener {
    fun onSwipeDown()
}
