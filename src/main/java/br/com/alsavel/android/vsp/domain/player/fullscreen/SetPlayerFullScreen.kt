/*
 * Use case that stores the full-screen flag given to with(), which is false by default, and hands
 * it to the FullScreenPlayer on execute.
 */
package br.com.alsavel.android.vsp.domain.player.fullscreen

import br.com.alsavel.android.vsp.domain.UseCase

class SetPlayerFullScreen(private val player: FullScreenPlayer) : UseCase<Unit>() {

    private var fullscreenState: Boolean = false

    fun with(fullScreen: Boolean): SetPlayerFullScreen {
        fullscreenState = fullScreen
        return this
    }

    override fun execute() {
        player.setFullScreen(fullscreenState)
    }

}
