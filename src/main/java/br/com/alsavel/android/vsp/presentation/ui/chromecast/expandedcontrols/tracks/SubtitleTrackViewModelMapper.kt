/*
 * Turns domain subtitle tracks into display models, pairing the first two entries of the list.
 */
package br.com.alsavel.android.vsp.presentation.ui.chromecast.expandedcontrols.tracks

import br.com.alsavel.android.vsp.domain.cast.tracks.subtitle.SubtitleTrack

object SubtitleTrackViewModelMapper {

    /**
     * It needs two or more tracks, since indexes 0 and 1 are read without a check; a list of three
     * yields models for only the first two.
     */
    fun from(subtitleTracks: List<SubtitleTrack>): Pair<SubtitleTrackViewModel, SubtitleTrackViewModel> {
        return Pair(from(subtitleTracks[0]), from(subtitleTracks[1]))
    }

    private fun from(subtitleTrack: SubtitleTrack): SubtitleTrackViewModel {
        return SubtitleTrackViewModel(
            subtitleTrack.id,
            subtitleTrack.language.toString(),
            subtitleTrack.isSelected
        )
    }
}
