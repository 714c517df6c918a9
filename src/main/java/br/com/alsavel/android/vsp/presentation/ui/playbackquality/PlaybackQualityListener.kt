/*
 * Receives the newly chosen PlaybackQuality whenever the selection changes.
 */
package br.com.alsavel.android.vsp.presentation.ui.playbackquality

import br.com.alsavel.android.vsp.domain.playbackQuality.PlaybackQuality

interface PlaybackQualityListener {

    fun onPlaybackQualityChanged(playbackQuality: PlaybackQuality)

}
