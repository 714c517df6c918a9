/*
 * Turns a PermissionType into a Dimension through a new Dimension.Builder on each call, then
 * passes the built value to the repository's set method.
 */
package com.selvoro.globosatplay.analytics.dimension.cdchannelpermission

import com.selvoro.globosatplay.analytics.dimension.Dimension
import com.selvoro.globosatplay.analytics.dimension.repository.DimensionRepository

class CdChannelPermissionImpl(private val repository: DimensionRepository) : CdChannelPermission {
    override fun set(permission: PermissionType) {
        Dimension.Builder().setCdChannelPermission(permission).build()
            .also(repository::set)
    }
}
