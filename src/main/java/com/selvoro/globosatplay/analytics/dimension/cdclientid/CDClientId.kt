/*
 * Stores the client id dimension; the factory uses GATracker.instance as the ClientIdRepository
 * source and MemoryDimensionRepository as the destination.
 */
package com.selvoro.globosatplay.analytics.dimension.cdclientid

import com.selvoro.globosatplay.analytics.GATracker
import com.selvoro.globosatplay.analytics.dimension.repository.MemoryDimensionRepository

interface CDClientId {
    fun set()

    companion object Factory {
        fun make(): CDClientId = CDClientIdImpl(GATracker.instance, MemoryDimensionRepository)
    }
}
