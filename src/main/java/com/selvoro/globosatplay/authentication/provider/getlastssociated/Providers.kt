/*
 * Declares lookup of the last associated provider, with a factory that returns the singleton
 * implementation.
 */
package com.selvoro.globosatplay.authentication.provider.getlastssociated

import com.selvoro.playground.globoauth.getprovider.Provider

interface Providers {
    // Returns the last associated provider
    fun getLastAssociated(providers: List<Provider>): Provider?

    companion object Factory {
        fun make(): Providers {
            return ProvidersImpl
        }
    }
}
