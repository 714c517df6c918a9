/*
 * Outcome of the sign-up screen: the resulting GloboId user, a failure carrying an exception, or a
 * cancellation.
 */
package com.selvoro.playground.globoauth.globoid

import com.selvoro.playground.globoauth.exception.GloboAuthException
import com.selvoro.playground.globoauth.globoid.globoidsdk.GloboIdUser

interface GloboIdSignUpCallback {
    fun onCompleted(globoIdUser: GloboIdUser)
    fun onFailure(globoAuthException: GloboAuthException)
    fun onCancel()
}
