/*
 * Builds a ChangeAudio use case for a given cast receiver and pairs it with the track repository
 * from TrackSharedPreferences.getInstance, which CastFactory also uses.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.cast.audio

import br.com.alsavel.android.vsp.data.manager.cast.tracks.TrackSharedPreferences
import br.com.alsavel.android.vsp.domain.cast.tracks.Receiver
import br.com.alsavel.android.vsp.domain.cast.tracks.audio.ChangeAudio

object ChangeAudioFactory {

    fun make(receiver: Receiver): ChangeAudio {
        return ChangeAudio(receiver, TrackSharedPreferences.getInstance())
    }

}
