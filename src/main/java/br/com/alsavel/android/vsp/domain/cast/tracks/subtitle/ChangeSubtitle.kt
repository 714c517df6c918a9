/*
 * Selects the subtitle track matching the id set through with, clears every other track, tells the
 * receiver and saves the edited list.
 */
package br.com.alsavel.android.vsp.domain.cast.tracks.subtitle

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.cast.tracks.Receiver
import br.com.alsavel.android.vsp.domain.cast.tracks.TracksRepository

class ChangeSubtitle(
    private val receiver: Receiver,
    private val repository: TracksRepository
) : UseCase<Unit>() {

    /**
     * If with is not called first, tracks are matched against id 0.
     */
    private var id: Int = 0

    override fun execute() {
        repository.subtitleTracks.apply {
            forEach { it.isSelected = it.id == id }
            // Example: ids 0 and 1 with id 1 leave only track 1 selected and send it; an unknown
            // id deselects all and sends nothing.
            find { it.isSelected }?.let { receiver.setSubtitleTrack(it) }
            repository.saveSubtitleTracks(this)
        }
    }

    fun with(id: Int): ChangeSubtitle = apply {
        this.id = id
    }

}
