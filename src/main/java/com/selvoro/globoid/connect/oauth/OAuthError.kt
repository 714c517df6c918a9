package com.selvoro.globoid.connect.oauth

import com.selvoro.globoid.connect.externaluseragentauth.session.error.AuthorizationErrorException
import com.selvoro.globoid.connect.externaluseragentauth.session.error.AuthorizationFlowCanceledException

/**
 * Turns an OAuth error code (the "error" of RFC 6749) into the library's exception: a request that
 * the user or the server denied ends the flow as cancelled, any other error fails it.
 */
object OAuthError {
    private const val ACCESS_DENIED = "access_denied"

    fun handling(error: String?): Throwable =
        when (error) {
            ACCESS_DENIED -> AuthorizationFlowCanceledException()
            null -> AuthorizationErrorException()
            else -> AuthorizationErrorException(error)
        }
}
