/*
 * Audio options whose toString returns the label given to each constant instead of its name.
 */
package br.com.alsavel.android.vsp.domain.cast.tracks.audio

enum class AudioLanguage(private val languageString: String) {
    DUBBED("Dublado"),
    ORIGINAL("Original");

    override fun toString(): String {
        return languageString
    }
}
