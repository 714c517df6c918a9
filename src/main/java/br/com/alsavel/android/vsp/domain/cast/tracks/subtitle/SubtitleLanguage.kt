/*
 * Subtitle options whose toString returns the label given to each constant instead of its name.
 */
package br.com.alsavel.android.vsp.domain.cast.tracks.subtitle

enum class SubtitleLanguage(private val languageString: String) {
    PORTUGUESE("Ligada"),
    OFF("Desligada");

    override fun toString(): String = languageString
}
