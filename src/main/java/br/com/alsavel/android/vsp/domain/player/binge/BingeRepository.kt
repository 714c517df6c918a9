/*
 * Reads and writes the nullable first and previous binge episodes that PlayerSettings carries.
 */
package br.com.alsavel.android.vsp.domain.player.binge

import br.com.alsavel.android.vsp.domain.episode.Episode

interface BingeRepository {
    fun getFirstBingeMedia(): Episode?
    fun getPreviousBingeMedia(): Episode?
    fun setFirstBingeMedia(value: Episode?)
    fun setPreviousBingeMedia(value: Episode?)
}
