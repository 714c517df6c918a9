/*
 * Fetches the user's entitlements asynchronously and delivers them through a callback as a Result.
 * The get method launches a coroutine on the IO dispatcher, runs the service call there, and wraps
 * either the returned list or any thrown exception. The create method wires a default service from
 * account storage tied to the given context.
 */
package com.selvoro.globoid.connect.entitlements

import android.content.Context
import com.selvoro.globoid.connect.account.storage.AccountServiceProvider
import com.selvoro.globoid.connect.entitlements.response.Entitlement
import com.selvoro.globoid.connect.entitlements.service.GetUserEntitlementsService
import com.selvoro.globoid.connect.entitlements.service.GetUserEntitlementsServiceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class EntitlementsServiceImpl(
    internal val getUserEntitlementsService: GetUserEntitlementsService,
) : EntitlementsService {

    override fun get(entitlementsCallback: (Result<List<Entitlement>>) -> Unit) {
        // The callback runs on an IO worker thread, so callers that update the UI must switch to
        // the main thread themselves.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val entitlementList: List<Entitlement> = withContext(Dispatchers.IO) {
                    getUserEntitlementsService.execute()
                }

                entitlementsCallback(Result.success(entitlementList))
            } catch (exception: Exception) {
                entitlementsCallback(Result.failure(exception))
            }
        }
    }

    companion object {
        fun create(
            context: Context,
            getUserEntitlementsService: GetUserEntitlementsService =
                GetUserEntitlementsServiceProvider(accountServiceProvider = AccountServiceProvider(context = context)).provide()
        ): EntitlementsService {
            return EntitlementsServiceImpl(getUserEntitlementsService = getUserEntitlementsService)
        }
    }
}
