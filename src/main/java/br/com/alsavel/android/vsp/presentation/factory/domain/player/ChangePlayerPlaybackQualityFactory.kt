/*
 * Joins the caller's player with a GetPlaybackQuality from GetPlaybackQualityFactory, so that the
 * quality lookup and the player it acts on go into one ChangePlayerPlaybackQuality.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.player

import android.content.Context

import br.com.alsavel.android.vsp.domain.player.quality.ChangePlaybackQualityPlayer
import br.com.alsavel.android.vsp.domain.player.quality.ChangePlayerPlaybackQuality
import br.com.alsavel.android.vsp.presentation.factory.domain.playbackquality.GetPlaybackQualityFactory

class ChangePlayerPlaybackQualityFactory {

    companion object {

        /**
         * Each call builds its own quality repository from the context, and no instance is cached.
         */
        fun create(player: ChangePlaybackQualityPlayer, context: Context): ChangePlayerPlaybackQuality {
            return ChangePlayerPlaybackQuality(
                    getPlaybackQuality = GetPlaybackQualityFactory.create(context),
                    player = player
            )
        }
    }
}
