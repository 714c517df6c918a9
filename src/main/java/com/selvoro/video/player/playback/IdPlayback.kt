package com.selvoro.video.player.playback

import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.base.PlayerMimeType
import io.meltaria.player.base.Event
import io.meltaria.player.base.Options
import io.meltaria.player.components.Playback
import io.meltaria.player.components.PlaybackEntry

/**
 * The playback of a video id before it is resolved: it holds no media, only tracks its state and
 * emits the playback events, so that IdPlugin can resolve the id on WILL_PLAY and load the
 * resolved source in its place.
 */
class IdPlayback(
    source: String,
    mimeType: String? = null,
    options: Options = Options()
) : Playback(source, mimeType, options, name, supportsSource) {

    companion object {
        const val name = "idplayback"

        val supportsSource: (source: String, mimeType: String?) -> Boolean =
            { _, mimeType -> mimeType == PlayerMimeType.VIDEO_ID.value }

        val entry = PlaybackEntry(name, supportsSource) { source, mimeType, options ->
            IdPlayback(source, mimeType, options)
        }
    }

    private var internalState = State.NONE

    init {
        // Once its id is resolved, a playing IdPlayback asks to play again, and IdPlugin then
        // loads the resolved source in its place.
        on(InternalEvent.DID_LOAD_RESOURCE.value) {
            if (internalState == State.PLAYING) trigger(Event.WILL_PLAY.value)
        }
    }

    override val state: State
        get() = internalState

    override val canPlay: Boolean
        get() = true

    override fun play(): Boolean {
        if (internalState != State.PLAYING) {
            trigger(Event.WILL_PLAY.value)
            internalState = State.PLAYING
        }
        return true
    }

    override fun pause(): Boolean {
        if (internalState == State.PLAYING) {
            trigger(Event.WILL_PAUSE.value)
            internalState = State.PAUSED
            trigger(Event.DID_PAUSE.value)
        }
        return true
    }

    override fun stop(): Boolean {
        trigger(Event.WILL_STOP.value)
        internalState = State.NONE
        trigger(Event.DID_STOP.value)
        return true
    }
}
