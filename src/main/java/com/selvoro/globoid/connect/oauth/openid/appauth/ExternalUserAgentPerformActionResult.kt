/*
 * Carries the ID token and access token from one external user-agent action.
 */
package com.selvoro.globoid.connect.oauth.openid.appauth

data class ExternalUserAgentPerformActionResult(
    val idToken: String,
    val accessToken: String
)
