/*
 * Process-wide slot holding the callback for the current authentication flow.
 */
package com.selvoro.globoid.connect.externaluseragentauth.authenticate.openidconnect

internal object AuthenticateResultInstance {

    internal var authenticateResult: AuthenticateResult? = null
}
