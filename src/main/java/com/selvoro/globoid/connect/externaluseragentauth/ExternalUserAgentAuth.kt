/*
 * Declares the external user agent flows: sign in, sign up, device activation with or without a
 * user code, user data requests and provisioning. Each method takes a callback for its outcome and
 * returns nothing, so results arrive through AuthenticateResult or ExternalUserAgentSessionResult.
 */
package com.selvoro.globoid.connect.externaluseragentauth

import com.selvoro.globoid.connect.externaluseragentauth.authenticate.openidconnect.AuthenticateParameters
import com.selvoro.globoid.connect.externaluseragentauth.authenticate.openidconnect.AuthenticateResult
import com.selvoro.globoid.connect.externaluseragentauth.provision.ProvisioningParameters
import com.selvoro.globoid.connect.externaluseragentauth.userdataenhancement.UserDataEnhancementParameters

import java.io.UnsupportedEncodingException

interface ExternalUserAgentAuth {

    /**
     * This function will perform sign in action
     */
    fun signIn(parameters: AuthenticateParameters, authenticateResult: AuthenticateResult)

    /**
     * This function will perform sign up action
     */
    fun signUp(parameters: AuthenticateParameters, authenticateResult: AuthenticateResult)

    /**
     * Activates a device with only the extra parameters; unlike autoActivateDevice, no user code
     * is passed.
     */
    fun activateDevice(additionalParameters: Map<String, String>, result: ExternalUserAgentSessionResult)

    /**
     * This function will perform auto activation with the user code
     */
    fun autoActivateDevice(
        userCode: String,
        additionalParameters: Map<String, String>,
        result: ExternalUserAgentSessionResult
    )

    @Throws(UnsupportedEncodingException::class)
    fun requestUserData(parameters: UserDataEnhancementParameters, result: ExternalUserAgentSessionResult)

    /**
     * Provisions with the given parameters and reports the outcome through result.
     */
    fun provision(parameters: ProvisioningParameters, result: ExternalUserAgentSessionResult)
}
