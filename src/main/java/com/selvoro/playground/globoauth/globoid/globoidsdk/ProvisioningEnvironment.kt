/*
 * Provisioning targets passed to GloboId.provision, each mapped to the SDK enum of the same name.
 */
package com.selvoro.playground.globoauth.globoid.globoidsdk

enum class ProvisioningEnvironment {
    LOGIN,
    GSATMULTI
}
