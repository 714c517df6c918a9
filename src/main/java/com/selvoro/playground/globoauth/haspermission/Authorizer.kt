/*
 * Contract for checking access to media: a factory builds the checker, and each check reports
 * through one of four callback outcomes.
 */
package com.selvoro.playground.globoauth.haspermission

import com.selvoro.playground.globoauth.exception.GloboAuthException

internal interface Authorizer {

    fun hasPermissionTo(mediaIds: MediaIds, callback: Callback)

    interface Factory {
        fun make(): Authorizer
    }

    interface Callback {
        fun permitted()
        fun notPermitted()
        fun notLogged()
        fun onFailure(globoAuthException: GloboAuthException)
    }
}
