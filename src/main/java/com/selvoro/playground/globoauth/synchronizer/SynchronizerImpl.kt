/*
 * Resolves a user's ServiceType, stores it and then fetches the user's providers before reporting
 * success. A user passed in goes straight to validation; otherwise GloboId syncs the user first. A
 * logged-out outcome at either stage becomes notLoggedUser. Every failure from GloboId, the
 * validator or the provider fetch is passed to the caller unchanged.
 */
package com.selvoro.playground.globoauth.synchronizer

import com.selvoro.playground.globoauth.ServiceType
import com.selvoro.playground.globoauth.exception.GloboAuthException
import com.selvoro.playground.globoauth.getprovider.Provider
import com.selvoro.playground.globoauth.getprovider.ProviderRetriever
import com.selvoro.playground.globoauth.globoid.GloboId
import com.selvoro.playground.globoauth.globoid.GloboIdGetUserCallback
import com.selvoro.playground.globoauth.globoid.globoidsdk.GloboIdUser
import com.selvoro.playground.globoauth.servicestorage.ServiceStorage

internal class SynchronizerImpl(
    private val storage: ServiceStorage,
    private val serviceValidator: ServiceValidator,
    private val globoId: GloboId,
    private val providerRetriever: ProviderRetriever
) : Synchronizer {

    override fun sync(callback: Synchronizer.Callback, globoIdUser: GloboIdUser?) {
        // A user passed in skips the GloboId sync entirely.
        if (globoIdUser != null) {
            validate(callback, globoIdUser)
            return
        }

        globoId.syncUser(object : GloboIdGetUserCallback {
            override fun onFailure(globoAuthException: GloboAuthException) {
                callback.onFailure(globoAuthException)
            }

            // The synced user is what gets validated and later returned in onResult.
            override fun onCompleted(user: GloboIdUser) {
                validate(callback, user)
            }

            override fun onNotLogged() {
                callback.notLoggedUser()
            }
        })
    }

    private fun validate(callback: Synchronizer.Callback, globoIdUser: GloboIdUser) {
        serviceValidator.validate(globoIdUser, object : ServiceValidator.Callback {

            override fun onResult(serviceType: ServiceType) {
                // The type is saved before the provider fetch, so it stays stored even when that
                // fetch later fails.
                storage.save(serviceType)
                providerRetriever.fetchFor(
                    globoIdUser.glbId,
                    getProviderRetrieverCallback(
                        serviceType,
                        globoIdUser,
                        callback
                    )
                )
            }

            override fun onFailure(globoAuthException: GloboAuthException) {
                callback.onFailure(globoAuthException)
            }

            override fun onNotLogged() {
                callback.notLoggedUser()
            }
        })
    }

    private fun getProviderRetrieverCallback(
        serviceType: ServiceType,
        globoIdUser: GloboIdUser,
        callback: Synchronizer.Callback
    ) =
        object : ProviderRetriever.Callback {
            // The provider list is not used. Success only releases the ServiceType worked out
            // earlier, together with the user.
            override fun onSuccess(providers: List<Provider>) {
                callback.onResult(serviceType, globoIdUser)
            }

            override fun onFailure(globoAuthException: GloboAuthException) {
                callback.onFailure(globoAuthException)
            }
        }

}
