/*
 * Each method builds a new Dimension holding one Component constant and stores it. The two methods
 * differ only in that constant, so the most recent call decides the value the repository last
 * received.
 */
package com.selvoro.globosatplay.analytics.dimension.cdcomponenttype

import com.selvoro.globosatplay.analytics.dimension.Dimension
import com.selvoro.globosatplay.analytics.dimension.repository.DimensionRepository

class CdComponentTypeImpl(
    private val repository: DimensionRepository
) : CdComponentType {

    override fun setChannelNavigation() {
        Dimension.Builder().setCdComponentType(Component.CHANNEL_NAVIGATION).build()
            .also(repository::set)
    }

    override fun setEpg() {
        Dimension.Builder().setCdComponentType(Component.EPG).build()
            .also(repository::set)
    }
}
