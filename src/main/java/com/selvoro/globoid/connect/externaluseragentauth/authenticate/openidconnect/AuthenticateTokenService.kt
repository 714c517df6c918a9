/*
 * Turns a finished external user agent authorization into tokens. If the auth state holds an
 * authorization response, a token exchange request is sent to the authorization service. Its
 * callback updates and stores the auth state, then reports tokens or an error through the caller's
 * Result callback. If there is no response, an error is reported at once.
 */
package com.selvoro.globoid.connect.externaluseragentauth.authenticate.openidconnect

import com.selvoro.globoid.connect.core.statemanager.StateManager
import com.selvoro.globoid.connect.externaluseragentauth.session.error.AuthorizationFlowCanceledException
import com.selvoro.globoid.connect.model.GloboIdConnectTokens
import com.selvoro.globoid.connect.model.getTokens
import com.selvoro.globoid.connect.oauth.OAuthError
import com.selvoro.globoid.connect.oauth.exception.InvalidAuthStateException
import com.selvoro.globoid.connect.oauth.openid.appauth.ExternalUserAgentAuthState
import com.selvoro.globoid.connect.oauth.openid.appauth.ExternalUserAgentAuthorizationException
import com.selvoro.globoid.connect.oauth.openid.appauth.ExternalUserAgentAuthorizationResponse
import com.selvoro.globoid.connect.oauth.openid.appauth.ExternalUserAgentAuthorizationService
import com.selvoro.globoid.connect.oauth.openid.appauth.token.ExternalUserAgentTokenResponse

class AuthenticateTokenService(private val authorizationService: ExternalUserAgentAuthorizationService,
                               private val stateManager: StateManager) {
    fun performTokenRequest(authState: ExternalUserAgentAuthState, callback: (Result<GloboIdConnectTokens>) -> Unit) {
        // Either argument may be null. The state is updated and stored before tokens are read, so
        // the stored state matches what the caller is told.
        val tokenResponseCallback = { response: ExternalUserAgentTokenResponse?, ex: ExternalUserAgentAuthorizationException? ->

            authState.update(response, ex)
            stateManager.put(authState, ExternalUserAgentAuthState::class.java)

            authState.getTokens()?.let { callback(Result.success(it)) }
                ?: run {
                    ex?.let { exception -> callback(Result.failure(OAuthError.handling(exception.error))) }
                        ?: run {
                            // With neither tokens nor an exception, the state itself is treated as
                            // invalid.
                            callback(Result.failure(InvalidAuthStateException()))
                        }
                }
        }

        val authorizationResponse: ExternalUserAgentAuthorizationResponse? = authState.authorizationResponse
        if (authorizationResponse != null) {
            // The caller's callback is not invoked here. It runs from tokenResponseCallback when
            // the exchange completes.
            authorizationService.performTokenRequest(
                authorizationResponse.createTokenExchangeRequest(),
                tokenResponseCallback
            )
        } else {
            // No authorization response: report the authorization error, or a canceled flow if there is none
            val authorizationException = authState.authorizationException
            if (authorizationException != null) {
                callback(Result.failure(OAuthError.handling(authorizationException.error)))
            } else {
                callback(Result.failure(AuthorizationFlowCanceledException()))
            }
        }
    }
}
