package com.selvoro.globoid.connect.externaluseragentauth.provision

import com.selvoro.globoid.connect.externaluseragentauth.ExternalUserAgentSessionResult

/**
 * Implementations report the session outcome through result rather than a return value.
 */
interface ProvisioningService {
    /**
     * Start the provisioning flow process
     *
     * @param parameters the provisioning parameter with service and additional parameters.
     * @param result receives the result of the external user agent session.
     */
    fun execute(
        parameters: ProvisioningParameters,
        result: ExternalUserAgentSessionResult
    )
}
