/*
 * The core's control and modal events drive the state machine: control shown moves it to closed,
 * control hidden to ready, modal opened to dismissed, and modal closed to attached. The state
 * machine calls back show and hide through ButtonView. A loaded VideoInfo builds a controller from
 * the first cue points of the start and end types, and each position update hands the position and
 * the state machine to that controller. Subclasses supply the cue point types, the label and the
 * view id.
 */
package com.selvoro.video.player.plugin.control.skipButton

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.selvoro.video.player.base.InternalEvent as PlayerInternalEvent
import com.selvoro.video.player.base.PlayerEvent
import com.selvoro.video.player.base.PlayerEventData
import com.selvoro.video.player.playback.IdPlayback
import com.selvoro.video.player.plugin.container.VideoInfo
import com.selvoro.video.player.plugin.control.skipButton.state.StateMachine
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.control.MediaControl

/**
 * A button shown between two cue points of the video (such as "opening_start" and
 * "opening_end"): pressed, it seeks the playback to the end cue point. The state machine decides
 * when it shows, from the playback position and from the media control opening and closing.
 */
abstract class SkipButtonPlugin(
    core: Core,
    name: String,
    private val startTime: String,
    private val endTime: String,
    private val stringId: Int,
    private val viewId: Int
) : MediaControl.Element(core, name), ButtonView {

    override val panel: Panel = Panel.NONE

    /**
     * Starts hidden; the given view id identifies it among the core's views.
     */
    override val view: Button by lazy {
        Button(applicationContext).apply {
            id = viewId
            setText(stringId)
            visibility = View.GONE
            setOnClickListener { onSkipClicked() }
        }
    }

    protected val containerListenerIds = mutableListOf<String>()
    protected val playbackListenerIds = mutableListOf<String>()

    /**
     * Built on first use, with this plugin as its view.
     */
    private val stateMachine by lazy { StateMachine(this) }
    /**
     * Holds no cue points until a resource loads.
     */
    private var controller = SkipButtonController(null, null)

    init {
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_CONTAINER.value) { setupContainerEvents() }
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) { setupPlaybackEvents() }
        listenTo(core, InternalEvent.WILL_SHOW_MEDIA_CONTROL.value) { stateMachine.toClosed() }
        listenTo(core, InternalEvent.WILL_HIDE_MEDIA_CONTROL.value) { stateMachine.toReady() }
        listenTo(core, InternalEvent.DID_OPEN_MODAL.value) { stateMachine.toDismissed() }
        listenTo(core, InternalEvent.DID_CLOSE_MODAL.value) { stateMachine.toAttached() }
    }

    open fun setupContainerEvents() {
        containerListenerIds.forEach { stopListening(it) }
        containerListenerIds.clear()
        core.activeContainer?.let {
            containerListenerIds += listenTo(it, InternalEvent.WILL_LOAD_SOURCE.value) {
                // The resolved source replaces the IdPlayback that got its cue points: they stay.
                if (core.activePlayback !is IdPlayback) controller = SkipButtonController(null, null)
                // Resets the state machine on every new source, including when the cue points
                // stay.
                stateMachine.reset()
            }
        }
    }

    open fun setupPlaybackEvents() {
        playbackListenerIds.forEach { stopListening(it) }
        playbackListenerIds.clear()
        core.activePlayback?.let { playback ->
            playbackListenerIds += listenTo(playback, PlayerInternalEvent.DID_LOAD_RESOURCE.value) { bundle ->
                bundle?.getParcelable<VideoInfo>("videoInfo")?.let { loadCuepoints(it) }
            }
            playbackListenerIds += listenTo(playback, Event.DID_UPDATE_POSITION.value) {
                controller.updateState(playback.position.toInt(), stateMachine)
            }
        }
    }

    private fun loadCuepoints(videoInfo: VideoInfo) {
        // A null cue point array gives a controller with neither bound.
        val cuePoints = videoInfo.cuePoints.orEmpty()
        // If a type appears more than once, the first in array order wins; a missing type leaves
        // that bound null.
        controller = SkipButtonController(
            cuePoints.firstOrNull { it.type == startTime },
            cuePoints.firstOrNull { it.type == endTime }
        )
        stateMachine.reset()
    }

    private fun labelBundle() = Bundle().apply {
        // Carries the button's current text as the label.
        putString(PlayerEventData.SKIP_BUTTON_LABEL.value, view.text.toString())
    }

    /**
     * Seeks to the end cue point, hides the button for good and hands the container's trigger to
     * the block, for the event that tells of the skip.
     */
    protected fun skip(block: ((String, Bundle?) -> Unit) -> Unit) {
        // With no end cue point, skip does nothing: no seek, no state change, no event.
        val endSecond = controller.getEndSecond() ?: return
        core.activePlayback?.seek(endSecond)
        stateMachine.toSkipped()
        // The block receives a trigger bound to the active container; without a container the seek
        // still happens but no event is raised.
        core.activeContainer?.let { container -> block { event, data -> container.trigger(event, data) } }
    }

    private fun onSkipClicked() {
        // Subclasses can call skip with a different event; this click raises SKIP_BUTTON_CLICKED.
        skip { trigger -> trigger(PlayerEvent.SKIP_BUTTON_CLICKED.value, labelBundle()) }
    }

    override fun show(value: Boolean) {
        view.visibility = View.VISIBLE
        // Each show raises DID_SHOW_SKIP_BUTTON with the label, so repeated shows report
        // repeatedly.
        core.activeContainer?.trigger(PlayerEvent.DID_SHOW_SKIP_BUTTON.value, labelBundle())
    }

    override fun hide(value: Boolean) {
        // Hiding raises no event.
        view.visibility = View.GONE
    }
}
