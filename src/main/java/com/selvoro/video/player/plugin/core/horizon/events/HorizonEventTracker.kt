/*
 * Sends playback events to a HorizonSender, each packed in a HorizonEventSchema with the session
 * id, the current playback position and a running counter. The counter is kept in the core's
 * shared data. When a playback is attached, the tracker listens for DID_LOAD_RESOURCE to capture
 * the VideoInfo that decides how the position is read. Subclasses report events through
 * handleEvent. The schema is built and sent only inside withSessionId.
 */
package com.selvoro.video.player.plugin.core.horizon.events

import android.os.Bundle
import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.extensions.eventCounter
import com.selvoro.video.player.horizon.client.HorizonBasePlugin
import com.selvoro.video.player.horizon.client.HorizonSender
import com.selvoro.video.player.plugin.container.VideoInfo
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback

abstract class HorizonEventTracker(core: Core, private val horizonClientWrapper: HorizonSender, name: String) : HorizonBasePlugin(core, name) {

    private var videoInfo: VideoInfo? = null

    private fun handleLoadMetadata(data: Bundle?) {
        data?.apply {
            (getParcelable<VideoInfo>("videoInfo"))?.let {
                videoInfo = it
            }
        }
    }

    override fun onPlaybackChanged(playback: Playback) {
        playbackListenerIds.add(listenTo(playback, InternalEvent.DID_LOAD_RESOURCE.value, ::handleLoadMetadata))
    }

    protected open fun handleEvent(event: String, value: String? = null, subject: String? = null) {
        withSessionId { sendEvent(event, value, subject) }
    }

    private fun sendEvent(name: String, value: String?, subject: String?) {
        val schema = HorizonEventSchema(getSessionId(),
                name,
                value,
                playbackPosition,
                core.sharedData.eventCounter,
                subject)
        this.horizonClientWrapper.sendSchema(schema)

        // The counter goes up after sending, so each schema carries the value from before the
        // increment.
        core.sharedData.apply { eventCounter += 1 }
    }

    /**
     * This is null until VideoInfo has arrived or while no playback is active. Live content reads
     * currentTime and other content reads position, both truncated to Int.
     */
    private val playbackPosition: Int?
        get() {
            val info = videoInfo
            info?.apply {
                if (isLive) {
                    core.activePlayback?.currentTime?.let {
                        return it.toInt()
                    }
                } else {
                    core.activePlayback?.let {
                        return it.position.toInt()
                    }
                }
            }
            return null
        }

}
