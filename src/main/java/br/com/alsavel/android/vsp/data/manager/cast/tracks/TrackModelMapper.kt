/*
 * Copies the id, raw language code and selection flag of a domain audio or subtitle track into a
 * TrackModel; the language enum is not carried, only languageString.
 */
package br.com.alsavel.android.vsp.data.manager.cast.tracks

import br.com.alsavel.android.vsp.domain.cast.tracks.audio.AudioTrack
import br.com.alsavel.android.vsp.domain.cast.tracks.subtitle.SubtitleTrack

object TrackModelMapper {
    fun from(audioTrack: AudioTrack) = TrackModel(
        id = audioTrack.id,
        language = audioTrack.languageString,
        isSelected = audioTrack.isSelected
    )

    fun from(subtitleTrack: SubtitleTrack) = TrackModel(
        id = subtitleTrack.id,
        language = subtitleTrack.languageString,
        isSelected = subtitleTrack.isSelected
    )
}
