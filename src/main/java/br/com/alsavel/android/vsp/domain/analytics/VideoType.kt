/*
 * Video kinds whose display label is also their toString(), so LIVE prints as "Live".
 */
package br.com.alsavel.android.vsp.domain.analytics

enum class VideoType(val type: String) {
    LIVE("Live"),
    VOD("VOD");

    override fun toString(): String {
        return type
    }
}
