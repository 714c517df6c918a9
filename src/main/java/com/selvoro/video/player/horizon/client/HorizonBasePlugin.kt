/*
 * Base for core plugins that report through the Horizon client, which is created once for all of
 * them and left null if creating it throws. Each time the active playback changes, it drops the
 * listeners that subclasses recorded in playbackListenerIds and passes the new playback to
 * onPlaybackChanged. Subclasses attach their playback listeners there and add each id to that
 * list.
 */
package com.selvoro.video.player.horizon.client

import com.selvoro.horizonclient.HorizonClient
import com.selvoro.video.player.extensions.metricsSession
import com.selvoro.video.player.logging.PlayerLogger
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.core.CorePlugin

open class HorizonBasePlugin(core: Core, name: String) :
        CorePlugin(core, name = name) {

    companion object {
        val horizonClient: HorizonClient? = try {
            HorizonClient.get(BaseObject.applicationContext)
        } catch (e: Exception) {
            PlayerLogger.error(this::class.java.simpleName, "Error getting horizon client")
            null
        }
    }

    private val playerId = core.environment.playerId

    protected val playbackListenerIds = mutableListOf<String>()

    init {
        listenForPlaybackChanges(core)
    }

    private fun listenForPlaybackChanges(core: Core) {
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) {
            // Stopping first keeps handlers from the previous playback from firing alongside those
            // for the new one.
            stopPlaybackEvents()
            core.activePlayback?.let { onPlaybackChanged(it) }
        }
    }

    private fun stopPlaybackEvents() {
        playbackListenerIds.forEach { stopListening(it) }
        playbackListenerIds.clear()
    }

    protected fun getSessionId(): String? {
        // This is null when there is no active container, shared data or metrics session, and then
        // withSessionId skips its block.
        return core.activeContainer?.sharedData?.metricsSession?.videoSessionId
    }

    open fun onPlaybackChanged(playback: Playback) {}

    protected fun getPlayerId(): String {
        return playerId
    }

    // Runs the block only when the active container has a video session id.
    fun withSessionId(block: (String) -> Unit) {
        getSessionId()?.let(block)
    }
}
