/*
 * Shows a spinner overlay while the active playback is starting, stalling or playing an ad, and
 * hides it once playback runs, pauses, stops, completes, fails or drops an ad. Listeners are bound
 * in layers: the core reports a new active container, that container reports a new playback, and
 * the playback's events drive startAnimating and stopAnimating through the playbackEvents table.
 * Each rebind first detaches the previously stored listener ids, so an old container or playback
 * cannot move the spinner. An open modal clears canShowLoading, which blocks showing until the
 * modal closes.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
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
import io.meltaria.player.plugin.core.OverlayPlugin
import kotlin.reflect.KFunction

open class LoadingPlugin(core: io.meltaria.player.components.Core) : OverlayPlugin(core, name) {

    /**
     * Built on first access with no parent; the progress bar's indeterminate drawable is swapped
     * for the animated vector spinner.
     */
    override val view: LinearLayout by lazy {
        (LayoutInflater.from(applicationContext)
                .inflate(R.layout.player_loading_plugin, null) as LinearLayout)
                .also {
                    val loadingProgressBar: ProgressBar = it.findViewById(R.id.loading_progress_bar)
                    loadingProgressBar.indeterminateDrawable = AnimatedVectorDrawableCompat.create(
                            applicationContext,
                            R.drawable.vector_spinner_animation
                    )
                }
    }

    override var state: Plugin.State = Plugin.State.ENABLED

    /**
     * False only while a modal is open; then startAnimating does nothing and updateVisibility
     * hides the spinner.
     */
    private var canShowLoading = true

    /**
     * Ids returned by listenTo, kept so stopListening can detach exactly these handlers when the
     * container or playback changes.
     */
    private val containerListenerIds: MutableList<String> = mutableListOf()
    private val playbackListenerIds: MutableList<String> = mutableListOf()

    /**
     * Each entry is bound against the active playback in bindPlaybackListeners; both referenced
     * methods take one optional Bundle, which is why the cast there can call them with the event
     * data.
     */
    private val playbackEvents: List<Pair<String, KFunction<Unit>>> = listOf(
            Event.STALLING.value to ::startAnimating,
            Event.WILL_PLAY.value to ::startAnimating,
            Event.PLAYING.value to ::stopAnimating,
            Event.DID_STOP.value to ::stopAnimating,
            Event.DID_PAUSE.value to ::stopAnimating,
            Event.DID_COMPLETE.value to ::stopAnimating,
            Event.ERROR.value to ::stopAnimating,
            PlayerEvent.WILL_PLAY_AD.value to ::startAnimating,
            PlayerEvent.PLAYING_AD.value to ::stopAnimating,
            PlayerEvent.DFP_DID_REMOVE_AD_CONTENT.value to ::stopAnimating
    )

    init {
        // Only core events are bound here; container and playback listeners are added once the
        // core reports an active container.
        bindEventListeners()
    }

    private fun bindContainerListeners() {
        updateVisibility()
        // Old container and playback listeners are removed before binding, so events from the
        // previous container no longer reach this plugin.
        stopContainerListeners()
        stopPlaybackListeners()

        // With no active container nothing is rebound, and both id lists stay empty until the next
        // change.
        core.activeContainer?.let {
            val listenerId = listenTo(it, InternalEvent.DID_CHANGE_PLAYBACK.value) { bindPlaybackListeners() }
            containerListenerIds.add(listenerId)
        }
    }

    private fun bindEventListeners() {
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_CONTAINER.value) { bindContainerListeners() }
        listenTo(core, InternalEvent.DID_OPEN_MODAL.value) { onModalOpened() }
        listenTo(core, InternalEvent.DID_CLOSE_MODAL.value) { onModalClosed() }
    }

    private fun bindPlaybackListeners() {
        updateVisibility()
        stopPlaybackListeners()

        core.activePlayback?.let {
            playbackEvents
                    .map { (event: String, callback: Any) -> listenTo(
                            it, event, callback as (data: Bundle?) -> Unit) }
                    .also(playbackListenerIds::addAll)
        }
    }

    private fun onModalClosed() {
        canShowLoading = true

        updateVisibility()
    }

    private fun onModalOpened() {
        canShowLoading = false

        updateVisibility()
    }

    private fun startAnimating(@Suppress("UNUSED_PARAMETER") ignoredData: Bundle? = null) {
        if (canShowLoading) {
            // Checking the plugin's own visibility makes repeated start events cheap; bringToFront
            // keeps the spinner above sibling overlays.
            if (visibility != UIPlugin.Visibility.VISIBLE) {
                visibility = UIPlugin.Visibility.VISIBLE
                view.bringToFront()
                view.visibility = View.VISIBLE
            }
        }
    }

    private fun stopAnimating(@Suppress("UNUSED_PARAMETER") ignoredData: Bundle? = null) {
        // INVISIBLE rather than GONE keeps the view's layout space.
        if (visibility != UIPlugin.Visibility.HIDDEN) {
            visibility = UIPlugin.Visibility.HIDDEN
            view.visibility = View.INVISIBLE
        }
    }

    private fun stopContainerListeners() {
        containerListenerIds.forEach(this::stopListening)
        containerListenerIds.clear()
    }

    private fun stopPlaybackListeners() {
        playbackListenerIds.forEach(this::stopListening)
        playbackListenerIds.clear()
    }

    /**
     * With canShowLoading true, a STALLING or NONE state shows the spinner; PLAYING hides it, and
     * a missing playback gives a null state that is not in the list, so it also hides.
     */
    private fun updateVisibility() {
        if (canShowLoading && core.activePlayback?.state in listOf(
                        Playback.State.NONE, Playback.State.STALLING)) {
            startAnimating()
        } else {
            stopAnimating()
        }
    }

    companion object : NamedType {
        override val name = "spinner"
        val entry = PluginEntry.Core(name, ::LoadingPlugin)
    }
}
