/*
 * Receives either a logged-in boolean or a failure from a status check.
 */
package com.selvoro.playground.globoauth.islogged

import com.selvoro.playground.globoauth.exception.GloboAuthException

interface LoggedStatusCallback {
    fun loggedStatus(isLogged: Boolean)
    fun onFailure(globoAuthException: GloboAuthException)
}
