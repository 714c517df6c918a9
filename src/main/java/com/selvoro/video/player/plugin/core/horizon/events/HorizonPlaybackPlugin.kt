/*
 * Forwards a fixed set of playback lifecycle events to Horizon and adds a synthetic "sessionStart"
 * event. Listeners for each event name are registered on every new playback, and each one calls
 * handleEvent with the active playback's name as subject. handleEvent sends the event through the
 * base tracker first. It then compares a WILL_PLAY against the last session id seen to decide
 * whether to start a session.
 */
package com.selvoro.video.player.plugin.core.horizon.events

import com.selvoro.video.player.horizon.client.HorizonBasePlugin
import com.selvoro.video.player.horizon.client.HorizonSender
import io.meltaria.player.base.Event
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry

internal class HorizonPlaybackPlugin(
    core: Core,
    horizonClientWrapper: HorizonSender
) : HorizonEventTracker(core, horizonClientWrapper, "horizonplaybackplugin") {

    companion object {
        val entry: PluginEntry.Core =
            PluginEntry.Core("horizonplaybackplugin") { core ->
                val client = HorizonBasePlugin.horizonClient
                HorizonPlaybackPlugin(core, HorizonSender(client))
            }
    }

    private val eventNames = listOf(
        Event.DID_COMPLETE,
        Event.DID_PAUSE,
        Event.DID_SEEK,
        Event.DID_STOP,
        Event.PLAYING,
        Event.READY,
        Event.STALLING,
        Event.WILL_PLAY,
        Event.WILL_SEEK,
        Event.WILL_PAUSE,
        Event.WILL_STOP
    ).map { it.value }

    /**
     * Session id for which sessionStart was last sent; it is null until the first one.
     */
    private var lastSessionName: String? = null

    /**
     * Example: with lastSessionName null and getSessionId() returning "a", this gives true. After
     * the start is sent, a later WILL_PLAY under "a" gives false until the id changes.
     */
    private fun shouldStartSession(event: String): Boolean =
        event == Event.WILL_PLAY.value && lastSessionName != getSessionId()

    private fun attachListeners(playback: Playback) {
        playbackListenerIds += eventNames.map { event ->
            listenTo(playback, event) { handleEvent(event, subject = core.activePlayback?.name) }
        }
    }

    override fun onPlaybackChanged(playback: Playback) {
        super.onPlaybackChanged(playback)
        attachListeners(playback)
    }

    override fun handleEvent(event: String, value: String?, subject: String?) {
        super.handleEvent(event, value, subject)

        // Sends "sessionStart" once for every new session id, on its first WILL_PLAY
        if (shouldStartSession(event)) {
            val activePlayback = this.core.activePlayback
            // The nested call carries "sessionStart", which never equals WILL_PLAY, so it sends
            // without re-entering this branch.
            handleEvent("sessionStart", subject = activePlayback?.name)
            lastSessionName = getSessionId()
        }
    }
}
