/*
 * Subtitle and audio tracks; the selected one is the first active track, or null.
 */
package tv.com.selvoro.globocastsdk.api.models

data class LanguageSettings(val subtitles: List<Language>?, val audios: List<Language>?) {
    val selectedAudio: Language?
        get() = audios?.firstOrNull { it.active }

    val selectedSubtitle: Language?
        get() = subtitles?.firstOrNull { it.active }
}
