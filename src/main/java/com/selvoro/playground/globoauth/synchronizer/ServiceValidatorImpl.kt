/*
 * Works out which kind of service a user may use by asking GloboId about each OTT service and then
 * about the provider service. When OTT ids are configured, every OTT permission check starts in
 * one loop. Granted ids are saved through the retriever, and a count of answers decides when the
 * single provider check runs. Without OTT ids, the provider check runs at once. The provider
 * answer is then combined with whether any OTT id was saved to pick BOTH, PROVIDER, OTT or FREE.
 * The counters and the stored callback are shared state, so one instance tracks one validation at
 * a time.
 */
package com.selvoro.playground.globoauth.synchronizer

import com.selvoro.playground.globoauth.ServiceType
import com.selvoro.playground.globoauth.Services
import com.selvoro.playground.globoauth.exception.GloboAuthException
import com.selvoro.playground.globoauth.globoid.GloboId
import com.selvoro.playground.globoauth.globoid.GloboIdHasPermissionCallback
import com.selvoro.playground.globoauth.globoid.globoidsdk.AuthorizeMessage
import com.selvoro.playground.globoauth.globoid.globoidsdk.GloboIdUser
import com.selvoro.playground.globoauth.ott.OttServiceIdRetriever

internal class ServiceValidatorImpl(
    private val globoId: GloboId,
    private val services: Services,
    private val ottServiceIdRetriever: OttServiceIdRetriever
) : ServiceValidator {

    /**
     * Replaced on each validate call and read by every inner callback object when an answer
     * arrives.
     */
    private lateinit var callback: ServiceValidator.Callback

    private var countOttServices = 0
    private var countOttResults = 0
    // Set once the last OTT service has been requested, so its result triggers the provider check
    private var finishOttServicesList = false

    override fun validate(globoIdUser: GloboIdUser, callback: ServiceValidator.Callback) {
        this.callback = callback
        if (services.ottServiceIds != null) {
            verifyOttPermission()
        } else {
            verifyProviderPermission()
        }
    }

    private fun verifyOttPermission() {
        services.ottServiceIds?.let {
            countOttServices = 0
            countOttResults = 0
            finishOttServicesList = false
            it.forEach { entry ->
                countOttServices++
                finishOttServicesList = countOttServices == it.toList().size
                globoId.hasPermissionTo(entry.key, getOttCallback(entry.value))
            }
        }
    }

    private fun getOttCallback(serviceId: String) =
        object : GloboIdHasPermissionCallback {
            override fun onFailure(globoAuthException: GloboAuthException) {
                // A failure does not advance countOttResults, so the provider check is never
                // started for this run.
                callback.onFailure(globoAuthException)
            }

            override fun onResult(hasPermission: Boolean) {
                if (hasPermission) ottServiceIdRetriever.save(serviceId)
                countOttResults++
                // The provider check starts once every requested OTT result has arrived.
                if (finishOttServicesList && countOttResults == countOttServices) verifyProviderPermission()
            }

            override fun onUnauthorized(authorizeMessage: AuthorizeMessage) {
                callback.onFailure(GloboAuthException(authorizeMessage.name))
            }

            override fun onNotLogged() {
                callback.onNotLogged()
            }
        }

    private fun verifyProviderPermission() {
        globoId.hasPermissionTo(services.providerServiceId, getProviderCallback())
    }

    private fun getProviderCallback() =
        object : GloboIdHasPermissionCallback {
            override fun onFailure(globoAuthException: GloboAuthException) {
                callback.onFailure(globoAuthException)
            }

            override fun onResult(hasPermission: Boolean) {
                // Relies on the retriever returning the ids saved by the OTT callbacks. Together,
                // the two booleans select one of four types.
                val hasOttPermission = ottServiceIdRetriever.get().isNotEmpty()
                when {
                    hasOttPermission && hasPermission -> callback.onResult(ServiceType.BOTH)
                    !hasOttPermission && hasPermission-> callback.onResult(ServiceType.PROVIDER)
                    hasOttPermission && !hasPermission -> callback.onResult(ServiceType.OTT)
                    else -> callback.onResult(ServiceType.FREE)
                }
            }

            override fun onUnauthorized(authorizeMessage: AuthorizeMessage) {
                callback.onFailure(GloboAuthException(authorizeMessage.name))
            }

            override fun onNotLogged() {
                callback.onNotLogged()
            }
        }
}
