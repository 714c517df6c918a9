/*
 * Records a subscription Signature; make() builds an implementation bound to the shared
 * MemoryDimensionRepository instance.
 */
package com.selvoro.globosatplay.analytics.dimension.cdsignature

import com.selvoro.globosatplay.analytics.dimension.repository.MemoryDimensionRepository

interface CDSignature {
    fun set(signature: Signature)

    companion object {
        fun make(): CDSignature {
            return CDSignatureImpl(
                MemoryDimensionRepository
            )
        }
    }
}
