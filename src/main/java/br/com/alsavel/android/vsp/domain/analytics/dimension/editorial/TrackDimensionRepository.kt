/*
 * Contract for reading the current Track, which may be absent.
 */
package br.com.alsavel.android.vsp.domain.analytics.dimension.editorial

import br.com.alsavel.android.vsp.domain.editorial.Track

interface TrackDimensionRepository {
    fun getDimension(): Track?
}
