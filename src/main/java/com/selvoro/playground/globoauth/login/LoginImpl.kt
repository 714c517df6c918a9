/*
 * Runs login by opening the GloboId login screen for the free service, then synchronizing the
 * returned user before reporting it. Control passes through two nested callbacks. The login-screen
 * callback forwards cancel and failure directly and hands a completed user to the synchronizer.
 * The synchronizer's callback maps that user, together with the service type, providers and OTT
 * service ids, into the final User. Providers and OTT ids are read only after sync succeeds.
 */
package com.selvoro.playground.globoauth.login

import com.selvoro.playground.globoauth.ServiceType
import com.selvoro.playground.globoauth.Services
import com.selvoro.playground.globoauth.exception.GloboAuthException
import com.selvoro.playground.globoauth.getprovider.ProviderRetriever
import com.selvoro.playground.globoauth.globoid.GloboId
import com.selvoro.playground.globoauth.globoid.GloboIdLoginCallback
import com.selvoro.playground.globoauth.globoid.globoidsdk.GloboIdUser
import com.selvoro.playground.globoauth.globoid.globoidsdk.UserMapper
import com.selvoro.playground.globoauth.ott.OttServiceIdRetriever
import com.selvoro.playground.globoauth.synchronizer.Synchronizer

internal class LoginImpl(
    private val globoId: GloboId,
    private val services: Services,
    private val synchronizer: Synchronizer,
    private val providerRetriever: ProviderRetriever,
    private val ottServiceIdRetriever: OttServiceIdRetriever
) : Login {

    override fun execute(callback: Login.Callback) {
        // The login screen is opened only for the free service id; the service type comes later
        // from the synchronizer.
        val freeServiceId = services.freeServiceId

        globoId.openLoginScreenFor(
            freeServiceId,
            getCallback(callback)
        )
    }

    private fun getCallback(listener: Login.Callback): GloboIdLoginCallback {
        return object : GloboIdLoginCallback {
            override fun onFailure(globoAuthException: GloboAuthException) {
                listener.onFailure(globoAuthException)
            }

            override fun onCancel() {
                listener.onCancel()
            }

            /**
             * The caller is not told yet that the login screen finished; it hears only after sync
             * reports back.
             */
            override fun onCompleted(globoIdUser: GloboIdUser) {
                synchronizer.sync(
                    getSynchronizerCallback(globoIdUser, listener),
                    globoIdUser
                )
            }
        }
    }

    private fun getSynchronizerCallback(
        user: GloboIdUser,
        callback: Login.Callback
    ): Synchronizer.Callback {
        return object : Synchronizer.Callback {
            /**
             * This maps the user captured from the login screen; the globoIdUser passed to this
             * method is not used here.
             */
            override fun onResult(serviceType: ServiceType, globoIdUser: GloboIdUser?) {
                val providers = providerRetriever.get()
                val ottServiceIds = ottServiceIdRetriever.get()
                val mappedUser = UserMapper.from(
                    serviceType,
                    user,
                    providers,
                    ottServiceIds
                )
                callback.onCompleted(mappedUser)
            }

            override fun onFailure(globoAuthException: GloboAuthException) {
                callback.onFailure(globoAuthException)
            }

            /**
             * When sync reports notLoggedUser, the login is reported as cancelled.
             */
            override fun notLoggedUser() {
                callback.onCancel()
            }
        }
    }
}
