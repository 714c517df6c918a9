/*
 * Use case that keeps the pause flag from with(), which is false by default, and applies it to the
 * PausablePlayer on execute.
 */
package br.com.alsavel.android.vsp.domain.player.pause

import br.com.alsavel.android.vsp.domain.UseCase

class Pause(private val player: PausablePlayer) : UseCase<Unit>() {

    private var pauseState: Boolean = false

    fun with(pauseState: Boolean): Pause {
        this.pauseState = pauseState
        return this
    }

    override fun execute() {
        player.setPauseState(pauseState)
    }

}
