/*
 * Contract for storing a list of providers, reading it back and clearing it.
 */
package com.selvoro.playground.globoauth.getprovider.get.repository

import com.selvoro.playground.globoauth.getprovider.Provider

interface ProviderRepository {
    fun save(providers : List<Provider>)
    fun get() : List<Provider>
    fun clean()
}
