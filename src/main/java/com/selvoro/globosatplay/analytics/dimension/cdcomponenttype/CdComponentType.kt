/*
 * Records which component is active, channel navigation or EPG; make binds it to
 * MemoryDimensionRepository.
 */
package com.selvoro.globosatplay.analytics.dimension.cdcomponenttype

import com.selvoro.globosatplay.analytics.dimension.repository.MemoryDimensionRepository

interface CdComponentType {
    fun setChannelNavigation()

    fun setEpg()

    companion object Factory {
        fun make(): CdComponentType = CdComponentTypeImpl(MemoryDimensionRepository)
    }
}
