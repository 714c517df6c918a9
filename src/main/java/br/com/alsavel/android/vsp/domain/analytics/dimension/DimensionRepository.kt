/*
 * Contract for handing a map of analytics dimensions, keyed by integer index, to storage.
 */
package br.com.alsavel.android.vsp.domain.analytics.dimension

interface DimensionRepository {
    fun setDimension(dimensions: Map<Int, String>)
}
