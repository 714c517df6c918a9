/*
 * These are the quality levels. Each level has a display name that toString returns and that
 * PlaybackQualityMapper reads back.
 */
package br.com.alsavel.android.vsp.domain.playbackQuality

enum class PlaybackQuality(val qualityName: String) {
    _360P("Baixa"),
    _480P("Média"),
    _720P("Alta"),
    AUTO("Automática");

    override fun toString(): String {
        return qualityName
    }
}
