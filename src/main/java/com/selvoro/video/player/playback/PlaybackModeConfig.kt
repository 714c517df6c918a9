package com.selvoro.video.player.playback

import com.selvoro.video.player.base.PlayerEvent

/**
 * The playback events that the player hands on to its listeners besides the core's own.
 */
interface PlaybackModeConfig {
    fun getDefaultCoreEvents(): MutableSet<String>
}

/**
 * The ad events that the DFP playback triggers.
 */
class PlaybackModeConfigImpl : PlaybackModeConfig {
    override fun getDefaultCoreEvents(): MutableSet<String> = mutableSetOf(
        PlayerEvent.DID_LOAD_AD.value,
        PlayerEvent.WILL_PLAY_AD.value,
        PlayerEvent.PLAYING_AD.value,
        PlayerEvent.DID_PAUSE_AD.value,
        PlayerEvent.DID_RESUME_AD.value,
        PlayerEvent.DID_CLICK_AD.value,
        PlayerEvent.DID_SKIP_AD.value,
        PlayerEvent.DID_COMPLETE_ALL_ADS.value
    )
}
