package com.selvoro.globoid.connect.externaluseragentauth.authenticate.openidconnect

import com.selvoro.globoid.connect.model.GloboIdConnectTokens

/**
 * This class receives the results of an authentication flow.
 * The authentication process can succeed, return a [GloboIdConnectTokens], or fail.
 */
abstract class AuthenticateResult {

    /**
     * In the success case, will pass a [GloboIdConnectTokens]. This object will contain all the
     * related tokens to the authentication session
     * @param globoIdConnectTokens Tokens generated during the authentication session
     */
    open fun onAuthenticate(globoIdConnectTokens: GloboIdConnectTokens) = Unit

    /**
     *  In the failure case, will pass a throwable with the error related to the failure
     *  @param error Exception that can be thrown during the flow
     */
    open fun onFailure(error: Throwable) = Unit

    /**
     * This method was called because the user cancelled the authentication flow and no result is
     * expected.
     */
    open fun onCancel() = Unit
}
