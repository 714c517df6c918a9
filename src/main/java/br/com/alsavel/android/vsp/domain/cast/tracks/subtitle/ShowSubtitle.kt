/*
 * Subscribes to subtitle track updates in the repository and relays each list to callback. The
 * callback must be set before updates arrive, or those lists are lost.
 */
package br.com.alsavel.android.vsp.domain.cast.tracks.subtitle

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.cast.tracks.TracksRepository

class ShowSubtitle(
    private val repository: TracksRepository
) : UseCase<Unit>(), ShowSubtitleCallback {

    var callback: ShowSubtitleCallback? = null

    override fun execute() {
        repository.observeSubtitleTracks(this)
    }

    override fun onNewSubtitle(subtitleTracks: List<SubtitleTrack>) {
        callback?.onNewSubtitle(subtitleTracks)
    }
}
