/*
 * Extends PlayCallback with a hook that receives the cast device name.
 */
package br.com.alsavel.android.vsp.domain.cast.cast

import br.com.alsavel.android.vsp.domain.player.play.PlayCallback

interface CastCallback : PlayCallback {
    fun showCastTapume(deviceName: String)
}
