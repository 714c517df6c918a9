/*
 * Outcome of the login screen: the signed-in GloboId user, a failure carrying an exception, or a
 * cancellation.
 */
package com.selvoro.playground.globoauth.globoid

import com.selvoro.playground.globoauth.exception.GloboAuthException
import com.selvoro.playground.globoauth.globoid.globoidsdk.GloboIdUser

interface GloboIdLoginCallback {
    fun onCompleted(globoIdUser: GloboIdUser)
    fun onFailure(globoAuthException: GloboAuthException)
    fun onCancel()
}
