/*
 * Outcome of activating a device: success, a failure carrying an exception, or cancellation.
 */
package com.selvoro.playground.globoauth.globoid

import com.selvoro.playground.globoauth.exception.GloboAuthException

interface GloboIdActivatorCallback {
    fun onSuccess()
    fun onFailure(globoAuthException: GloboAuthException)
    fun onCancel()
}
