/*
 * Callback pair handed to PlayerSdk for entering and leaving full screen.
 */
package com.selvoro.globosatplay.player.player

interface FullScreenListener {
    fun onClickEnterFullScreen()
    fun onClickExitFullScreen()
}
