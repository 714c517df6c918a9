/*
 * Wraps an EditorialRepository to list tracks and fetch pages of a track's items. Before each page
 * request it turns the track's image type into a resolution string.
 */
package br.com.alsavel.android.vsp.domain.editorial

import br.com.alsavel.android.vsp.domain.PaginationResult

class EditorialTracks(private val service: EditorialRepository, private val imageResolution: ImageResolution) {

    fun show(): List<Track> {
        return this.service.getEditorial()
    }

    fun show(channelId: Int): List<Track> {
        return this.service.getEditorial(channelId)
    }

    fun showPage(track: Track, page: Int): PaginationResult<Editorial> {
        val resolution = this.imageResolution.calculate(track.imageType)
        // The channel is left at the repository's default of null here, while the three-argument
        // overload passes it explicitly.
        return this.service.getEditorialPage(trackId = track.id, page = page, resolution = resolution)
    }

    fun showPage(channelId: Int, track: Track, page: Int): PaginationResult<Editorial> {
        val resolution = this.imageResolution.calculate(track.imageType)
        return this.service.getEditorialPage(channelId, track.id, page, resolution)
    }

}
