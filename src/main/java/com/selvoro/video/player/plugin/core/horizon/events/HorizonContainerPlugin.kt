/*
 * Turns container, view and playback events into Horizon tracking events through handleEvent, each
 * paired with a string value. Listeners on the core, set up in init, follow the active container
 * and the active playback. A container change swaps the per-container listeners, whose ids live in
 * containerListenerIds. A playback change adds a resource-load listener, and its id goes into the
 * inherited playbackListenerIds.
 */
package com.selvoro.video.player.plugin.core.horizon.events

import android.os.Bundle
import com.selvoro.video.player.base.InternalEventData
import com.selvoro.video.player.horizon.client.HorizonSender
import com.selvoro.video.player.json.JsonAdapter
import com.selvoro.video.player.plugin.container.VideoInfo
import com.selvoro.video.player.plugin.container.epg.LiveProgram
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry
import com.selvoro.video.player.base.InternalEvent as PlayerInternalEvent

class HorizonContainerPlugin(
        core: Core,
        horizonClientWrapper: HorizonSender,
        private val jsonAdapter: JsonAdapter<LiveProgram>
) : HorizonEventTracker(core, horizonClientWrapper, "horizoncontainerplugin") {

    /**
     * Holds only the ids for the container being tracked now, so stopContainerEvents can detach
     * exactly those before the next container is wired.
     */
    private val containerListenerIds: MutableList<String> = mutableListOf()

    init {
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_CONTAINER.value) {
            // If no container is active, the earlier container's listeners stay attached, since
            // they are only dropped inside listenToContainer.
            core.activeContainer?.run { listenToContainer(this) }
        }

        listenTo(core, InternalEvent.DID_RESIZE.value) {
            // A view 1280 wide and 720 high gives "1280x720"; with no view the value is
            // "not-informed".
            val videoSize = core.view?.run { "${width}x$height" } ?: "not-informed"
            handleEvent(
                    InternalEvent.DID_RESIZE.value,
                    videoSize
            )
        }

        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) {
            // Earlier playback listeners are not removed here; each change appends one more id.
            core.activePlayback?.run { listenToPlayback(this) }
        }
    }

    private fun listenToContainer(container: Container) {
        // Drops the listeners of the previously active container before tracking the new one
        stopContainerEvents()
        containerListenerIds.addAll(listOf(
                listenTo(container, InternalEvent.DID_DESTROY.value) {
                    handleEvent(InternalEvent.DID_DESTROY.value)
                },
                listenTo(container, PlayerInternalEvent.SIMULCAST_PING.value) {bundle ->
                    handleSimulcastPing(bundle)
                },
                listenTo(container, PlayerInternalEvent.DID_CHANGE_CURRENT_PROGRAM.value) {bundle ->
                    handleCurrentProgram(bundle)
                },
                listenTo(container, PlayerInternalEvent.GA_UNTRACKED_EVENT.value) {bundle ->
                    handleGAUntrackedEvent(bundle)
                }
        ))
    }

    @Suppress("DEPRECATION")
    private fun handleCurrentProgram(bundle: Bundle?) {
        // Sends nothing when the bundle or program is missing; otherwise the program goes out as
        // JSON from the adapter.
        bundle?.getParcelable<LiveProgram>(InternalEventData.CURRENT_LIVE_PROGRAM.value)?.let { program ->
            handleEvent(PlayerInternalEvent.DID_CHANGE_CURRENT_PROGRAM.value, jsonAdapter.toJson(program))
        }
    }

    private fun listenToPlayback(playback: Playback) {
        playbackListenerIds.add(listenTo(playback, PlayerInternalEvent.DID_LOAD_RESOURCE.value) {bundle ->
            handleMetadata(bundle)
        })
    }

    private fun handleGAUntrackedEvent(bundle: Bundle?) {
        val eventName = bundle?.getString(InternalEventData.GA_EVENT_NAME.value)
        handleEvent(PlayerInternalEvent.GA_UNTRACKED_EVENT.value, eventName)
    }

    @Suppress("DEPRECATION")
    private fun handleMetadata(bundle: Bundle?) {
        // A missing bundle or VideoInfo makes format null, and null.toString() sends the text
        // "null" rather than no value.
        val playerMediaInfo: VideoInfo? = bundle?.getParcelable("videoInfo")
        val format = playerMediaInfo?.format

        handleEvent(PlayerInternalEvent.DID_LOAD_RESOURCE.value, format.toString())
    }

    private fun handleSimulcastPing(bundle: Bundle?) {
        // Bundle.getLong yields 0 when the key is absent, so such a ping sends "0"; only a null
        // bundle sends null.
        val isEdgeBufferSize = bundle?.getLong(InternalEventData.CURRENT_TIME.value)

        handleEvent(PlayerInternalEvent.SIMULCAST_PING.value, isEdgeBufferSize?.toString())
    }

    private fun stopContainerEvents(){
        containerListenerIds.forEach {
            stopListening(it)
        }
        containerListenerIds.clear()
    }

    companion object {
        val entry = PluginEntry.Core("horizoncontainerplugin", HorizonContainerPluginFactory)
    }
}
