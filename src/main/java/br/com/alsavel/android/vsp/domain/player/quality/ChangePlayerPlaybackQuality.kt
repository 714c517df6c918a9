/*
 * Reads the current quality through GetPlaybackQuality and applies it to the player, returning
 * nothing.
 */
package br.com.alsavel.android.vsp.domain.player.quality

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.playbackQuality.GetPlaybackQuality

class ChangePlayerPlaybackQuality(
    private val getPlaybackQuality: GetPlaybackQuality,
    private val player: ChangePlaybackQualityPlayer
) : UseCase<Unit>() {

    override fun execute() {
        // The getter runs first, so the player receives whatever quality it returns at call time.
        player.setPlaybackQuality(getPlaybackQuality.execute())
    }

}
