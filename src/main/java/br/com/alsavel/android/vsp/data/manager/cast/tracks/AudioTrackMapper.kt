/*
 * Converts a receiver TrackModel into a domain AudioTrack, keeping its id, raw language code and
 * selection flag.
 */
package br.com.alsavel.android.vsp.data.manager.cast.tracks

import br.com.alsavel.android.vsp.domain.cast.tracks.audio.AudioLanguage
import br.com.alsavel.android.vsp.domain.cast.tracks.audio.AudioTrack

object AudioTrackMapper {

    fun from(trackModel: TrackModel) = AudioTrack(
        id = trackModel.id,
        language = mapAudioLanguage(trackModel),
        languageString = trackModel.language,
        isSelected = trackModel.isSelected
    )

    /**
     * Only the exact codes "pt" or "por" count as DUBBED; anything else, such as "en" or "PT", is
     * ORIGINAL.
     */
    private fun mapAudioLanguage(trackModel: TrackModel) =
        if (trackModel.language == "pt" || trackModel.language == "por") AudioLanguage.DUBBED
        else AudioLanguage.ORIGINAL
}
