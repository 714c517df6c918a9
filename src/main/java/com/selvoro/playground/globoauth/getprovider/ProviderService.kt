/*
 * Looks up providers for a glbid that is not null and answers through the retriever's Callback.
 */
package com.selvoro.playground.globoauth.getprovider

interface ProviderService {
    fun getProviders(glbid: String, callback: ProviderRetriever.Callback)
}
