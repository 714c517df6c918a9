/*
 * This suspending form returns the entitlements directly and reports failure by throwing.
 */
package com.selvoro.globoid.connect.entitlements.service

import com.selvoro.globoid.connect.entitlements.response.Entitlement

interface GetUserEntitlementsService {
    suspend fun execute(): List<Entitlement>
}
