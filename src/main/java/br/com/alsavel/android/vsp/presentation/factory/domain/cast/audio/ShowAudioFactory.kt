/*
 * Wraps a caller-supplied TracksRepository in a ShowAudio use case. Unlike ChangeAudioFactory,
 * this factory does not fetch the repository itself.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.cast.audio

import br.com.alsavel.android.vsp.domain.cast.tracks.TracksRepository
import br.com.alsavel.android.vsp.domain.cast.tracks.audio.ShowAudio

object ShowAudioFactory {

    fun make(trackRepository: TracksRepository): ShowAudio {
        return ShowAudio(trackRepository)
    }

}
