/*
 * Provisions a service through GloboId and, on success, hands the returned GloboIdUser to the
 * synchronizer. Failures skip synchronization and go directly to the caller's onFailure.
 */
package com.selvoro.playground.globoauth.associateprovider

import com.selvoro.playground.globoauth.exception.GloboAuthException
import com.selvoro.playground.globoauth.globoid.GloboId
import com.selvoro.playground.globoauth.globoid.GloboIdAssociateCallback
import com.selvoro.playground.globoauth.globoid.globoidsdk.GloboIdUser
import com.selvoro.playground.globoauth.globoid.globoidsdk.ProvisioningEnvironment
import com.selvoro.playground.globoauth.synchronizer.Synchronizer

class ProviderAssociatorImpl(
    private val globoId: GloboId,
    private val synchronizer: Synchronizer
) : ProviderAssociator {

    override fun associate(
        serviceId: Int,
        environment: ProvisioningEnvironment,
        callback: Synchronizer.Callback
    ) {
        globoId.provision(
            serviceId,
            environment,
            getCallback(callback)
        )
    }

    private fun getCallback(callback: Synchronizer.Callback) =
        object : GloboIdAssociateCallback {

            override fun onFailure(globoAuthException: GloboAuthException) {
                callback.onFailure(globoAuthException)
            }

            // The caller's callback is passed on to sync, so the caller is told the outcome of
            // synchronization, not of provisioning alone.
            override fun onSuccess(globoIdUser: GloboIdUser) {
                synchronizer.sync(callback, globoIdUser)
            }

            // On cancellation the caller's callback gets no call at all.
            override fun onCancel() {}
        }
}
