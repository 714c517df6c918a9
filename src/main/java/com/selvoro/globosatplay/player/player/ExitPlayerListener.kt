/*
 * Callback registered with PlayerSdk through Player.setExitPlayerListener for exit-player clicks.
 */
package com.selvoro.globosatplay.player.player

interface ExitPlayerListener {
    fun onClickExitPlayer()
}
