/*
 * Rebinds to each new active playback and refreshes the label on its position updates and seeks;
 * render refreshes it from whichever playback is active. update hides the element for live media.
 * Otherwise it writes the position and duration, each formatted by asTimeInterval, and shows the
 * element.
 */
package com.selvoro.video.player.plugin.control

import android.graphics.Color
import android.widget.TextView
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.extensions.asTimeInterval
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.control.MediaControl

/**
 * Shows the position and the duration of an on-demand video, such as "01:05 / 42:10"; hidden for
 * live media.
 */
class AndyTimeIndicatorPlugin(core: Core) : MediaControl.Element(core, name) {

    companion object {
        const val name = "timeIndicator"
        val entry = PluginEntry.Core(name, ::AndyTimeIndicatorPlugin)
    }

    override val panel = Panel.BOTTOM_LEFT

    /**
     * Built on first use, with white text.
     */
    override val view: TextView by lazy { TextView(applicationContext).apply { setTextColor(Color.WHITE) } }

    private val playbackListenerIds = mutableListOf<String>()

    init {
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) { bindPlaybackEvents() }
    }

    private fun bindPlaybackEvents() {
        // Drops the listeners on the previous playback so that only the active one updates the
        // label.
        playbackListenerIds.forEach { stopListening(it) }
        playbackListenerIds.clear()
        core.activePlayback?.let { playback ->
            playbackListenerIds += listenTo(playback, Event.DID_UPDATE_POSITION.value) { update(playback) }
            playbackListenerIds += listenTo(playback, Event.DID_SEEK.value) { update(playback) }
        }
    }

    private fun update(playback: Playback) {
        // A live playback hides the label on every update, so switching from on-demand to live
        // clears it.
        if (playback.mediaType == Playback.MediaType.LIVE) {
            hide()
            return
        }
        view.text = "${playback.position.asTimeInterval()} / ${playback.duration.asTimeInterval()}"
        show()
    }

    override fun render() {
        core.activePlayback?.let { update(it) }
    }
}
