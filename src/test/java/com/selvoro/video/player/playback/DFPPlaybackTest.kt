/*
 * Checks that DFPPlayback reports each state change only once: repeated play and pause calls add
 * no events, and removing the ad content moves it to STALLING. Every stop call still emits
 * DID_STOP.
 */
package com.selvoro.video.player.playback

import com.selvoro.video.player.base.PlayerEvent
import io.meltaria.player.Player
import io.meltaria.player.base.Event
import io.meltaria.player.components.Playback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DFPPlaybackTest {

    @Test
    fun theAdPlaybackReportsEachStateChangeOnceAndStallsWhenTheAdContentIsRemoved() {
        Player.initialize(RuntimeEnvironment.getApplication())
        val playback = DFPPlayback()
        val events = mutableListOf<String>()
        listOf(Event.WILL_PLAY, Event.PLAYING, Event.DID_PAUSE, Event.STALLING, Event.DID_STOP).forEach { event ->
            playback.on(event.value) { events.add(event.value) }
        }

        playback.play()
        playback.play()
        playback.pause()
        playback.pause()
        assertEquals(Playback.State.PAUSED, playback.state)

        playback.trigger(PlayerEvent.DFP_DID_REMOVE_AD_CONTENT.value)
        assertEquals(Playback.State.STALLING, playback.state)
        playback.stop()
        // The second stop is not deduplicated, which is why DID_STOP appears twice below.
        playback.stop()

        // Trace: play, play gives WILL_PLAY and PLAYING once; pause, pause gives one DID_PAUSE;
        // removing the ad content gives STALLING; stop, stop gives DID_STOP twice.
        assertEquals(
            listOf(Event.WILL_PLAY, Event.PLAYING, Event.DID_PAUSE, Event.STALLING, Event.DID_STOP, Event.DID_STOP).map { it.value },
            events
        )
    }
}
