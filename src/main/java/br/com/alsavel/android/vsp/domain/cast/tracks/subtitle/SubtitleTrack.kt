/*
 * One subtitle track; ChangeSubtitle sets isSelected in place, so it is var.
 */
package br.com.alsavel.android.vsp.domain.cast.tracks.subtitle

data class SubtitleTrack(
    val id: Int,
    val language: SubtitleLanguage,
    val languageString: String,
    var isSelected: Boolean
)
