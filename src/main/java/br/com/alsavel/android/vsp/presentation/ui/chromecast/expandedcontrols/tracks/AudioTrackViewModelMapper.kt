/*
 * Turns a list of domain audio tracks into a pair of display models, keeping only the first two
 * entries and copying id, language text and selected flag from each.
 */
package br.com.alsavel.android.vsp.presentation.ui.chromecast.expandedcontrols.tracks

import br.com.alsavel.android.vsp.domain.cast.tracks.audio.AudioTrack

object AudioTrackViewModelMapper {

    /**
     * The list needs at least two elements, or the indexing throws; TracksPresenter checks for
     * size >= 2 before calling, and any tracks after index 1 are dropped.
     */
    fun from(audioTracks: List<AudioTrack>): Pair<AudioTrackViewModel, AudioTrackViewModel> {
        return Pair(from(audioTracks[0]), from(audioTracks[1]))
    }

    private fun from(audioTrack: AudioTrack): AudioTrackViewModel {
        return AudioTrackViewModel(audioTrack.id, audioTrack.language.toString(), audioTrack.isSelected)
    }
}
