/*
 * Shows a centered spinner over the player while playback stalls, is about to play or loads an ad,
 * and hides it on play, pause, stop, completion, error or the end of ads. Core events drive the
 * wiring. A change of active container rebinds listeners on that container, and that container's
 * playback change registers the playback listeners, whose ids are kept so destroy can remove them.
 * A modal panel blocks the spinner until it closes, and the spinner then reappears if playback is
 * still stalling. The state and visibility setters hold side effects, so assigning either property
 * rewires the plugin or shows or hides the spinner.
 */
package com.selvoro.video.player.plugin.container

import android.content.Context
import android.os.Bundle
import androidx.annotation.Keep
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.selvoro.video.player.R
import com.selvoro.video.player.base.PlayerEvent
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.base.NamedType
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.Plugin
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.UIPlugin
import io.meltaria.player.plugin.core.UICorePlugin

@Keep
open class PlayerLoadingPlugin(core: Core) : UICorePlugin(core, name = Companion.name) {

    /**
     * This is the only view the plugin exposes. Its progress bar is added once, by
     * setupSpinnerLayout during init.
     */
    private val spinnerLayout = LinearLayout(applicationContext)

    /**
     * This is cleared when a modal panel opens. It only gates later startAnimating calls and does
     * not hide a spinner that is already showing.
     */
    private var canShowLoading = true
    /**
     * These are the ids returned by the playback listenTo calls, so that stopPlaybackListeners can
     * remove exactly those listeners.
     */
    private val playbackListenerIds = mutableListOf<String>()
    private val startAnimating = { _: Bundle? ->
        if (canShowLoading) {
            visibility = UIPlugin.Visibility.VISIBLE
        }
    }
    private val stopAnimating = { _: Bundle? -> visibility = UIPlugin.Visibility.HIDDEN }

    /**
     * The setter wires listeners before storing the value: enabling registers the core listeners,
     * any other state drops all listeners, and either way the spinner is hidden. The initial
     * ENABLED value bypasses the setter, which is why init calls bindEventListeners itself.
     */
    override var state: State = Plugin.State.ENABLED
        set(value) {
            when (value) {
                State.ENABLED -> bindEventListeners()
                else -> stopListening()
            }
            visibility = UIPlugin.Visibility.HIDDEN
            field = value
        }

    override var visibility: UIPlugin.Visibility = UIPlugin.Visibility.HIDDEN

        set(value) {
            // VISIBLE also moves the layout to the top of its parent's drawing order. Any other
            // value uses INVISIBLE, which keeps the layout's space.
            when (value) {
                UIPlugin.Visibility.VISIBLE -> {
                    view?.bringToFront()
                    spinnerLayout.visibility = View.VISIBLE
                }
                else -> {
                    spinnerLayout.visibility = View.INVISIBLE
                }
            }
            field = value
        }

    override val view: View?
        get() = spinnerLayout

    /**
     * Resets to a hidden spinner with no listeners, restores the core listeners, then watches the
     * active container so that a later playback swap rebinds the playback events. With no active
     * container, only the core listeners remain.
     */
    private fun bindContainerListeners() {
        stopAnimating(null)
        stopListening()
        bindEventListeners()

        core.activeContainer?.let { activeContainer ->
            listenTo(activeContainer, InternalEvent.DID_CHANGE_PLAYBACK.value) {
                bindLoadingVisibilityCallBacks()
            }
        }
    }

    private fun bindEventListeners() {
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_CONTAINER.value) {
            bindContainerListeners()
        }

        listenTo(core, InternalEvent.DID_OPEN_MODAL_PANEL.value) {
            canShowLoading = false
        }

        listenTo(core, InternalEvent.DID_CLOSE_MODAL_PANEL.value) {
            checkIfShouldShowLoading()
        }
    }

    /**
     * Rebuilds everything for the current playback. After the full reset, bindContainerListeners
     * re-adds the core and container listeners that stopListening removed, and only then are the
     * playback listeners added.
     */
    private fun bindLoadingVisibilityCallBacks() {
        stopAnimating(null)
        stopListening()

        bindContainerListeners()

        // With no playback, no playback listeners are added and the spinner stays hidden until the
        // next playback change.
        core.activeContainer?.playback?.let { playback ->
            playbackListenerIds.addAll(listOf(
                    listenTo(playback, Event.STALLING.value,  startAnimating),
                    listenTo(playback, Event.WILL_PLAY.value, startAnimating),
                    listenTo(playback, Event.PLAYING.value, stopAnimating),
                    listenTo(playback, Event.DID_STOP.value, stopAnimating),
                    listenTo(playback, Event.DID_PAUSE.value, stopAnimating),
                    listenTo(playback, Event.DID_COMPLETE.value, stopAnimating),
                    listenTo(playback, Event.ERROR.value, stopAnimating),

                    listenTo(playback, PlayerEvent.DID_LOAD_AD.value, startAnimating),
                    listenTo(playback, PlayerEvent.WILL_PLAY_AD.value, startAnimating),
                    listenTo(playback, PlayerEvent.PLAYING_AD.value, stopAnimating),
                    listenTo(playback, PlayerEvent.DID_COMPLETE_ALL_ADS.value, stopAnimating)
            ))
        }
    }

    /**
     * Runs when a modal closes. It allows the spinner again and shows it at once only if playback
     * is already in the STALLING state.
     */
    private fun checkIfShouldShowLoading() {
        canShowLoading = true
        if (core.activeContainer?.playback?.state == Playback.State.STALLING) startAnimating(null)
    }

    private fun createProgressbar(context: Context): ProgressBar {
        val spinner = ProgressBar(context)
        spinner.id = R.id.progress_bar
        spinner.indeterminateDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.vector_spinner_animation)
        return spinner
    }

    /**
     * Makes the layout fill its parent and centers the single progress bar; it runs once, from
     * init.
     */
    private fun setupSpinnerLayout() = with (spinnerLayout) {
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        gravity = Gravity.CENTER
        addView(createProgressbar(applicationContext))
    }

    private fun stopPlaybackListeners() {
        playbackListenerIds.forEach { stopListening(it) }
        playbackListenerIds.clear()
    }

    /**
     * Removes the stored playback listener ids before the base class cleanup runs.
     */
    override fun destroy() {
        stopPlaybackListeners()
        super.destroy()
    }

    @Keep
    companion object : NamedType {
        override val name = "spinner"
        /**
         * The factory builds one plugin per Core, registered under the name "spinner".
         */
        val entry = PluginEntry.Core(
                name = name,
                factory = { core -> PlayerLoadingPlugin(core) }
        )
    }

    /**
     * Because this block comes last, spinnerLayout and the lambdas are already set when it runs,
     * since Kotlin runs initializers in textual order.
     */
    init {
        setupSpinnerLayout()
        bindEventListeners()
    }
}
