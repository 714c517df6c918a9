/*
 * Holds an AppAuth token response inside the library's own type.
 */
package com.selvoro.globoid.connect.oauth.openid.appauth.token

import net.openid.appauth.TokenResponse

class ExternalUserAgentTokenResponse(val tokenResponse: TokenResponse)
