/*
 * Stores the channel permission dimension; the factory binds the implementation to the shared
 * MemoryDimensionRepository object, so callers need no wiring.
 */
package com.selvoro.globosatplay.analytics.dimension.cdchannelpermission

import com.selvoro.globosatplay.analytics.dimension.repository.MemoryDimensionRepository

interface CdChannelPermission {
    fun set(permission: PermissionType)

    companion object Factory {
        fun make(): CdChannelPermission = CdChannelPermissionImpl(MemoryDimensionRepository)
    }
}
