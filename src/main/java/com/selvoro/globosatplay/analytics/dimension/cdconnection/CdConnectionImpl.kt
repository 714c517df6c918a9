/*
 * Queries the provider on each set call, so the stored connection dimension reflects the network
 * at that moment, not at construction.
 */
package com.selvoro.globosatplay.analytics.dimension.cdconnection

import com.selvoro.globosatplay.analytics.dimension.Dimension
import com.selvoro.globosatplay.analytics.dimension.repository.DimensionRepository

class CdConnectionImpl(
    private val repository: DimensionRepository,
    private val connectionTypeProvider: ConnectionTypeProvider
) : CdConnection {

    override fun set() {
        Dimension.Builder().setCdConnection(connectionTypeProvider.getType()).build()
            .also(repository::set)
    }
}
