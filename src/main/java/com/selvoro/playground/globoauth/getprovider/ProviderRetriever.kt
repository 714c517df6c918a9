/*
 * Contract for getting providers: fetchFor answers through Callback, while get and clean return at
 * once without one.
 */
package com.selvoro.playground.globoauth.getprovider

import com.selvoro.playground.globoauth.exception.GloboAuthException

interface ProviderRetriever {
  fun get(): List<Provider>
  fun clean()
  /**
   * glbid may be null; the implementation below reports that case as a failure without calling the
   * service.
   */
  fun fetchFor(glbid: String?, callback: Callback)

  interface Factory {
    fun make(): ProviderRetriever
  }

  interface Callback {
    fun onSuccess(providers: List<Provider>)
    fun onFailure(globoAuthException: GloboAuthException)
  }
}
