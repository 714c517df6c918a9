package com.selvoro.globosatplay.player.player.playersdk

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.selvoro.globosatplay.player.player.Settings
import com.selvoro.video.player.Player
import com.selvoro.video.player.playback.AndyExoplayerPlayback
import com.selvoro.video.player.base.PlayerMimeType
import io.meltaria.player.base.Event
import io.meltaria.player.base.MeltariaOption
import io.meltaria.player.components.Playback
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.rest.RestStandIns

@RunWith(RobolectricTestRunner::class)
class PlayerSdkImplTest {

    private val server = RestStandIns(RestStandIns.DEFAULT_SERVICES, RestStandIns.DEFAULT_CATALOG)
    private val events = mutableListOf<String>()
    private lateinit var sdk: PlayerSdkImpl
    private lateinit var player: Player

    @Before
    fun start() {
        System.setProperty("player.environment.url", server.start())
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("player.environment.url")
    }

    @Test
    fun playsAnOnDemandVideoByIdFromItsStartPosition() {
        val playback = play(Settings(mediaId = "7001", position = 90000.0, isAdDisabled = true))

        assertTrue(playback.source.startsWith("https://vod.example/7001/"))
        assertNull(playback.mimeType)
        assertEquals(90.0, player.position, 0.0)
        assertTrue(sdk.isPlaying())
        assertTrue(events.containsAll(listOf(Event.WILL_PLAY.value, Event.STALLING.value)))

        sdk.pause()
        assertEquals(Playback.State.PAUSED, playback.state)
        assertTrue(events.contains(Event.DID_PAUSE.value))
    }

    @Test
    fun playsALiveChannelByIdWithTheSignedSource() {
        val playback = play(Settings(mediaId = "9001", isAdDisabled = true))

        assertTrue(playback.source.matches(Regex("https://live\\.example/9001/master\\.m3u8\\?h=\\w+")))
        assertEquals(Playback.MediaType.LIVE, playback.mediaType)
    }

    @Test
    fun playsAnEncryptedVideoAsDrmFromItsCdnUrl() {
        val playback = play(Settings(mediaId = "7002", glbid = "token-subscriber", isAdDisabled = true))

        assertEquals("https://vod.example/7002/master.mpd", playback.source)
        assertEquals(PlayerMimeType.DRM.value, playback.mimeType)
        assertEquals("https://license.example/widevine", playback.options[MeltariaOption.DRM_LICENSE_URL.value])
    }

    private fun play(settings: Settings): AndyExoplayerPlayback {
        io.meltaria.player.Player.initialize(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val frame = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(frame)
        sdk = PlayerSdkImpl(activity, PlayerFragmentSettler(activity, frame.id))

        sdk.play(settings)
        shadowOf(Looper.getMainLooper()).idle()
        player = activity.supportFragmentManager.findFragmentById(frame.id) as Player
        listOf(Event.WILL_PLAY, Event.STALLING, Event.DID_PAUSE, Event.ERROR).forEach { event ->
            player.on(event.value) { events.add(event.value) }
        }
        settle { player.core?.activePlayback is AndyExoplayerPlayback && (events.contains(Event.STALLING.value) || events.contains(Event.ERROR.value)) }
        return player.core?.activePlayback as AndyExoplayerPlayback
    }

    // the id is resolved off the main thread; its answers reach the player on the main looper
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}
