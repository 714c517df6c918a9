/*
 * Converts a GloboAuthException into a GloboAuthError, using the exception's string form as the
 * title.
 */
package com.selvoro.globosatplay.authentication.error

import com.selvoro.playground.globoauth.exception.GloboAuthException

object GloboAuthErrorMapper {
    fun from(globoAuthException: GloboAuthException): GloboAuthError {

        // The message falls back to the cause's message, then to an empty string when neither is
        // set.
        return GloboAuthError(
            title = globoAuthException.toString(),
            message = globoAuthException.message ?: globoAuthException.cause?.message ?: ""
        )
    }
}
