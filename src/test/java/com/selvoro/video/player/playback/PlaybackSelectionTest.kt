/*
 * Checks that a video-id source starts in IdPlayback, which reports WILL_PLAY once and is then
 * PLAYING. It also checks that loading the resolved URL on the container swaps in
 * AndyExoplayerPlayback. The new playback must take media type, minimum DVR size and audio-focus
 * handling from the container.
 */
package com.selvoro.video.player.playback

import com.selvoro.video.player.base.InternalOption
import com.selvoro.video.player.base.PlayerMimeType
import io.meltaria.player.Player
import io.meltaria.player.base.Event
import io.meltaria.player.base.MeltariaOption
import io.meltaria.player.base.Options
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.Loader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlaybackSelectionTest {

    @Test
    fun aVideoIdWaitsInIdPlaybackAndItsResolvedSourceGoesToTheAppsExoPlayerPlayback() {
        // As the app starts the player and as Player.configure registers its playbacks.
        Player.initialize(RuntimeEnvironment.getApplication())
        Loader.register(AndyExoplayerPlayback.entry)
        Loader.register(IdPlayback.entry)

        val core = Core(Options(source = "4452349", mimeType = PlayerMimeType.VIDEO_ID.value))
        core.load()
        val idPlayback = core.activePlayback as IdPlayback
        var willPlay = 0
        idPlayback.on(Event.WILL_PLAY.value) { willPlay++ }
        idPlayback.play()
        // The second play adds no WILL_PLAY, so willPlay stays 1.
        idPlayback.play()
        assertEquals(1, willPlay)
        assertEquals(Playback.State.PLAYING, idPlayback.state)

        val container = core.activeContainer!!
        // Options are set on the container before load, so the playback that load creates sees
        // them: "LIVE" becomes MediaType.LIVE and 300 becomes minDvrSize.
        container.options[InternalOption.MEDIA_TYPE.value] = "LIVE"
        container.options[MeltariaOption.MIN_DVR_SIZE.value] = 300
        container.load("file:///sdcard/resolved.mp4")
        val playback = core.activePlayback as AndyExoplayerPlayback
        assertEquals(Playback.MediaType.LIVE, playback.mediaType)
        assertEquals(300, playback.minDvrSize)
        assertTrue(playback.handleAudioFocus)
    }
}
