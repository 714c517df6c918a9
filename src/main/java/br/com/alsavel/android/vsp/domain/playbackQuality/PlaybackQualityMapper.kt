/*
 * Turns a display name back into a PlaybackQuality. Matching is exact, so "Automática" or any
 * other unmatched name gives AUTO.
 */
package br.com.alsavel.android.vsp.domain.playbackQuality

object PlaybackQualityMapper {

    fun from(name: String): PlaybackQuality = when (name) {
        "Baixa" -> PlaybackQuality._360P
        "Média" -> PlaybackQuality._480P
        "Alta" -> PlaybackQuality._720P
        else -> PlaybackQuality.AUTO
    }
}
