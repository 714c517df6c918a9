/*
 * Records a Video's details; the Factory companion's make() returns an implementation bound to the
 * shared MemoryDimensionRepository instance.
 */
package com.selvoro.globosatplay.analytics.dimension.cdvideo

import com.selvoro.globosatplay.analytics.dimension.repository.MemoryDimensionRepository

interface CdVideo {
    fun set(video: Video)

    companion object Factory {
        fun make(): CdVideo {
            return CdVideoImpl(
                MemoryDimensionRepository
            )
        }
    }
}
