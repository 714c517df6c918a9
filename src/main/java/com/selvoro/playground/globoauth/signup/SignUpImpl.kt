/*
 * Runs sign-up in two stages. First it opens the GloboId sign-up screen with the free service id.
 * When that completes, it runs the synchronizer, then builds the User from the synchronized
 * service type and the stored provider and OTT data. Failures from either stage go to the caller's
 * callback.
 */
package com.selvoro.playground.globoauth.signup

import com.selvoro.playground.globoauth.ServiceType
import com.selvoro.playground.globoauth.Services
import com.selvoro.playground.globoauth.User
import com.selvoro.playground.globoauth.exception.GloboAuthException
import com.selvoro.playground.globoauth.getprovider.ProviderRetriever
import com.selvoro.playground.globoauth.globoid.GloboId
import com.selvoro.playground.globoauth.globoid.GloboIdSignUpCallback
import com.selvoro.playground.globoauth.globoid.globoidsdk.GloboIdUser
import com.selvoro.playground.globoauth.globoid.globoidsdk.UserMapper
import com.selvoro.playground.globoauth.ott.OttServiceIdRetriever
import com.selvoro.playground.globoauth.servicestorage.ServiceStorage
import com.selvoro.playground.globoauth.synchronizer.Synchronizer

class SignUpImpl(
    private val globoId: GloboId,
    private val storage: ServiceStorage,
    private val services: Services,
    private val synchronizer: Synchronizer,
    private val providerRetriever: ProviderRetriever,
    private val ottServiceIdRetriever: OttServiceIdRetriever
) : SignUp {

    override fun execute(callback: SignUp.Callback) {
        globoId.openSignUpScreen(services.freeServiceId, getCallback(callback))
    }

    /**
     * Adapts GloboId sign-up events to the caller's callback. A cancel leads to no call at all, so
     * the caller receives neither completion nor failure.
     */
    private fun getCallback(callback: SignUp.Callback) = object : GloboIdSignUpCallback {
        override fun onFailure(globoAuthException: GloboAuthException) {
            callback.onFailure(globoAuthException)
        }

        override fun onCompleted(globoIdUser: GloboIdUser) {
            // The sign-up user is captured here and later passed to the mapper, while the
            // synchronizer's own globoIdUser argument is ignored.
            synchronizer.sync(getSynchronizerCallback(globoIdUser, callback))
        }

        override fun onCancel() {
            //Usuário fechou o componente do GloboId de sign up
        }
    }

    private fun getSynchronizerCallback(
        user: GloboIdUser,
        callback: SignUp.Callback
    ) = object : Synchronizer.Callback {
        override fun onResult(
            serviceType: ServiceType,
            globoIdUser: GloboIdUser?
        ) {
            // The service type is saved before providers and OTT ids are read, so storage already
            // holds it when onCompleted runs.
            storage.save(serviceType)
            val providers = providerRetriever.get()
            val ottServiceId = ottServiceIdRetriever.get()
            val mappedUser = UserMapper.from(serviceType, user, providers, ottServiceId)
            callback.onCompleted(mappedUser)
        }

        override fun onFailure(globoAuthException: GloboAuthException) {
            callback.onFailure(globoAuthException)
        }

        // Nothing is forwarded here, so on this path the caller's callback is never invoked.
        override fun notLoggedUser() {
        }
    }
}
