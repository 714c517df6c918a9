/*
 * Process-wide key/value store for dimensions, locked on the object so reads and writes don't
 * interleave.
 */
package com.selvoro.globosatplay.analytics.dimension.repository

import com.selvoro.globosatplay.analytics.dimension.Dimension

object MemoryDimensionRepository : DimensionRepository {
    private val dimensions = hashMapOf<String, String>()

    override fun get(keys: List<String>): List<Dimension> {
        // Keys missing from the map are skipped; result order follows the map, not the list.
        return synchronized(this) { dimensions.mapNotNull {
            if (keys.contains(it.key)) {
                Dimension(it.key, it.value)
            } else {
                null
            }
        } }
    }

    override fun set(dimension: Dimension) {
        synchronized(this) {
            // An existing key's value is replaced.
            dimensions[dimension.key] = dimension.value
        }
    }
}
