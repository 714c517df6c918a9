/*
 * Fetches providers for a glbid through ProviderService, saves each successful list in
 * ProviderRepository and then passes it on. Failures go to the caller unchanged. get and clean
 * call straight through to the repository.
 */
package com.selvoro.playground.globoauth.getprovider

import com.selvoro.playground.globoauth.exception.ErrorType
import com.selvoro.playground.globoauth.exception.GloboAuthException
import com.selvoro.playground.globoauth.getprovider.get.repository.ProviderRepository

internal class ProviderRetrieverImpl(private val service: ProviderService,
                                     private val repository: ProviderRepository) : ProviderRetriever {

  override fun fetchFor(glbid: String?, callback: ProviderRetriever.Callback) {
    glbid?.let {
      service.getProviders(it, object : ProviderRetriever.Callback {
        override fun onSuccess(providers: List<Provider>) {
          // The save comes before the caller's onSuccess, so a get made from inside that callback
          // runs after this save.
          repository.save(providers)
          callback.onSuccess(providers)
        }

        override fun onFailure(globoAuthException: GloboAuthException) {
          callback.onFailure(globoAuthException)
        }
      })
    } ?: callback.onFailure(GloboAuthException(ErrorType.ERROR_TYPE_INVALID_GLBID.name))
  }

  override fun get(): List<Provider> {
    return repository.get()
  }

  override fun clean() {
    repository.clean()
  }
}
