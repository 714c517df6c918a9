/*
 * Fetches the current user asynchronously through a callback, with a nested factory interface for
 * creating instances.
 */
package com.selvoro.playground.globoauth.getuser

import com.selvoro.playground.globoauth.globoid.globoidsdk.GloboIdUser

internal interface UserRetriever {
    fun retrieve(callback: UserRetrieverCallback, globoIdUser: GloboIdUser? = null)

    interface Factory {
        fun make(): UserRetriever
    }
}
