/*
 * Contract for running a login flow; a factory builds it, and each run ends in a cancel, a
 * completed user or a failure.
 */
package com.selvoro.playground.globoauth.login

import com.selvoro.playground.globoauth.User
import com.selvoro.playground.globoauth.exception.GloboAuthException

internal interface Login {

    fun execute(callback: Callback)

    interface Factory {
        fun make(): Login
    }

    interface Callback {
        fun onCancel()
        fun onCompleted(user: User)
        fun onFailure(globoAuthException: GloboAuthException)
    }
}
