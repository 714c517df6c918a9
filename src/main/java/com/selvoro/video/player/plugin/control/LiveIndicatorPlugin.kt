/*
 * Shows a live label in the bottom-left control panel only while the active playback is live media
 * and its DVR is not in use. Core events drive it: a change of active playback swaps the set of
 * playback listeners, and an options update refreshes the label text. Playback listener ids are
 * kept in a list so that they can all be dropped when the active playback changes. Rendering sets
 * the text first and then the visibility.
 */
package com.selvoro.video.player.plugin.control

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.R
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.control.MediaControl

class LiveIndicatorPlugin(core: Core): MediaControl.Element(core, name) {
    companion object {
        private const val name = "liveIndicator"
        val entry = PluginEntry.Core(name, ::LiveIndicatorPlugin)
    }

    override val panel = Panel.BOTTOM_LEFT
    override val view: ViewGroup by lazy {
        LayoutInflater.from(applicationContext).inflate(R.layout.live_indicator_plugin, null) as ViewGroup
    }

    private val watchingNowTextView by lazy { view.findViewById(R.id.watching_live_textview) as TextView }
    private val playbackListenerIds = mutableListOf<String>()

    init {
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) { bindPlaybackEventListeners() }
        listenTo(core, InternalEvent.DID_UPDATE_OPTIONS.value) { updateText() }
    }

    private fun bindPlaybackEventListeners() {
        // Drop the previous playback's listeners so that its events can no longer toggle this
        // view.
        playbackListenerIds.forEach(::stopListening)
        playbackListenerIds.clear()

        // With no active playback nothing is registered, and the list stays empty until the next
        // playback change.
        core.activePlayback?.let { playback ->
            playbackListenerIds.addAll(listOf(
                once(Event.PLAYING.value, { updateVisibility() }, playback),
                listenTo(playback, Event.DID_CHANGE_DVR_STATUS.value, { updateVisibility() }),
                listenTo(playback, Event.DID_COMPLETE.value, { hide() }),
                listenTo(playback, Event.DID_STOP.value, {
                    hide()
                    // After a stop, arm a new one-shot PLAYING listener so the label comes back on
                    // resume, and record its id so the next rebind removes it.
                    playbackListenerIds.add(once(Event.PLAYING.value, { updateVisibility() }, playback))
                })
            ))
        }
    }

    private fun updateText() {
        // A missing or non-Boolean option counts as false and selects the "now" label.
        val isLiveContent = core.options[PlayerOption.IS_LIVE_CONTENT.value] as? Boolean ?: false
        val textResource = if (isLiveContent) R.string.live_indicator_label else R.string.now_indicator_label
        watchingNowTextView.setText(textResource)
    }

    internal fun updateVisibility() {
        val playback = core.activePlayback
        // A null playback gives isLive false, so the label is hidden.
        val isLive = playback?.mediaType == Playback.MediaType.LIVE
        val isRewinding = playback?.isDvrInUse ?: false

        // For example, LIVE media with isDvrInUse true is rewound behind the live edge, so the
        // label is hidden.
        if (isLive && !isRewinding) show() else hide()
    }

    override fun render() {
        super.render()
        updateText()
        updateVisibility()
    }
}
