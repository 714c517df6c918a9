/*
 * Adapts AppAuth's AuthState to ExternalUserAgentAuthState, keeping all state in that one instance
 * and changing it in place. Getters read through to it and wrap AppAuth responses and exceptions
 * in this library's types, while the update methods unwrap those types before passing them back.
 * fromIntent builds the first state from the redirect intent, and performActionWithFreshTokens
 * turns AppAuth's three-argument callback into a Result.
 */
package com.selvoro.globoid.connect.oauth.openid.appauth

import android.content.Intent
import com.selvoro.globoid.connect.oauth.openid.appauth.token.ExternalUserAgentTokenResponse
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse

class ExternalUserAgentAuthStateImpl(private var authState: AuthState) :
    ExternalUserAgentAuthState {

    /**
     * Fully qualified class name, exposed through Convertible.
     */
    override val className: String = ExternalUserAgentAuthStateImpl::class.java.name

    companion object {
        fun fromIntent(intent: Intent): ExternalUserAgentAuthStateImpl {
            // Each is null when the intent lacks its extra, so a success intent yields only a
            // response and an error intent only an exception.
            val response = AuthorizationResponse.fromIntent(intent)
            val exception = AuthorizationException.fromIntent(intent)
            return ExternalUserAgentAuthStateImpl(AuthState(response, exception))
        }
    }

    override val accessTokenExpirationTime: Long? get() = authState.accessTokenExpirationTime

    override val accessToken: String? get() = authState.accessToken

    override val idToken: String? get() = authState.idToken

    override val refreshToken: String? get() = authState.refreshToken

    override val authorizationResponse: ExternalUserAgentAuthorizationResponse?
        get() {
            // Wrapped in a new object on every read, so two reads yield distinct objects.
            val response = authState.lastAuthorizationResponse
            return if (response != null) {
                ExternalUserAgentAuthorizationResponse(response)
            } else {
                null
            }
        }

    override val authorizationException: ExternalUserAgentAuthorizationException?
        get() {
            val exception = authState.authorizationException
            return if (exception != null) {
                ExternalUserAgentAuthorizationException(exception)
            } else {
                null
            }
        }

    override fun update(
        response: ExternalUserAgentAuthorizationResponse?,
        exception: AuthorizationException?
    ) {
        // A null wrapper unwraps to null rather than throwing.
        authState.update(response?.authorizationResponse, exception)
    }

    override fun update(
        tokenResponse: ExternalUserAgentTokenResponse?,
        exception: ExternalUserAgentAuthorizationException?
    ) {
        authState.update(tokenResponse?.tokenResponse, exception?.authorizationException)
    }

    override fun forceTokenRefresh() {
        // The next performActionWithFreshTokens call then refreshes even if the access token has
        // not expired.
        authState.needsTokenRefresh = true
    }

    /**
     * refreshTokenAdditionalParams are sent only if AppAuth issues a refresh request.
     */
    override fun performActionWithFreshTokens(
        authorizationService: ExternalUserAgentAuthorizationService,
        refreshTokenAdditionalParams: Map<String, String>,
        callback: (Result<ExternalUserAgentPerformActionResult>) -> Unit
    ) {
        // The callback reports success only when both tokens are present. With no error but a
        // null access or ID token, it reports a failure.
        authState.performActionWithFreshTokens(
            authorizationService.authorizationService,
            refreshTokenAdditionalParams
        ) { accessToken, idToken, ex ->
            if (ex != null) {
                // AppAuth's exception is wrapped so callers see only this library's type.
                callback.invoke(Result.failure(ExternalUserAgentAuthorizationException(ex)))
            } else if (accessToken != null && idToken != null) {
                callback.invoke(
                    Result.success(
                        ExternalUserAgentPerformActionResult(
                            idToken = idToken,
                            accessToken = accessToken
                        )
                    )
                )
            } else {
                callback.invoke(
                    Result.failure(IllegalStateException("Access token or ID token is missing"))
                )
            }
        }
    }
}
