/*
 * Receives each loaded track, then the total count, which is zero on failure.
 */
package br.com.alsavel.android.vsp.presentation.ui.tracks.editorials.tracks

import br.com.alsavel.android.vsp.domain.editorial.Track

interface TracksView {

    fun addEditorialTrack(track: Track)

    fun notifyCount(tracksCount: Int)
}
