/*
 * Turns token-endpoint results into GloboIdConnectTokens, either from a refresh-token response or
 * from an authorization state. Both paths turn the expiry into an absolute time. Both read the
 * glbid claim from the id token through JwtHelper.
 */
package com.selvoro.globoid.connect.model

import com.google.gson.annotations.SerializedName
import com.selvoro.globoid.connect.oauth.openid.appauth.ExternalUserAgentAuthState
import com.selvoro.globoid.connect.oauth.openid.jwt.JwtHelper

/** The token endpoint's answer to a refresh-token grant. */
data class OAuthRefreshTokenResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("id_token") val idToken: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("expires_in") val expiresIn: Long,
    @SerializedName("token_type") val tokenType: String?
)

/**
 * expires_in is in seconds and becomes an epoch time in milliseconds. For example, 3600 read at
 * time T gives T + 3,600,000. tokenType is not carried over, so accessType keeps its default.
 */
fun OAuthRefreshTokenResponse.getTokens(): GloboIdConnectTokens =
    GloboIdConnectTokens(
        idToken = idToken,
        accessToken = accessToken,
        refreshToken = refreshToken,
        accessTokenExpirationTime = System.currentTimeMillis() + expiresIn * 1000,
        glbId = JwtHelper.decode(idToken)["glbid"]?.toString()
    )

/** The tokens that an authorization state holds, or null while it holds no access or id token. */
fun ExternalUserAgentAuthState.getTokens(): GloboIdConnectTokens? {
    val accessToken = accessToken ?: return null
    val idToken = idToken ?: return null
    /**
     * A missing refresh token is stored as an empty string, and a missing expiration time as 0.
     */
    return GloboIdConnectTokens(
        idToken = idToken,
        accessToken = accessToken,
        refreshToken = refreshToken.orEmpty(),
        accessTokenExpirationTime = accessTokenExpirationTime ?: 0L,
        glbId = JwtHelper.decode(idToken)["glbid"]?.toString()
    )
}
