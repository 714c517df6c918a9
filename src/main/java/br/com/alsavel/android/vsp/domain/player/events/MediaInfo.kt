/*
 * Read-only descriptive fields of a media item, including its VideoType.
 */
package br.com.alsavel.android.vsp.domain.player.events

import br.com.alsavel.android.vsp.domain.analytics.VideoType

interface MediaInfo {
    val channelName: String
    val mediaName: String
    val programName: String
    val videoType: VideoType
}
