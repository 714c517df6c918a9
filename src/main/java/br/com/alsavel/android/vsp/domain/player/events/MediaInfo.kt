package br.com.alsavel.android.vsp.domain.player.events

import br.com.alsavel.android.vsp.domain.analytics.VideoType

/**
 * Descriptive fields of the media, with its analytics VideoType.
 */
interface MediaInfo {
    fun getChannelName(): String
    fun getMediaName(): String
    fun getProgramName(): String
    fun getVideoType(): VideoType
}
