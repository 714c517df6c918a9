/*
 * Turns each flow value into a dimension and stores it in the repository. One builder field serves
 * all three setters, so each call updates it, builds, and stores the result at once.
 */
package com.selvoro.globosatplay.analytics.dimension.flow

import com.selvoro.globosatplay.analytics.dimension.Dimension
import com.selvoro.globosatplay.analytics.dimension.repository.DimensionRepository

class FlowDimensionSetterImpl(
    private val dimensionRepository: DimensionRepository
) : FlowDimensionSetter {

    /**
     * Lives as long as this setter, so any values it keeps carry into later builds on the same
     * instance.
     */
    private val builder = Dimension.Builder()

    override fun setOffer(offer: String) {
        val dimension = builder
            .setFlowDimensionOffer(offer)
            .build()

        // Each setter stores its dimension right after building it.
        dimensionRepository.set(dimension)
    }

    override fun setArea(area: String) {
        val dimension = builder
            .setFlowDimensionArea(area)
            .build()

        dimensionRepository.set(dimension)
    }

    override fun setDestination(destination: String) {
        val dimension = builder
            .setFlowDimensionDestination(destination)
            .build()

        dimensionRepository.set(dimension)
    }
}
