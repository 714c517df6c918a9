/*
 * Outcome of a permission check: a yes or no result, an unauthorized reason from AuthorizeMessage,
 * a failure, or no signed-in user.
 */
package com.selvoro.playground.globoauth.globoid

import com.selvoro.playground.globoauth.exception.GloboAuthException
import com.selvoro.playground.globoauth.globoid.globoidsdk.AuthorizeMessage

interface GloboIdHasPermissionCallback {
    fun onResult(hasPermission: Boolean)
    fun onUnauthorized(authorizeMessage: AuthorizeMessage)
    fun onFailure(globoAuthException: GloboAuthException)
    fun onNotLogged()
}
