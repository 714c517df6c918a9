/*
 * Implements CompatibilityService by forwarding each call unchanged to a collaborator: user lookup
 * goes to the store and authorization goes to the authorize service. Both collaborators default to
 * their standard implementations and can be replaced through the constructor.
 */
package com.selvoro.globoid.connect.compatibility

import android.content.Context
import com.selvoro.globoid.connect.compatibility.model.GloboIdCompatibilityUser
import com.selvoro.globoid.connect.compatibility.service.authorize.CompatibilityAuthorizeResponse
import com.selvoro.globoid.connect.compatibility.service.authorize.CompatibilityAuthorizeService
import com.selvoro.globoid.connect.compatibility.service.authorize.CompatibilityAuthorizeServiceImpl
import com.selvoro.globoid.connect.compatibility.store.CompatibilityStore
import com.selvoro.globoid.connect.compatibility.store.CompatibilityStoreImpl

internal class CompatibilityServiceImpl(
    private val compatibilityStore: CompatibilityStore = CompatibilityStoreImpl(),
    private val compatibilityAuthorizeService: CompatibilityAuthorizeService = CompatibilityAuthorizeServiceImpl()
) : CompatibilityService {

    override fun getUser(context: Context, callback: (Result<GloboIdCompatibilityUser>) -> Unit) {
        compatibilityStore.getUser(context, callback)
    }

    override fun authorize(
        context: Context,
        serviceID: Int,
        callback: (Result<CompatibilityAuthorizeResponse>) -> Unit
    ) {
       // The default authorize service reads the user through its own store instance, not the
       // field held here; its results and errors reach the callback as it produces them.
       compatibilityAuthorizeService.execute(context, serviceID, callback)
    }
}
