/*
 * Marks the audio track whose id was given to with as the only selected one, sends it to the
 * receiver and saves the list back.
 */
package br.com.alsavel.android.vsp.domain.cast.tracks.audio

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.cast.tracks.Receiver
import br.com.alsavel.android.vsp.domain.cast.tracks.TracksRepository

class ChangeAudio(
    private val receiver: Receiver,
    private val repository: TracksRepository
) : UseCase<Unit>() {

    /**
     * Stays 0 if with is never called.
     */
    private var id: Int = 0

    override fun execute() {
        repository.audioTracks.apply {
            // This changes the track objects held in the list. Example: ids 1 and 2 with id 2 give
            // isSelected false and true.
            forEach { it.isSelected = it.id == id }
            // If no id matches, every track is deselected and the receiver is not called, but the
            // list is still saved.
            find { it.isSelected }?.let { receiver.setAudioTrack(it) }
            repository.saveAudioTracks(this)
        }
    }

    fun with(id: Int): ChangeAudio = apply {
        this.id = id
    }
}
