/*
 * Activates a device in two asynchronous steps. First it asks the authentication status whether a
 * user is logged in, and only then does it ask GloboId to activate the device for the free service
 * id. Errors from either step pass straight through as onFailure. A cancelled activation and a
 * logged-out user both end in onActivation(false).
 */
package com.selvoro.playground.globoauth.activatedevice

import com.selvoro.playground.globoauth.Services
import com.selvoro.playground.globoauth.exception.GloboAuthException
import com.selvoro.playground.globoauth.globoid.GloboId
import com.selvoro.playground.globoauth.globoid.GloboIdActivatorCallback
import com.selvoro.playground.globoauth.islogged.AuthenticationStatus
import com.selvoro.playground.globoauth.islogged.LoggedStatusCallback

class DeviceActivatorImpl internal constructor(
    internal val services: Services,
    internal val globoId: GloboId,
    private val authenticationStatus: AuthenticationStatus
) : DeviceActivator {

    override fun activateDevice(callback: DeviceActivatorCallback) {
        authenticationStatus.isLogged(object : LoggedStatusCallback {

            override fun onFailure(globoAuthException: GloboAuthException) {
                callback.onFailure(globoAuthException)
            }

            override fun loggedStatus(isLogged: Boolean) {
                if (isLogged) {
                    globoId.activateDevice(
                        services.freeServiceId,
                        object : GloboIdActivatorCallback {

                            override fun onSuccess() {
                                callback.onActivation(true)
                            }

                            override fun onCancel() {
                                callback.onActivation(false)
                            }

                            override fun onFailure(globoAuthException: GloboAuthException) {
                                callback.onFailure(globoAuthException)
                            }
                        }
                    )
                } else {
                    // A logged-out user is reported as not activated rather than as an error, so
                    // the caller cannot tell this case apart from a cancellation.
                    callback.onActivation(false)
                }
            }
        })
    }
}
