/*
 * Receives the device activation result: a yes/no outcome, or an error.
 */
package com.selvoro.playground.globoauth.activatedevice

import com.selvoro.playground.globoauth.exception.GloboAuthException

interface DeviceActivatorCallback {
    fun onActivation(isActivated: Boolean)
    fun onFailure(globoAuthException: GloboAuthException)
}
