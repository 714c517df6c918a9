/*
 * Contract for asking whether a user is logged in, plus a factory.
 */
package com.selvoro.playground.globoauth.islogged

internal interface AuthenticationStatus {

    fun isLogged(callback: LoggedStatusCallback)

    interface Factory {
        fun make(): AuthenticationStatus
    }

}
