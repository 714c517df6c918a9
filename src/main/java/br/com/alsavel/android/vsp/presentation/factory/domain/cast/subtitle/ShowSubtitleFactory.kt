/*
 * Wraps a TracksRepository supplied by the caller in a ShowSubtitle, adding no dependencies of its
 * own.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.cast.subtitle

import br.com.alsavel.android.vsp.domain.cast.tracks.TracksRepository
import br.com.alsavel.android.vsp.domain.cast.tracks.subtitle.ShowSubtitle

object ShowSubtitleFactory {
    fun make(repository: TracksRepository) = ShowSubtitle(repository)
}
