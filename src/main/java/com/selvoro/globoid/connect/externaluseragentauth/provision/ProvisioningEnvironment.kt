/*
 * Selects which host and path provisioning URLs are built on.
 */
package com.selvoro.globoid.connect.externaluseragentauth.provision

enum class ProvisioningEnvironment {
    LOGIN,
    GSATMULTI
}
