/*
 * Outcome of logout: either a confirmed sign-out or a failure carrying the exception.
 */
package com.selvoro.playground.globoauth.globoid

import com.selvoro.playground.globoauth.exception.GloboAuthException

interface GloboIdLogoutCallback {
    fun onLoggedOut()
    fun onFailure(globoAuthException: GloboAuthException)
}
