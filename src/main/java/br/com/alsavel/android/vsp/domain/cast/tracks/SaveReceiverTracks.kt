/*
 * Empties the tracks repository, then registers itself with the receiver so that every audio or
 * subtitle list the receiver later reports is written straight into the repository.
 */
package br.com.alsavel.android.vsp.domain.cast.tracks

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.cast.tracks.audio.AudioTrack
import br.com.alsavel.android.vsp.domain.cast.tracks.subtitle.SubtitleTrack

class SaveReceiverTracks(
    val receiver: Receiver,
    private val tracksRepository: TracksRepository
) : UseCase<Unit>(), ReceiverTrackMessageListener {

    override fun execute() {
        // Runs before listening, so tracks stored earlier are not left in the repository beside
        // the newly reported ones.
        tracksRepository.cleanTracks()
        receiver.listenTrackMessages(this)
    }

    override fun onSubtitleTracksReceived(subtitleTracks: List<SubtitleTrack>) {
        tracksRepository.saveSubtitleTracks(subtitleTracks)
    }

    override fun onAudioTracksReceived(audioTracks: List<AudioTrack>) {
        tracksRepository.saveAudioTracks(audioTracks)
    }

}
