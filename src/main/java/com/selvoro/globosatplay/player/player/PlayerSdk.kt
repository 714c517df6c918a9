/*
 * The playback surface PlayerImpl delegates to; play takes the whole Settings object, so
 * PlayerImpl calls it again to apply later quality or volume changes.
 */
package com.selvoro.globosatplay.player.player

import com.selvoro.globosatplay.player.error.Error
import com.selvoro.globosatplay.player.position.VideoPosition

internal interface PlayerSdk {

    fun play(settings: Settings)

    fun pause()

    fun enterFullScreen()

    fun exitFullScreen()

    fun remove()

    fun setExitPlayerListener(listener: ExitPlayerListener)

    fun setFullScreenListener(listener: FullScreenListener)

    fun onError(function: (gError: Error) -> Unit)

    fun onVideoPositionChanged(function: (gVideoPosition: VideoPosition) -> Unit)

    fun isPlaying(): Boolean
}
