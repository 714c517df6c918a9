package com.selvoro.globoid.connect.externaluseragentauth

/**
 * The outcome of a flow that runs in the browser (device activation, provisioning, user data):
 * each callback does nothing unless overridden.
 */
interface ExternalUserAgentSessionResult {
    fun onSuccess() {}

    fun onFailure(error: Throwable) {}

    fun onCancel() {}
}
