/*
 * Defines save, read and clear operations for OTT service id strings. It also has a callback that
 * reports either an id list or a GloboAuthException, and a factory.
 */
package com.selvoro.playground.globoauth.ott

import com.selvoro.playground.globoauth.exception.GloboAuthException

interface OttServiceIdRetriever {
    fun save(ottServiceId: String)
    fun get(): List<String>
    fun clean()

    interface Callback {
        fun onSuccess(ottServiceIds: List<String>)
        fun onFailure(globoAuthException: GloboAuthException)
    }

    interface Factory {
        fun make(): OttServiceIdRetriever
    }

}
