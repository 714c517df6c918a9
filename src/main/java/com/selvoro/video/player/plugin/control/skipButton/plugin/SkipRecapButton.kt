/*
 * Extends the generic skip button with an automatic recap skip, which fires WILL_SKIP_RECAP
 * through skip when a PLAYING event passes all of handleWillPlayEvent's checks. Two flags carry
 * state between the listeners. recapSkipped limits the skip to once and is cleared on
 * WILL_LOAD_SOURCE and DID_COMPLETE. startsMidVideo is recomputed from START_AT on each source
 * load.
 */
package com.selvoro.video.player.plugin.control.skipButton.plugin

import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.R
import com.selvoro.video.player.base.PlayerEvent
import com.selvoro.video.player.plugin.control.skipButton.SkipButtonPlugin
import io.meltaria.player.base.MeltariaOption
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry

/**
 *  Skips the recap once playback starts when the SKIP_RECAP option is set,
 *  unless playback starts at a later position.
 */
class SkipRecapButton(core: Core) : SkipButtonPlugin(
    core,
    name = NAME,
    startTime = START_RECAP_TIME,
    endTime = END_RECAP_TIME,
    stringId = R.string.skip_recap,
    viewId = R.id.skip_recap
) {
    private var recapSkipped = false
    /**
     * True only when START_AT is a Number whose Int value is above zero, and false when it is
     * missing or not numeric. Example: 0 or 0.5 gives false, and 90 gives true.
     */
    private var startsMidVideo = (core.options.get(MeltariaOption.START_AT.value) as? Number)?.let {
        it.toInt() > 0
    } ?: false

    companion object {
        const val NAME = "skipRecapButton"
        const val START_RECAP_TIME = "recap_start"
        const val END_RECAP_TIME = "recap_end"

        val entry = PluginEntry.Core(NAME, ::SkipRecapButton)
    }

    private fun handleWillPlayEvent() {
        val playback = core.activePlayback
        val isSkippable = core.options.get(PlayerOption.SKIP_RECAP.value) as? Boolean ?: false
        // A null playback, or one that cannot seek, blocks the skip.
        val isAtFirstRun = playback?.canSeek ?: false
        val didSkipOnStart = startsMidVideo

        // All four checks must pass. Setting recapSkipped before calling skip keeps later PLAYING
        // events for the same source from skipping again.
        if (isSkippable && !didSkipOnStart && !recapSkipped && isAtFirstRun) {
            recapSkipped = true
            // The callback receives a trigger function and fires WILL_SKIP_RECAP with no payload.
            skip { trigger ->
                trigger(PlayerEvent.WILL_SKIP_RECAP.value, null)
            }
        }
    }

    override fun setupContainerEvents() {
        // Calls super first so the base listeners are still registered; the extra listener id
        // joins containerListenerIds alongside them.
        super.setupContainerEvents()

        core.activeContainer?.let {
            // Resets both flags for each new source, so the auto-skip can run again and START_AT
            // is read fresh for that source.
            containerListenerIds += listenTo(it, InternalEvent.WILL_LOAD_SOURCE.value) {
                recapSkipped = false
                startsMidVideo = (core.options.get(MeltariaOption.START_AT.value) as? Number)?.let {
                    it.toInt() > 0
                } ?: false
            }
        }
    }

    override fun setupPlaybackEvents() {
        super.setupPlaybackEvents()

        core.activePlayback?.let {
            playbackListenerIds += listenTo(it, Event.PLAYING.value) {
                handleWillPlayEvent()
            }
            playbackListenerIds += listenTo(it, Event.DID_COMPLETE.value) {
                // Clearing the flag on completion lets a replay of the same source skip the recap
                // again.
                recapSkipped = false
            }
        }
    }
}
