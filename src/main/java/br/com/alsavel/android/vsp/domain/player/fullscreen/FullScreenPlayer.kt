/*
 * Contract for a player whose full-screen mode can be switched on or off.
 */
package br.com.alsavel.android.vsp.domain.player.fullscreen

interface FullScreenPlayer {

    fun setFullScreen(fullscreenState: Boolean)

}
