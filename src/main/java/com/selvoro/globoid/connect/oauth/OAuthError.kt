package com.selvoro.globoid.connect.oauth

import com.selvoro.globoid.connect.externaluseragentauth.session.error.AuthorizationErrorException

/**
 * Turns an OAuth error code (the "error" of RFC 6749) into the library's exception.
 */
object OAuthError {
    fun handling(error: String?): Throwable =
        error?.let { AuthorizationErrorException(it) } ?: AuthorizationErrorException()
}
