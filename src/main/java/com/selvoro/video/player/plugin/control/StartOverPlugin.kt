/*
 * Shows a start-over control in the media controls during live playback with DVR, which seeks back
 * to where the current live program began. Core listeners rebind per-container and per-playback
 * listeners whenever the active container or playback changes. A container's program-change event
 * stores the program and decides whether the control appears. Position updates fade it out once
 * seeking back is no longer possible, and scrubbing fades it out and back in. Every visibility
 * decision and the click go through givenProgram, which derives the seek target from the program
 * start and the playback position.
 */
package com.selvoro.video.player.plugin.control

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selvoro.video.player.R
import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.base.InternalEventData
import com.selvoro.video.player.base.PlayerEvent
import com.selvoro.video.player.plugin.container.epg.LiveProgram
import io.meltaria.player.base.Event
import io.meltaria.player.components.Core
import io.meltaria.player.extensions.animate
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.UIPlugin
import io.meltaria.player.plugin.control.MediaControl

class StartOverPlugin(core: Core) : MediaControl.Element(core,
        name) {

    /**
     * True only while the fade-out animation runs, so safeHide does not start a second fade-out on
     * every position update.
     */
    private var isHiding: Boolean = false
    private var currentProgram: LiveProgram? = null

    private val textView: TextView by lazy {
        view.findViewById<TextView>(R.id.start_over_text)
    }

    /**
     * Ids returned by listenTo, kept so rebinding stops only this plugin's listeners on the
     * previous container or playback.
     */
    private val containerListenerIds = mutableListOf<String>()
    private val playbackListenerIds = mutableListOf<String>()

    override val view: ViewGroup by lazy {
        LayoutInflater
                .from(applicationContext)
                .inflate(R.layout.start_over_plugin,
                        ConstraintLayout(applicationContext), false) as ViewGroup
    }

    override val panel: MediaControl.Element.Panel = MediaControl.Element.Panel.NONE

    /**
     * Only core listeners are attached here; container and playback listeners are added later,
     * when the change events fire.
     */
    init {
        bindCoreEvents()
    }

    private fun bindContainerEvents() {
        // Clears listeners on the previous container first, so a program event from an inactive
        // container cannot change this control.
        stopContainerEvents()
        core.activeContainer?.let {
            containerListenerIds.add(
                    listenTo(it, InternalEvent.DID_CHANGE_CURRENT_PROGRAM.value) { args ->
                        handleUpdateLiveProgram(args)
                    }
            )
        }
    }

    private fun bindCoreEvents() {
        listenTo(core, io.meltaria.player.base.InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) {
            bindPlaybackEvents()
        }

        listenTo(core, io.meltaria.player.base.InternalEvent.DID_CHANGE_ACTIVE_CONTAINER.value) {
            bindContainerEvents()
        }

        listenTo(core, InternalEvent.WILL_BEGIN_SCRUBBING.value) {
            if (isVisible()) {
                fadeOut()
            }
        }

        listenTo(core, InternalEvent.DID_FINISH_SCRUBBING.value) {
            safeShow()
        }

        listenTo(core, io.meltaria.player.base.InternalEvent.DID_RESIZE.value) {
            updateText()
        }
    }

    private fun bindPlaybackEvents() {
        stopPlaybackEvents()
        core.activePlayback?.let {
            playbackListenerIds.add(
                listenTo(it, Event.DID_UPDATE_POSITION.value) {
                    safeHide()
                })

            playbackListenerIds.add(
                    listenTo(it, Event.DID_STOP.value) {
                        resetStartOver()
                    })
        }
    }

    // Playback position of the current program's start, or null when it can't be determined.
    private fun calculateSeekTime(): Int? {
        currentProgram?.let { program ->
            return core.activePlayback?.currentTime?.let { currentTime ->
                val programPosition = (currentTime - program.startTime).toInt()
                return core.activePlayback?.let { playback ->
                    (playback.position - programPosition).toInt()
                }
            }
        }
        return null
    }

    private fun fadeIn() {
        view.animate(R.anim.anim_start_over_fade_in) {
            show()
        }
    }

    private fun fadeOut() {
        isHiding = true
        view.animate(R.anim.anim_start_over_fade_out) {
            isHiding = false
            hide()
        }
    }

    private fun givenProgram(isSeekable: (Int) -> Unit = {},
                             isNotSeekable: () -> Unit = {}) {
        // A null target, or one at or below 0, takes the not-seekable branch; isSeekable returns
        // Unit, which is non-null, so the elvis branch never runs after it.
        calculateSeekTime()
                ?.takeIf { it > 0 }
                ?.let {
                    isSeekable(it)
                } ?: isNotSeekable()
    }

    private fun handleClick() {
        // Only the seekable branch is given, so a click does nothing when no valid target exists;
        // the container event is triggered before the seek.
        givenProgram(
                isSeekable = { seekTime ->
                    core.activeContainer?.trigger(PlayerEvent.START_OVER_BUTTON_CLICKED.value)
                    core.activePlayback?.seek(seekTime)
                }
        )
    }

    private fun handleUpdateLiveProgram(bundle: Bundle?) {
        currentProgram = bundle?.getParcelable<LiveProgram>(InternalEventData.CURRENT_LIVE_PROGRAM.value)

        // Without a program or DVR the control cannot seek, so it is hidden even if it is already
        // hidden.
        if (currentProgram == null || !isDvrAvailable()) {
            fadeOut()
            return
        }

        givenProgram(
                isSeekable = { show() },
                isNotSeekable = { fadeOut() }
        )
    }

    private fun isDvrAvailable() : Boolean {
        return core.activePlayback?.isDvrAvailable ?: false
    }

    private fun isVisible() : Boolean {
        return visibility == UIPlugin.Visibility.VISIBLE
    }

    private fun resetStartOver() {
        hide()
        // Clearing the program makes calculateSeekTime return null until the next program-change
        // event.
        currentProgram = null
    }

    private fun safeHide() {
        // Returns early when already hidden or mid fade-out, so only a visible control is
        // re-checked.
        if (!isVisible() || isHiding) return

        givenProgram(
                isSeekable = { /* Do nothing */ },
                isNotSeekable = { fadeOut() }
        )
    }

    private fun safeShow() {
        // After scrubbing, the control fades in only if DVR is still available and a positive
        // target exists.
        if (!isDvrAvailable()) return

        givenProgram(
                isSeekable = { fadeIn() }
        )
    }

    private fun stopContainerEvents() {
        containerListenerIds.forEach { stopListening(it) }
        containerListenerIds.clear()
    }

    private fun stopPlaybackEvents() {
        playbackListenerIds.forEach { stopListening(it) }
        playbackListenerIds.clear()
    }

    private fun updateText() {
        // Reloads the string from resources on resize and mirrors it into contentDescription for
        // accessibility services.
        textView.setText(R.string.start_over)
        textView.contentDescription = textView.text
    }

    override fun render() {
        super.render()
        // Starts hidden; it becomes visible only through program, scrubbing or position events.
        hide()
        view.setOnClickListener { handleClick() }
    }

    companion object {
        const val name = "startOver"
        /**
         * Registers the plugin under its name, with the constructor reference as the factory that
         * takes the Core.
         */
        val entry = PluginEntry.Core(name, ::StartOverPlugin)
    }
}
