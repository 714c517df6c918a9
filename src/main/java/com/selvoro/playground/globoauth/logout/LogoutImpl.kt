/*
 * Starts the GloboId logout, handing it the caller's callback. It then clears three local stores:
 * the saved service type, the provider data and the saved OTT service ids.
 */
package com.selvoro.playground.globoauth.logout

import com.selvoro.playground.globoauth.getprovider.ProviderRetriever
import com.selvoro.playground.globoauth.globoid.GloboId
import com.selvoro.playground.globoauth.globoid.GloboIdLogoutCallback
import com.selvoro.playground.globoauth.ott.OttServiceIdRetriever
import com.selvoro.playground.globoauth.servicestorage.ServiceStorage

class LogoutImpl(
    private val globoId: GloboId,
    private val serviceStorage: ServiceStorage,
    private val providerRetriever: ProviderRetriever,
    private val ottServiceIdRetriever: OttServiceIdRetriever
) : Logout {

    override fun execute(callback: GloboIdLogoutCallback) {
        // The clean calls run as soon as this call returns. Nothing here waits for or checks the
        // callback's result, so local data is cleared whatever logout reports.
        globoId.logout(callback)
        serviceStorage.clean()
        providerRetriever.clean()
        ottServiceIdRetriever.clean()
    }

}
