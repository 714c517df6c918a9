/*
 * Outcome of looking up the GloboId user, used by getUser and syncUser: the user, an error, or no
 * active session.
 */
package com.selvoro.playground.globoauth.globoid

import com.selvoro.playground.globoauth.exception.GloboAuthException
import com.selvoro.playground.globoauth.globoid.globoidsdk.GloboIdUser

interface GloboIdGetUserCallback {
    fun onCompleted(user: GloboIdUser)
    fun onFailure(globoAuthException: GloboAuthException)
    fun onNotLogged()
}
