/*
 * Forwards ad playback events to the inherited handleEvent, passing only each event's name. The
 * companion entry's factory builds the plugin with a HorizonSender around
 * HorizonBasePlugin.horizonClient. Whenever the core reports an active-playback change, the new
 * playback gets one listener for each name in eventNames, and every listener id is added to
 * playbackListenerIds.
 */
package com.selvoro.video.player.plugin.core.horizon.events

import com.selvoro.video.player.base.PlayerEvent
import com.selvoro.video.player.horizon.client.HorizonBasePlugin
import com.selvoro.video.player.horizon.client.HorizonSender
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry

internal class HorizonDFPPlugin(
    core: Core,
    horizonClientWrapper: HorizonSender
) : HorizonEventTracker(core, horizonClientWrapper, "HorizonDFPPlugin") {

    companion object {
        val entry = PluginEntry.Core(
            name = "HorizonDFPPlugin",
            factory = { core ->
                HorizonDFPPlugin(
                    core,
                    HorizonSender(HorizonBasePlugin.horizonClient)
                )
            }
        )
    }

    /**
     * Adding a PlayerEvent value here is enough for it to be bound on the next playback change.
     */
    private val eventNames = listOf(
        PlayerEvent.DID_LOAD_AD.value,
        PlayerEvent.PLAYING_AD.value,
        PlayerEvent.DFP_DID_REMOVE_AD_CONTENT.value,
        PlayerEvent.DID_COMPLETE_ALL_ADS.value,
        PlayerEvent.DID_RESUME_AD.value,
        PlayerEvent.DID_PAUSE_AD.value,
        PlayerEvent.DID_CLICK_AD.value,
        PlayerEvent.DID_SKIP_AD.value,
        PlayerEvent.DFP_DID_RESUME_CONTENT.value,
        PlayerEvent.DFP_DID_PAUSE_CONTENT.value
    )

    init {
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) {
            // After a change the active playback may be null, and then no listeners are added.
            core.activePlayback?.let {
                bindPlaybackEvents(it)
            }
        }
    }

    private fun bindPlaybackEvents(playback: Playback) {
        eventNames.forEach { eventName ->
            playbackListenerIds.add(
                listenTo(playback, eventName) {
                    // The event bundle is ignored, so only the name reaches handleEvent.
                    handleEvent(eventName)
                }
            )
        }
    }
}
