/*
 * Sends a session-info schema for online playback. On each playback change, the base handling runs
 * first and then a DID_LOAD_RESOURCE listener is registered on the new playback. When the event
 * carries a VideoInfo under "videoInfo", the schema is sent once withSessionId supplies a session
 * id.
 */
package com.selvoro.video.player.horizon.session

import com.selvoro.video.player.horizon.client.HorizonBasePlugin
import com.selvoro.video.player.horizon.client.HorizonSender
import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.plugin.container.VideoInfo
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry

class HorizonSessionInfoPlugin(
    core: Core,
    private val horizonClientWrapper: HorizonSender
) : HorizonBasePlugin(core, "horizonsessioninfoplugin") {

    companion object {
        val entry = PluginEntry.Core(
            "horizonsessioninfoplugin",
            { core -> HorizonSessionInfoPlugin(core, HorizonSender(HorizonBasePlugin.horizonClient)) }
        )
    }

    private fun sendSession(sessionId: String, videoInfo: VideoInfo) {
        horizonClientWrapper.sendSchema(HorizonSessionSchema(sessionId, videoInfo, getPlayerId()))
    }

    private fun listenForSourceLoad(videoInfo: VideoInfo) {
        // The send waits on the id that withSessionId hands to its callback, so the schema always
        // carries a non-null session id from this path.
        withSessionId { sessionId ->
            sendSession(sessionId, videoInfo)
        }
    }

    override fun onPlaybackChanged(playback: Playback) {
        super.onPlaybackChanged(playback)
        // The listener id goes into the base class's playbackListenerIds collection instead of
        // being dropped.
        playbackListenerIds.add(
            listenTo(playback, InternalEvent.DID_LOAD_RESOURCE.value) { data ->
                if (data == null) return@listenTo
                data.getParcelable<VideoInfo>("videoInfo")?.let(::listenForSourceLoad)
            }
        )
    }
}
