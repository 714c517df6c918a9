/*
 * Wraps the given PlayerManager in a new SetPlayerFullScreen on each call, with no other
 * dependencies.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.player

import br.com.alsavel.android.vsp.data.manager.player.PlayerManager
import br.com.alsavel.android.vsp.domain.player.fullscreen.SetPlayerFullScreen

class SetPlayerFullScreenFactory {

    companion object {

        fun create(playerManager: PlayerManager) = SetPlayerFullScreen(playerManager)

    }

}
