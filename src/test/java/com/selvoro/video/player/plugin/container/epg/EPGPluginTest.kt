/*
 * Tests EPGPlugin on a live container. Once a video's transmission id arrives and playback starts,
 * the plugin fetches the schedule and announces the program on air. A schedule still in flight
 * when the next video loads is dropped. The first test uses the REST server set through
 * epg.api.url and reports positions until a program is announced. The second injects an EpgApi
 * that blocks on latches, so the test decides when the answer arrives. Both tests rely on
 * LivePlayback for live timing.
 */
package com.selvoro.video.player.plugin.container.epg

import android.os.Looper
import androidx.core.os.bundleOf
import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.base.InternalEventData
import com.selvoro.video.player.plugin.container.VideoInfo
import io.meltaria.player.Player
import io.meltaria.player.base.Event
import io.meltaria.player.base.Options
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.components.PlaybackEntry
import io.meltaria.player.plugin.Loader
import io.meltaria.player.plugin.PluginEntry
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.rest.RestStandIns

@RunWith(RobolectricTestRunner::class)
class EPGPluginTest {

    private val server = RestStandIns(RestStandIns.DEFAULT_SERVICES, RestStandIns.DEFAULT_CATALOG)

    // A live stream whose window starts at 02:00 UTC today: under Robolectric the device's player
    // learns no live window, so this playback tells it.
    private class LivePlayback(private val windowStart: Long) : Playback("live-window", name = "liveWindow") {
        var seconds = 1800.0
        override val mediaType get() = MediaType.LIVE
        override val duration get() = 3600.0
        override val position get() = seconds
        // currentTime adds the position to the window start, both in seconds; with seconds at 1800
        // and a windowStart of 7200, currentTime is 9000.
        override val currentDate: Long get() = windowStart
        override val currentTime: Long get() = windowStart + seconds.toLong()
    }

    @After
    fun stop() {
        server.stop()
        // The property, the plugins and the playbacks are cleared so the next test registers its
        // own.
        System.clearProperty("epg.api.url")
        Loader.clearPlugins()
        Loader.clearPlaybacks()
    }

    @Test
    fun aLiveVideoFetchesItsTransmissionsScheduleAndAnnouncesTheProgramOnAir() {
        System.setProperty("epg.api.url", server.start())
        Player.initialize(RuntimeEnvironment.getApplication())
        // Seconds since the epoch are rounded down to midnight UTC, then 7200 is added: at
        // 90,000,000 ms, 90,000 s gives 86,400 + 7,200 = 93,600.
        val windowStart = System.currentTimeMillis() / 1000 / 86400 * 86400 + 7200
        Loader.clearPlugins()
        Loader.register(EPGPlugin.entry)
        Loader.register(PlaybackEntry("liveWindow", { source, _ -> source == "live-window" }) { _, _, _ -> LivePlayback(windowStart) })
        val core = Core(Options(source = "live-window"))
        core.load()
        val container = core.activeContainer!!
        val playback = container.playback as LivePlayback
        val programs = mutableListOf<LiveProgram?>()
        container.on(InternalEvent.DID_CHANGE_CURRENT_PROGRAM.value) {
            // Events may carry no program, so null entries are recorded and the loop waits for a
            // non-null last one.
            programs += it?.getParcelable<LiveProgram>(InternalEventData.CURRENT_LIVE_PROGRAM.value)
        }

        // as IdPlugin hands on the resolved video of channel 9001, transmission 501
        playback.trigger(InternalEvent.DID_LOAD_RESOURCE.value, bundleOf("videoInfo" to VideoInfo(9001, transmissionId = 501)))
        playback.trigger(Event.WILL_PLAY.value)
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass moves the position 60 s forward and reports it, advances the main looper's
        // clock by 50 ms, and sleeps 50 ms of real time so the background fetch can answer. After
        // three passes, currentTime is windowStart + 1980.
        while (programs.lastOrNull() == null && System.currentTimeMillis() < deadline) {
            playback.seconds += 60
            playback.trigger(Event.DID_UPDATE_POSITION.value)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }

        // If the deadline passes without a program, the !! fails here.
        val onAir = programs.last()!!
        assertEquals("Jornal da Manhã", onAir.programName)
        assertEquals(1001, onAir.programId)
        assertEquals(101, onAir.channelId)
    }

    @Test
    fun aScheduleStillOnItsWayWhenTheNextVideoLoadsIsNotKept() {
        System.setProperty("epg.api.url", server.start())
        Player.initialize(RuntimeEnvironment.getApplication())
        // asked opens when the fetch starts, and answer holds the fetch until the test releases
        // it.
        val asked = CountDownLatch(1)
        val answer = CountDownLatch(1)
        val slowApi = object : EpgApi {
            override suspend fun fetchProgram(transmissionId: Int, range: LongRange): EpgSchedule {
                asked.countDown()
                answer.await()
                return EpgSchedule(emptyArray())
            }
        }
        Loader.clearPlugins()
        // Registers the plugin with slowApi in place of its default API, under EPGPlugin's name.
        Loader.register(PluginEntry.Container(EPGPlugin.name) { EPGPlugin(it, slowApi) })
        Loader.register(PlaybackEntry("liveWindow", { source, _ -> source == "live-window" }) { _, _, _ -> LivePlayback(7200) })
        val core = Core(Options(source = "live-window"))
        core.load()
        val container = core.activeContainer!!
        val plugin = container.plugins.filterIsInstance<EPGPlugin>().single()
        val playback = container.playback as LivePlayback

        playback.trigger(InternalEvent.DID_LOAD_RESOURCE.value, bundleOf("videoInfo" to VideoInfo(9001, transmissionId = 501)))
        playback.trigger(Event.WILL_PLAY.value)
        // Waits up to 10 s for the fetch to start; the main looper is not idled before this point.
        assertTrue(asked.await(10, TimeUnit.SECONDS))
        // the next channel loads while transmission 501's schedule is still on its way
        playback.trigger(InternalEvent.DID_LOAD_RESOURCE.value, bundleOf("videoInfo" to VideoInfo(9002, transmissionId = 502)))
        answer.countDown()
        // The real-time sleep lets the released fetch return its empty schedule, and idling then
        // runs whatever it posted to the main looper.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()

        // The schedule for transmission 501 arrived after 502 loaded, so the plugin holds none.
        assertNull(plugin.epg)
    }
}
