/*
 * Forwards a fixed set of core events to handleEvent, each with a constant value: entering
 * fullscreen sends "true", exiting sends "false", and the scrubbing, quick-seek hint, modal and
 * settings events send null.
 */
package com.selvoro.video.player.plugin.core.horizon.events

import com.selvoro.video.player.horizon.client.HorizonSender
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import com.selvoro.video.player.base.InternalEvent as PlayerInternalEvent

class HorizonCorePlugin(
        core: Core,
        horizonClientWrapper: HorizonSender
): HorizonEventTracker(core, horizonClientWrapper, "horizoncoreplugin") {

    /**
     * Tracking another event only needs a new pair here; the value is fixed per event, not read
     * from the event's bundle.
     */
    private val eventPairs: List<Pair<String, String?>> = listOf(
            InternalEvent.DID_ENTER_FULLSCREEN.value to true.toString(),
            InternalEvent.DID_EXIT_FULLSCREEN.value to false.toString(),
            PlayerInternalEvent.WILL_BEGIN_SCRUBBING.value to null,
            PlayerInternalEvent.DID_FINISH_SCRUBBING.value to null,
            PlayerInternalEvent.WILL_SHOW_QUICK_SEEK_HINT.value to null,
            PlayerInternalEvent.WILL_HIDE_QUICK_SEEK_HINT.value to null,
            InternalEvent.DID_OPEN_MODAL.value to null,
            InternalEvent.DID_CLOSE_MODAL.value to null,
            PlayerInternalEvent.DID_OPEN_SETTINGS.value to null,
            PlayerInternalEvent.DID_CLOSE_SETTINGS.value to null
    )

    init {
        listenForPlaybackChanges(core)
    }

    private fun listenForPlaybackChanges(core: Core) {
        // One listener per pair, registered once from init; their ids are not kept, so nothing
        // here detaches them.
        eventPairs.forEach { (event, value) ->
            listenTo(core, event) {
                handleEvent(event, value)
            }
        }
    }


    companion object {
        val entry = PluginEntry.Core("horizoncoreplugin", HorizonCorePluginFactory)
    }
}
