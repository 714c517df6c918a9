/*
 * Translates the app's ProvisioningEnvironment into the external SDK enum of the same name, one to
 * one. The when has no else branch, so adding a constant here fails to compile until it is mapped.
 */
package com.selvoro.playground.globoauth.globoid.globoidsdk

import com.selvoro.globoid.connect.externaluseragentauth.provision.ProvisioningEnvironment as SdkProvisioningEnvironment

internal object ProvisioningEnvironmentMapper {
    fun map(environment: ProvisioningEnvironment): SdkProvisioningEnvironment {
        return when (environment) {
            ProvisioningEnvironment.GSATMULTI -> SdkProvisioningEnvironment.GSATMULTI
            ProvisioningEnvironment.LOGIN -> SdkProvisioningEnvironment.LOGIN
        }
    }
}
