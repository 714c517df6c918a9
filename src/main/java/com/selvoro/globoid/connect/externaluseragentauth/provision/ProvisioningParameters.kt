/*
 * Input for provisioning: service id, target environment, and extra query parameters (empty by
 * default).
 */
package com.selvoro.globoid.connect.externaluseragentauth.provision

data class ProvisioningParameters(
    val serviceID: Int,
    val additionalParameters: Map<String, String> = mapOf(),
    val environment: ProvisioningEnvironment
)
