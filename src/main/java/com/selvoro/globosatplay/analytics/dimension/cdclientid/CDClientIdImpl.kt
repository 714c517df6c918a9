/*
 * Reads the client id from the ClientIdRepository on each set call rather than at construction, so
 * a changed id is picked up, then builds and stores the dimension.
 */
package com.selvoro.globosatplay.analytics.dimension.cdclientid

import com.selvoro.globosatplay.analytics.dimension.Dimension
import com.selvoro.globosatplay.analytics.dimension.repository.DimensionRepository

class CDClientIdImpl(
    private val repository: ClientIdRepository,
    private val dimensionRepository: DimensionRepository
) : CDClientId {

    override fun set() {
        val clientId = repository.clientId
        Dimension.Builder().setCdClientId(clientId).build()
            .also(dimensionRepository::set)
    }
}
