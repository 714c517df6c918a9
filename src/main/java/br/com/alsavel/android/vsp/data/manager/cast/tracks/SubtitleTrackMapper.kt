/*
 * Converts a receiver TrackModel into a domain SubtitleTrack, keeping its id, raw language code
 * and selection flag.
 */
package br.com.alsavel.android.vsp.data.manager.cast.tracks

import br.com.alsavel.android.vsp.domain.cast.tracks.subtitle.SubtitleLanguage
import br.com.alsavel.android.vsp.domain.cast.tracks.subtitle.SubtitleTrack

object SubtitleTrackMapper {

    fun from(trackModel: TrackModel) = SubtitleTrack(
        id = trackModel.id,
        language = mapSubtitleLanguage(trackModel),
        languageString = trackModel.language,
        isSelected = trackModel.isSelected
    )

    /**
     * Only the exact codes "pt" or "por" map to PORTUGUESE; every other code, such as "en", maps
     * to OFF.
     */
    private fun mapSubtitleLanguage(trackModel: TrackModel) =
        if (trackModel.language == "pt" || trackModel.language == "por") SubtitleLanguage.PORTUGUESE
        else SubtitleLanguage.OFF
}
