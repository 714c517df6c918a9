/*
 * Contract for linking a provider to a service id in a provisioning environment, reporting through
 * a Synchronizer callback.
 */
package com.selvoro.playground.globoauth.associateprovider

import com.selvoro.playground.globoauth.globoid.globoidsdk.ProvisioningEnvironment
import com.selvoro.playground.globoauth.synchronizer.Synchronizer

interface ProviderAssociator {

    fun associate(
        serviceId: Int,
        environment: ProvisioningEnvironment,
        callback: Synchronizer.Callback
    )

    interface Factory {
        fun make(): ProviderAssociator
    }
}
