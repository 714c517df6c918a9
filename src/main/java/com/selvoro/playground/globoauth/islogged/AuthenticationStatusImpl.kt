/*
 * Answers the logged-in question by trying to retrieve the user and turning the retriever's
 * outcome into a boolean or a failure.
 */
package com.selvoro.playground.globoauth.islogged

import com.selvoro.playground.globoauth.User
import com.selvoro.playground.globoauth.exception.GloboAuthException
import com.selvoro.playground.globoauth.getuser.UserRetriever
import com.selvoro.playground.globoauth.getuser.UserRetrieverCallback

internal class AuthenticationStatusImpl(
    private val userRetriever: UserRetriever
) : AuthenticationStatus {

    override fun isLogged(callback: LoggedStatusCallback) {
        userRetriever.retrieve(object : UserRetrieverCallback {
            override fun onFailure(globoAuthException: GloboAuthException) {
                callback.onFailure(globoAuthException)
            }

            override fun onCompleted(user: User) {
                // The retrieved user is discarded; only a successful retrieval matters here.
                callback.loggedStatus(true)
            }

            override fun onNotLogged() {
                // Not being logged in is a normal false answer, not a failure.
                callback.loggedStatus(false)
            }

        })
    }

}
