/*
 * Registers itself as the repository's audio observer and passes each list on to callback; lists
 * that arrive while callback is null are dropped.
 */
package br.com.alsavel.android.vsp.domain.cast.tracks.audio

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.cast.tracks.TracksRepository

class ShowAudio(
    private val repository: TracksRepository
) : UseCase<Unit>(), ShowAudioCallback {

    var callback: ShowAudioCallback? = null

    override fun execute() {
        repository.observeAudioTracks(this)
    }

    override fun onNewAudio(audioTracks: List<AudioTrack>) {
        callback?.onNewAudio(audioTracks)
    }
}
