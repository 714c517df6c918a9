/*
 * Delivers either the entitlement list or the failure through one Result callback.
 */
package com.selvoro.globoid.connect.entitlements

import com.selvoro.globoid.connect.entitlements.response.Entitlement

/** The signed-in user's entitlements. */
interface EntitlementsService {
    fun get(entitlementsCallback: (Result<List<Entitlement>>) -> Unit)
}
