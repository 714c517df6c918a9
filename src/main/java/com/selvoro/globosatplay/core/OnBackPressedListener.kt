/*
 * Declares a single back-press hook that returns a Boolean.
 */
package com.selvoro.globosatplay.core

interface OnBackPressedListener {
    fun onBackPressed(): Boolean
}
