/*
 * Declares the three flow setters and a factory that wires the implementation to the shared
 * in-memory repository.
 */
package com.selvoro.globosatplay.analytics.dimension.flow

import com.selvoro.globosatplay.analytics.dimension.repository.MemoryDimensionRepository

interface FlowDimensionSetter{
    companion object Factory {
        fun make(): FlowDimensionSetter {

            // Every setter made here writes into the same singleton store.
            return FlowDimensionSetterImpl(MemoryDimensionRepository)
        }
    }

    fun setOffer(offer: String)
    fun setArea(area: String)
    fun setDestination(destination: String)
}
