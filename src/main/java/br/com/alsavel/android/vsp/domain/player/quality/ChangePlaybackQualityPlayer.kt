/*
 * Narrow player contract that the quality-change use case pushes a chosen quality into.
 */
package br.com.alsavel.android.vsp.domain.player.quality

import br.com.alsavel.android.vsp.domain.playbackQuality.PlaybackQuality

interface ChangePlaybackQualityPlayer {
    fun setPlaybackQuality(newQuality: PlaybackQuality)
}
