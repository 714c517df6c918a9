/*
 * Builds the app-level User from a GloboId user combined with the locally stored service type,
 * provider list and OTT service ids. retrieve either maps a user it is given or first asks GloboId
 * for the current user, passing failure and not-logged outcomes through unchanged. Mapping
 * succeeds only when a service type is stored; otherwise the callback receives a failure.
 */
package com.selvoro.playground.globoauth.getuser

import com.selvoro.playground.globoauth.ServiceType
import com.selvoro.playground.globoauth.exception.GloboAuthException
import com.selvoro.playground.globoauth.getprovider.ProviderRetriever
import com.selvoro.playground.globoauth.globoid.GloboId
import com.selvoro.playground.globoauth.globoid.GloboIdGetUserCallback
import com.selvoro.playground.globoauth.globoid.globoidsdk.GloboIdUser
import com.selvoro.playground.globoauth.globoid.globoidsdk.UserMapper
import com.selvoro.playground.globoauth.ott.OttServiceIdRetriever
import com.selvoro.playground.globoauth.servicestorage.ServiceStorage

internal class UserRetrieverImpl(
    private val storage: ServiceStorage,
    private val globoId: GloboId,
    private val providerRetriever: ProviderRetriever,
    private val ottServiceIdRetriever: OttServiceIdRetriever
) : UserRetriever {
    override fun retrieve(callback: UserRetrieverCallback, globoIdUser: GloboIdUser?) {
        // A supplied user skips the GloboId lookup, so no network or session check happens on this
        // path.
        if (globoIdUser != null) {
            mapperUser(globoIdUser, callback)
        } else {
            globoId.getUser(object : GloboIdGetUserCallback {
                override fun onFailure(globoAuthException: GloboAuthException) {
                    callback.onFailure(globoAuthException)
                }

                override fun onCompleted(user: GloboIdUser) {
                    mapperUser(user, callback)
                }

                override fun onNotLogged() {
                    callback.onNotLogged()
                }
            })
        }
    }

    fun mapperUser(user: GloboIdUser, callback: UserRetrieverCallback) {
        val type: ServiceType? = storage.get()
        // The elvis branch runs only when type is null, because onCompleted returns Unit and so
        // the let block never yields null.
        type?.let {
            val providerList = providerRetriever.get()
            val ottServices = ottServiceIdRetriever.get()
            callback.onCompleted(UserMapper.from(it, user, providerList, ottServices))
        } ?: callback.onFailure(GloboAuthException("Falha na autorização"))
    }
}
