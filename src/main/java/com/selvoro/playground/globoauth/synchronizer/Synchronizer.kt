/*
 * Defines the entry point that resolves a user's ServiceType, plus its result callback and a
 * factory for instances.
 */
package com.selvoro.playground.globoauth.synchronizer

import com.selvoro.playground.globoauth.ServiceType
import com.selvoro.playground.globoauth.exception.GloboAuthException
import com.selvoro.playground.globoauth.globoid.globoidsdk.GloboIdUser

interface Synchronizer {

    /**
     * When no user is passed, the implementation first fetches one through GloboId.
     */
    fun sync(callback: Callback, globoIdUser: GloboIdUser? = null)

    interface Callback {
        fun onResult(serviceType: ServiceType, globoIdUser: GloboIdUser? = null)
        fun onFailure(globoAuthException: GloboAuthException)
        fun notLoggedUser()
    }

    interface Factory {
        fun make(): Synchronizer
    }
}
