/*
 * Holds an AppAuth token request built from an authorization response.
 */
package com.selvoro.globoid.connect.oauth.openid.appauth.token

import net.openid.appauth.TokenRequest

class ExternalUserAgentTokenRequest(val tokenRequest: TokenRequest)
