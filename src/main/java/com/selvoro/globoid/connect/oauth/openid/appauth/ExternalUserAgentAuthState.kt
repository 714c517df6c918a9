package com.selvoro.globoid.connect.oauth.openid.appauth

import com.selvoro.globoid.connect.oauth.openid.appauth.token.ExternalUserAgentTokenResponse
import net.openid.appauth.AuthorizationException
import com.selvoro.globoid.connect.core.serialization.Convertible

/**
 * Wrapper over [net.openid.appauth.AuthState] representing an authorization flow that does not use
 * an embedded user-agent (e.g. WebView or embedded browser), where the client app must delegate the
 * handling of the authorization request to a separate entity.
 */
interface ExternalUserAgentAuthState : Convertible {

    /**
     * Gets the time when the current [accessToken] expires. This will be null
     * if no access token is held, or the access token does not expire.
     */
    val accessTokenExpirationTime: Long?

    /**
     * Gets a recently generated access token, if available.
     */
    val accessToken: String?

    /**
     * Gets a recent id_token, if available.
     */
    val idToken: String?

    /**
     * Gets a recent refresh token, if available.
     */
    val refreshToken: String?

    /**
     * Gets the most recently received, or latest available [ExternalUserAgentAuthorizationResponse], if any.
     */
    val authorizationResponse: ExternalUserAgentAuthorizationResponse?

    /**
     * The most recent authorization exception, or null if no exception has occurred.
     */
    val authorizationException: ExternalUserAgentAuthorizationException?

    /**
     * Updates the state from an authorization response and/or an authorization exception.
     */
    fun update(
        response: ExternalUserAgentAuthorizationResponse?,
        exception: AuthorizationException?
    )

    /**
     * Marks the current access token as needing a refresh.
     */
    fun forceTokenRefresh()

    /**
     * Updates the state from a token response and/or an authorization exception.
     */
    fun update(
        tokenResponse: ExternalUserAgentTokenResponse?,
        exception: ExternalUserAgentAuthorizationException?
    )

    /**
     * Performs the provided "[net.openid.appauth.AuthState.AuthStateAction]" with an up-to-date accessToken
     * (and idToken).
     */
    fun performActionWithFreshTokens(
        authorizationService: ExternalUserAgentAuthorizationService,
        refreshTokenAdditionalParams: Map<String, String>,
        callback: (Result<ExternalUserAgentPerformActionResult>) -> Unit
    )
}
