/*
 * Reports player errors to Horizon. ERROR events go to one handler when they come from the core,
 * from any container present at construction, or from each playback handed to onPlaybackChanged.
 * The handler turns the ErrorInfo into a HorizonErrorSchema and sends it through the
 * HorizonSender.
 */
package com.selvoro.video.player.plugin.core.horizon.error

import android.os.Bundle
import com.selvoro.video.player.horizon.client.HorizonBasePlugin
import com.selvoro.video.player.horizon.client.HorizonSender
import io.meltaria.player.base.ErrorInfo
import io.meltaria.player.base.Event
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry

class HorizonErrorPlugin(core: Core, private val horizonClientWrapper: HorizonSender) :
    HorizonBasePlugin(core, "horizonerrorplugin") {

    init {
        listenTo(core, Event.ERROR.value) { bundle -> errorHandler(bundle) }
        for (container in core.containers) {
            listenTo(container, Event.ERROR.value) { bundle -> errorHandler(bundle) }
        }
    }

    @Suppress("DEPRECATION")
    private fun errorHandler(bundle: Bundle?) {
        // Nothing is sent when the bundle is null, when it has no ErrorInfo under the ERROR key,
        // or when no session id is available; level keeps its default "unknown".
        bundle?.getParcelable<ErrorInfo>(Event.ERROR.value)?.let { error ->
            val videoId = getSessionId()
            if (videoId != null) {
                val event = HorizonErrorSchema(
                    videoSessionId = videoId,
                    playerId = getPlayerId(),
                    code = error.code.toString(),
                    message = error.message
                )
                horizonClientWrapper.sendSchema(event)
            }
        }
    }

    override fun onPlaybackChanged(playback: Playback) {
        playbackListenerIds.add(listenTo(playback, Event.ERROR.value) { bundle -> errorHandler(bundle) })
    }

    companion object {
        val entry = PluginEntry.Core("horizonerrorplugin", HorizonErrorPluginFactory)
    }
}
