package com.selvoro.globoid.connect.model

/**
 * The tokens of the signed-in user, stored per app. The expiration time is an epoch time in
 * milliseconds; glbId is the "glbid" claim of the id token.
 */
data class GloboIdConnectTokens(
    val idToken: String,
    val accessToken: String,
    val refreshToken: String,
    val accessTokenExpirationTime: Long,
    val glbId: String?,
    val accessType: String = "Bearer",
    val idProvider: String? = null
)
