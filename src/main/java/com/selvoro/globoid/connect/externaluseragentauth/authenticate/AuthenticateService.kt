/*
 * Declares the two external-browser login entry points, sign-in and sign-up. Each takes the
 * request parameters and a callback that receives the outcome.
 */
package com.selvoro.globoid.connect.externaluseragentauth.authenticate

import com.selvoro.globoid.connect.externaluseragentauth.authenticate.openidconnect.AuthenticateParameters
import com.selvoro.globoid.connect.externaluseragentauth.authenticate.openidconnect.AuthenticateResult

internal interface AuthenticateService {
    fun signIn(parameters: AuthenticateParameters, authenticateResult: AuthenticateResult)
    fun signUp(parameters: AuthenticateParameters, authenticateResult: AuthenticateResult)
}
