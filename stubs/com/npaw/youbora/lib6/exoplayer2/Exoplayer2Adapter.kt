// Stand-in for NPAW Youbora's ExoPlayer 2 adapter (com.npaw.youbora.lib6, served by no registry):
// listens to the ExoPlayer and fires its plugin's start, pause, resume, stop and error events,
// with the bandwidth meter's estimate on the start.
package com.npaw.youbora.lib6.exoplayer2

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.npaw.youbora.lib6.adapter.PlayerAdapter

open class Exoplayer2Adapter(player: ExoPlayer) : PlayerAdapter(player) {

    private var bandwidthMeter: BandwidthMeter? = null

    private val listener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                fireStart(bandwidthMeter?.let { mutableMapOf("throughput" to it.bitrateEstimate.toString()) } ?: mutableMapOf())
                fireResume()
            } else {
                firePause()
            }
        }

        override fun onPlaybackStateChanged(state: Int) {
            if (state == Player.STATE_ENDED) fireStop(mutableMapOf())
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            fireFatalError(error.type.toString(), error.message, null, error)
        }
    }

    init {
        registerListeners()
    }

    fun setBandwidthMeter(bandwidthMeter: BandwidthMeter?) {
        this.bandwidthMeter = bandwidthMeter
    }

    override fun registerListeners() {
        (player as? ExoPlayer)?.addListener(listener)
    }

    override fun unregisterListeners() {
        (player as? ExoPlayer)?.removeListener(listener)
    }
}
