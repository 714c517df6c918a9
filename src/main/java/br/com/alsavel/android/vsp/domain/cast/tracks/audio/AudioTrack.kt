/*
 * One audio track; isSelected is var so ChangeAudio can flip it in place.
 */
package br.com.alsavel.android.vsp.domain.cast.tracks.audio

data class AudioTrack(
    val id: Int,
    val language: AudioLanguage,
    val languageString: String,
    var isSelected: Boolean
)
