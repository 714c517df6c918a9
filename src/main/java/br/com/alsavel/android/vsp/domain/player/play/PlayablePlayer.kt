/*
 * Player that receives a media item with the PlayerSettings built by Play, and that Play.destroy()
 * releases.
 */
package br.com.alsavel.android.vsp.domain.player.play

import br.com.alsavel.android.vsp.domain.player.PlayerMedia
import br.com.alsavel.android.vsp.domain.player.PlayerSettings

interface PlayablePlayer {

    fun play(media: PlayerMedia, playerSettings: PlayerSettings)

    fun destroy()
}
