/*
 * Contract for a player whose pause state can be set to on or off.
 */
package br.com.alsavel.android.vsp.domain.player.pause

interface PausablePlayer {

    fun setPauseState(pauseState: Boolean)

}
