/*
 * Turns one Signature into three separate dimensions and stores them in the injected repository
 * one after another.
 */
package com.selvoro.globosatplay.analytics.dimension.cdsignature

import com.selvoro.globosatplay.analytics.dimension.Dimension
import com.selvoro.globosatplay.analytics.dimension.repository.DimensionRepository

class CDSignatureImpl(private val repository: DimensionRepository) : CDSignature {
    override fun set(signature: Signature) {
        // The same signature feeds all three writes, and each write gets a Dimension from a fresh
        // builder with only one setter called.
        repository.set(
            Dimension.Builder()
                .setCdSignature(signature)
                .build()
        )
        repository.set(
            Dimension.Builder()
                .setCdSignatureHit(signature)
                .build()
        )
        repository.set(
            Dimension.Builder()
                .setUserTier(signature)
                .build()
        )
    }
}
