/*
 * Keeps the first and the previous episode of a binge-watching run in memory so later playback
 * setup can read them back. Nothing is persisted, and the values last only as long as this
 * instance.
 */
package br.com.alsavel.android.vsp.data.manager.player

import br.com.alsavel.android.vsp.domain.episode.Episode
import br.com.alsavel.android.vsp.domain.player.binge.BingeRepository

class BingeManager : BingeRepository {
    private var firstBingeMedia: Episode? = null
    private var previousBingeMedia: Episode? = null

    override fun setFirstBingeMedia(episode: Episode?) {
        firstBingeMedia = episode
    }

    override fun setPreviousBingeMedia(episode: Episode?) {
        previousBingeMedia = episode
    }

    override fun getFirstBingeMedia(): Episode? {
        return firstBingeMedia
    }

    override fun getPreviousBingeMedia(): Episode? {
        return previousBingeMedia
    }
}
