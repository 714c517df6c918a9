/*
 * Receives the outcome of a user retrieval: a mapped user, an error, or no signed-in session.
 */
package com.selvoro.playground.globoauth.getuser

import com.selvoro.playground.globoauth.User
import com.selvoro.playground.globoauth.exception.GloboAuthException

interface UserRetrieverCallback {
    fun onCompleted(user: User)
    fun onFailure(globoAuthException: GloboAuthException)
    fun onNotLogged()
}
