/*
 * Acts as a playback driven by ad events rather than media. It accepts every source and keeps only
 * a state value that starts at STALLING. play, pause and stop become the matching event sequences.
 * When the DFP ad content is removed, state returns to STALLING and STALLING is triggered. canPlay
 * is always true, and each control call returns true.
 */
package com.selvoro.video.player.playback

import com.selvoro.video.player.base.PlayerEvent
import io.meltaria.player.base.Event
import io.meltaria.player.base.Options
import io.meltaria.player.components.Playback
import io.meltaria.player.components.PlaybackEntry

class DFPPlayback(
    source: String,
    mimeType: String? = null,
    options: Options = Options()
) : Playback(source, mimeType, options, name, supportsSource) {

    companion object {
        const val name = "dfpplayback"

        /**
         * Accepts any source and mime type, so this entry matches whatever it is offered.
         */
        val supportsSource: (source: String, mimeType: String?) -> Boolean = { _, _ -> true }

        val entry = PlaybackEntry(
            name,
            supportsSource,
            { source, mimeType, options -> DFPPlayback(source, mimeType, options) }
        )
    }

    private var internalState: Playback.State = State.STALLING

    constructor() : this("")

    init {
        on(PlayerEvent.DFP_DID_REMOVE_AD_CONTENT.value, {
            internalState = State.STALLING
            trigger(Event.STALLING.value)
        })
    }

    override fun pause(): Boolean {
        // A repeated pause fires no events. The WILL_PAUSE, state change, DID_PAUSE order means
        // DID_PAUSE listeners already read PAUSED.
        if (internalState != State.PAUSED) {
            trigger(Event.WILL_PAUSE.value)
            internalState = State.PAUSED
            trigger(Event.DID_PAUSE.value)
        }

        return true
    }

    override fun play(): Boolean {
        if (internalState != State.PLAYING) {
            trigger(Event.WILL_PLAY.value)
            internalState = State.PLAYING
            trigger(Event.PLAYING.value)
        }

        return true
    }

    override val state: State
        get() = internalState

    override val canPlay: Boolean
        get() = true

    override fun stop(): Boolean {
        // Unlike play and pause, stop has no state check, so each call fires WILL_STOP and
        // DID_STOP even when the state is already STALLING.
        trigger(Event.WILL_STOP.value)
        internalState = State.STALLING
        trigger(Event.DID_STOP.value)

        return true
    }
}
