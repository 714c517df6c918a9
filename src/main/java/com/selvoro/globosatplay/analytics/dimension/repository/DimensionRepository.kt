/*
 * Contract for storing dimensions and fetching the ones with listed keys.
 */
package com.selvoro.globosatplay.analytics.dimension.repository

import com.selvoro.globosatplay.analytics.dimension.Dimension

interface DimensionRepository {
    fun get(keys: List<String>): List<Dimension>
    fun set(dimension: Dimension)
}
