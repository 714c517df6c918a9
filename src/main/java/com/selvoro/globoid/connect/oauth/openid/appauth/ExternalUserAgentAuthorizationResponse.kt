/*
 * Wraps an AppAuth authorization response. createTokenExchangeRequest builds AppAuth's
 * code-for-token request from it and wraps that too.
 */
package com.selvoro.globoid.connect.oauth.openid.appauth

import com.selvoro.globoid.connect.oauth.openid.appauth.token.ExternalUserAgentTokenRequest
import net.openid.appauth.AuthorizationResponse

class ExternalUserAgentAuthorizationResponse(val authorizationResponse: AuthorizationResponse) {
    fun createTokenExchangeRequest(): ExternalUserAgentTokenRequest =
        ExternalUserAgentTokenRequest(authorizationResponse.createTokenExchangeRequest())
}
