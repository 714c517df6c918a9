/*
 * Wraps the given PausablePlayer in a new Pause, and the player is its only dependency.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.player

import br.com.alsavel.android.vsp.domain.player.pause.PausablePlayer
import br.com.alsavel.android.vsp.domain.player.pause.Pause

class PauseFactory {

    companion object {

        fun create(player:PausablePlayer) = Pause(player)

    }

}
