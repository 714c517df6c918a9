/*
 * Listener with one no-argument hook, onFinish, for callers to invoke.
 */
package com.selvoro.globosatplay.app_review

interface ReviewManagerCallback {
    fun onFinish()
}
