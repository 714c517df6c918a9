/*
 * Contract for listing editorial tracks and fetching one page of a track's items, optionally for a
 * channel.
 */
package br.com.alsavel.android.vsp.domain.editorial

import br.com.alsavel.android.vsp.domain.PaginationResult

interface EditorialRepository {

    fun getEditorial(channelId: Int? = null): List<Track>

    fun getEditorialPage(channelId: Int? = null, trackId: String, page: Int, resolution: String): PaginationResult<Editorial>

}
