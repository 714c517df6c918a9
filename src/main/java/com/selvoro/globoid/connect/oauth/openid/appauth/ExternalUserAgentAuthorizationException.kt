/*
 * Wraps an AppAuth AuthorizationException as a Throwable, copying its error code.
 */
package com.selvoro.globoid.connect.oauth.openid.appauth

import net.openid.appauth.AuthorizationException

class ExternalUserAgentAuthorizationException(
    internal val authorizationException: AuthorizationException
) : Throwable() {
    val error: String? = authorizationException.error
}
