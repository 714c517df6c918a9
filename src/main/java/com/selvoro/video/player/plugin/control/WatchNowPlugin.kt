/*
 * Shows a tappable label, with no panel, while the active playback reports DVR in use and the user
 * is not scrubbing. Tapping it seeks to the live position and resumes playback. Core events drive
 * it. An active-playback change moves the DVR-status listener to the new playback, option updates
 * and resizes refresh the label text, and scrubbing start and finish fade it out and in. Render
 * sets the click handler and hides it at first.
 */
package com.selvoro.video.player.plugin.control

import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.R
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.extensions.animate
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.control.MediaControl

class WatchNowPlugin(core: Core) : MediaControl.Element(core, name) {
    companion object {
        const val name = "watchNow"

        val entry = PluginEntry.Core(name, ::WatchNowPlugin)
    }

    /**
     * True between the scrubbing-start and scrubbing-finish events, so DVR-status updates keep the
     * label hidden during a scrub.
     */
    private var isScrubbing = false

    override val panel = Panel.NONE
    override val view: TextView by lazy {
        // The throwaway parent only supplies layout params for the XML attributes; attachToRoot
        // false keeps the view detached.
        LayoutInflater.from(applicationContext).inflate(
            R.layout.watch_now_layout,
            ConstraintLayout(applicationContext),
            false
        ) as TextView
    }
    private val playbackListenerIds: MutableList<String> = mutableListOf()

    private fun bindEvents(playback: Playback) {
        playbackListenerIds.addAll(
            listOf(
                listenTo(playback, Event.DID_CHANGE_DVR_STATUS.value) { updateVisibility() }
            )
        )
    }

    private fun bindPlaybackEventListeners() {
        // Drops listeners on the previous playback before binding the new one.
        stopPlaybackListeners()
        core.activePlayback?.also {
            bindEvents(it)
        }
    }

    private fun fadeIn() {
        // The view's visibility changes only once the animation ends.
        view.animate(R.anim.anim_watch_now_fade_in, onAnimationEnd = { show() })
    }

    private fun fadeOut() {
        view.animate(R.anim.anim_watch_now_fade_out, onAnimationEnd = { hide() })
    }

    private fun getWatchNowText(): Int {
        // A missing or non-Boolean IS_LIVE_CONTENT option counts as false and selects
        // watch_now_label.
        return when (core.options[PlayerOption.IS_LIVE_CONTENT.value] as? Boolean ?: false) {
            true -> R.string.watch_live_label
            false -> R.string.watch_now_label
        }
    }

    private fun isDvrInUse(): Boolean {
        return core.activePlayback?.isDvrInUse ?: false
    }

    private fun seekToLive() {
        core.activePlayback?.also {
            it.seekToLivePosition()
            it.play()
            // Re-checks visibility after the seek, so the label hides once DVR is no longer in
            // use.
            updateVisibility()
        }
    }

    private fun setWatchLiveOnClickListener() {
        view.setOnClickListener { seekToLive() }
    }

    private fun stopPlaybackListeners() {
        playbackListenerIds.apply {
            forEach { stopListening(it) }
            clear()
        }
    }

    private fun updateText() {
        view.apply {
            setText(getWatchNowText())
            // The accessibility description mirrors the shown label.
            contentDescription = text
        }
    }

    private fun updateVisibility() {
        // DVR in use and not scrubbing shows it; for example, DVR in use while scrubbing hides it.
        if (isDvrInUse() && !isScrubbing) show()
        else hide()
    }

    init {
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) { bindPlaybackEventListeners() }
        listenTo(core, InternalEvent.DID_UPDATE_OPTIONS.value) { updateText() }
        listenTo(core, InternalEvent.DID_RESIZE.value) { updateText() }
        listenTo(core, com.selvoro.video.player.base.InternalEvent.WILL_BEGIN_SCRUBBING.value) {
            isScrubbing = true
            if (isDvrInUse()) fadeOut()
        }
        listenTo(core, com.selvoro.video.player.base.InternalEvent.DID_FINISH_SCRUBBING.value) {
            isScrubbing = false
            if (isDvrInUse()) fadeIn()
        }
    }

    override fun render() {
        super.render()
        setWatchLiveOnClickListener()
        // Starts hidden until a DVR-status event or a finished scrub reveals it.
        hide()
    }
}
