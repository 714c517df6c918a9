/*
 * Exercises PlayerSdkImpl under Robolectric. Each test builds an AppCompatActivity, lets the SDK
 * place its Player fragment in a frame, plays a Settings, and waits for the active playback.
 * Before each test a local REST server is started and its URL is published through system
 * properties for the player environment, the Horizon endpoint and the analytics collect URL; after
 * each test they are cleared. The tests check sources, DRM options, clearing cookies between
 * users, the controls, seeks, analytics and Horizon traffic, ad insertion and error reporting.
 * events and errors keep growing across starts within one test, while sdk and player always refer
 * to the latest start.
 */
package com.selvoro.globosatplay.player.player.playersdk

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.StreamManager
import com.selvoro.globosatplay.player.error.Error as PlayerError
import com.selvoro.globosatplay.player.player.FullScreenListener
import com.selvoro.globosatplay.player.player.Settings
import com.selvoro.globosatplay.player.position.VideoPosition
import com.selvoro.horizonclient.HorizonClient
import com.selvoro.horizonclient.config.HorizonEnvironment
import com.selvoro.video.player.Player
import com.selvoro.video.player.playback.AndyExoplayerPlayback
import com.selvoro.video.player.playback.DFPPlayback
import com.selvoro.video.player.plugin.container.DFPPlugin
import com.selvoro.video.player.plugin.control.AndyFullscreenButton
import com.selvoro.video.player.plugin.control.AndyPlayButton
import com.selvoro.video.player.plugin.control.AndyTimeIndicatorPlugin
import com.selvoro.video.player.plugin.control.SettingButtonPlugin
import com.selvoro.video.player.plugin.control.modal.Modal
import com.selvoro.video.player.plugin.control.skipButton.plugin.SkipOpeningButton
import com.selvoro.video.player.base.PlayerMimeType
import com.selvoro.video.player.base.InternalEvent as PlayerInternalEvent
import com.selvoro.video.player.di.DependencyGraphProxy
import com.selvoro.video.player.network.PersistentCookieStore
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.base.MeltariaOption
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.UIPlugin
import java.lang.reflect.Proxy
import java.net.CookieManager
import java.net.HttpCookie
import java.net.URI
import java.net.URLDecoder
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
import org.robolectric.shadows.ShadowLog
import standin.rest.RestStandIns

@RunWith(RobolectricTestRunner::class)
class PlayerSdkImplTest {

    /**
     * Serves the endpoints the player resolves media against, and records request bodies by path
     * so that received() can return them.
     */
    private val server = RestStandIns(RestStandIns.DEFAULT_SERVICES, RestStandIns.DEFAULT_CATALOG)
    /**
     * Names of the WILL_PLAY, STALLING, DID_PAUSE and ERROR events heard on the player, in arrival
     * order. Each start adds listeners, so the list grows over several plays in one test.
     */
    private val events = mutableListOf<String>()
    /**
     * Errors passed to the SDK's onError callback, in the order they arrive.
     */
    private val errors = mutableListOf<PlayerError>()
    /**
     * Set by start; reading sdk or player before any start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sdk: PlayerSdkImpl
    private lateinit var player: Player

    @Before
    fun start() {
        // The Horizon and collect endpoints are paths under the server's base URL, which is why
        // received() later filters by /horizon/events and /collect.
        val url = server.start()
        System.setProperty("player.environment.url", url)
        System.setProperty(HorizonEnvironment.ENDPOINT_PROPERTY, "$url/horizon")
        System.setProperty("ga.collect.url", "$url/collect")
    }

    @After
    fun stop() {
        // The properties are cleared as well, so nothing run afterwards keeps pointing at this
        // stopped server.
        server.stop()
        System.clearProperty("player.environment.url")
        System.clearProperty(HorizonEnvironment.ENDPOINT_PROPERTY)
        System.clearProperty("ga.collect.url")
    }

    @Test
    fun playsAnOnDemandVideoByIdFromItsStartPosition() {
        // Position is given in milliseconds: 90000.0 here shows up as a player position of 90.0
        // seconds.
        val playback = play(Settings(mediaId = "7001", position = 90000.0, isAdDisabled = true))

        assertTrue(playback.source.startsWith("https://vod.example/7001/"))
        // The unencrypted video leaves mimeType unset, whereas 7002 with a subscriber token gets
        // the DRM mime type below.
        assertNull(playback.mimeType)
        assertEquals(90.0, player.position, 0.0)
        assertTrue(sdk.isPlaying())
        // containsAll rather than equality, because other events may arrive in between and the
        // order is not checked.
        assertTrue(events.containsAll(listOf(Event.WILL_PLAY.value, Event.STALLING.value)))
    }

    @Test
    fun playsALiveChannelByIdWithTheSignedSource() {
        val playback = play(Settings(mediaId = "9001", isAdDisabled = true))

        // The live source carries an h query parameter of word characters, so the regex checks its
        // shape, not its value.
        assertTrue(playback.source.matches(Regex("https://live\\.example/9001/master\\.m3u8\\?h=\\w+")))
        assertEquals(Playback.MediaType.LIVE, playback.mediaType)
    }

    @Test
    fun playsAnEncryptedVideoAsDrmFromItsCdnUrl() {
        // glbid carries the user's token; with the subscriber token, 7002 resolves to an MPD URL
        // and the license URL lands in the playback options under DRM_LICENSE_URL.
        val playback = play(Settings(mediaId = "7002", glbid = "token-subscriber", isAdDisabled = true))

        assertEquals("https://vod.example/7002/master.mpd", playback.source)
        assertEquals(PlayerMimeType.DRM.value, playback.mimeType)
        assertEquals("https://license.example/widevine", playback.options[MeltariaOption.DRM_LICENSE_URL.value])
    }

    @Test
    fun aNewUsersTokenClearsThePlayersCookiesOfTheLastUser() {
        play(Settings(mediaId = "7002", glbid = "token-subscriber", isAdDisabled = true))
        // persistentCookieStore is process-wide, so the cookie added here is what the next play,
        // under another user's token, has to clear.
        val cookies = DependencyGraphProxy.persistentCookieStore
        cookies.add(URI("https://vod.example/"), HttpCookie("session", "of-the-last-user"))

        play(Settings(mediaId = "7001", glbid = "token-free", isAdDisabled = true))
        // Clearing happens after play returns, so this waits for it before asserting.
        settle { cookies.cookies.none { it.name == "session" } }

        assertTrue(cookies.cookies.none { it.name == "session" })
    }

    @Test
    fun aNewUsersTokenAfterARestartAlsoClearsTheLastUsersSavedCookies() {
        val vod = savedByTheLastSession()
        // A new store over an empty CookieManager store only gets the saved cookies once they load
        // from cookiesPersistence, hence the wait on hostCookies.
        val cookies = PersistentCookieStore(CookieManager().cookieStore, DependencyGraphProxy.cookiesPersistence)
        settle { cookies.hostCookies[vod].orEmpty().isNotEmpty() }

        // as a new user's token does before any video of this start tracked the host
        cookies.removeAll()
        // Waiting for hostCookies to empty lets removeAll finish clearing the saved cookies, so
        // tracking the host afterwards brings nothing back.
        settle { cookies.hostCookies.isEmpty() }
        cookies.trackUri(vod)

        assertTrue(cookies.cookies.none { it.name == "session" })
    }

    @Test
    fun aHostTrackedBeforeTheSavedCookiesLoadedGetsThemOnceTheyLoad() {
        val vod = savedByTheLastSession()
        val cookies = PersistentCookieStore(CookieManager().cookieStore, DependencyGraphProxy.cookiesPersistence)
        // as a video that plays at once after the start tracks its host
        cookies.trackUri(vod)
        // The host is tracked before the load completes; this passes only if the store hands the
        // loaded cookies to that already tracked host.
        settle { cookies.cookies.any { it.name == "session" } }

        assertTrue(cookies.get(vod).any { it.name == "session" })
    }

    @Test
    fun theControlsPauseAndPlayAndAskForFullscreen() {
        val playback = play(Settings(mediaId = "7001", isAdDisabled = true))
        // Plugins are looked up by type; single() fails if a plugin is missing or appears twice.
        val plugins = player.core!!.plugins

        sdk.pause()
        assertEquals(Playback.State.PAUSED, playback.state)
        assertEquals(Event.DID_PAUSE.value, events.last())
        // paused is the index the next event will take, so events[paused] is the first event after
        // the play button's click.
        val paused = events.size
        plugins.filterIsInstance<AndyPlayButton>().single().view.performClick()
        assertEquals(Event.WILL_PLAY.value, events[paused])

        val fullscreen = mutableListOf<Boolean>()
        val listener = object : FullScreenListener {
            override fun onClickEnterFullScreen() { fullscreen += true }
            override fun onClickExitFullScreen() { fullscreen += false }
        }
        sdk.setFullScreenListener(listener)
        val button = plugins.filterIsInstance<AndyFullscreenButton>().single().view
        // Two button clicks and one enterFullScreen call leave exactly [true, false] in the
        // listener's list. The core is FULLSCREEN between the clicks, so the second click reports
        // the exit.
        button.performClick()
        sdk.enterFullScreen()
        assertEquals(Core.FullscreenState.FULLSCREEN, player.core!!.fullscreenState)
        button.performClick()
        assertEquals(listOf(true, false), fullscreen)
    }

    @Test
    fun aSeekReachesTheAppsPositionListenerAndTheTimeIndicator() {
        val playback = play(Settings(mediaId = "7001", isAdDisabled = true))
        val positions = mutableListOf<VideoPosition>()
        sdk.onVideoPositionChanged { positions += it }

        // seek takes seconds: 600 reaches the listener as time 600.0 and the indicator as 10:00
        // (600 s = 10 min).
        playback.seek(600)
        assertEquals(600.0, positions.last().time, 0.0)
        val indicator = player.core!!.plugins.filterIsInstance<AndyTimeIndicatorPlugin>().single().view
        // The indicator text is passed as the failure message; only the elapsed part before the
        // slash is checked.
        assertTrue(indicator.text.toString(), indicator.text.startsWith("10:00 / "))
        assertEquals(View.VISIBLE, indicator.visibility)
    }

    @Test
    fun theSettingsButtonPausesAndOpensTheModal() {
        val playback = play(Settings(mediaId = "7001", isAdDisabled = true))
        var opened = false
        // Registered before the click, so the DID_OPEN_MODAL event that the settings button causes
        // cannot be missed.
        player.core!!.on(InternalEvent.DID_OPEN_MODAL.value) { opened = true }

        player.core!!.plugins.filterIsInstance<SettingButtonPlugin>().single().view.performClick()
        // Runs whatever the click queued on the main looper before the playback state and the
        // modal are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Playback.State.PAUSED, playback.state)
        assertEquals(UIPlugin.Visibility.VISIBLE, player.core!!.plugins.filterIsInstance<Modal>().single().visibility)
        assertTrue(opened)
    }

    @Test
    fun gaGetsTheStartHitWithTheVideosDimensionsForBothTrackers() {
        // analyticsUA names the app's own tracker; the hits counted below show that a second
        // tracker also receives a start hit, giving two.
        val playback = play(Settings(mediaId = "7001", analyticsUA = "UA-APP-1", isAdDisabled = true))
        // the device's playback reaching play (under Robolectric the stream stays buffering)
        playback.trigger(Event.PLAYING.value)
        settle { server.received("/collect").size >= 2 }

        // Each body holds key=value pairs joined by &; values are URL-decoded so that accented
        // names compare as written.
        val hits = server.received("/collect").map { body ->
            body.split('&').associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        }
        assertEquals(2, hits.size)
        // Only one hit has to carry the app's tid; the other tracker's id is not asserted.
        assertTrue(hits.any { it["tid"] == "UA-APP-1" })
        hits.forEach { hit ->
            assertEquals("start", hit["ea"])
            assertEquals("video", hit["ec"])
            assertEquals("1", hit["cm1"])
            assertEquals("7001", hit["cd6"])
            assertEquals("Canal Dois", hit["cd7"])
            assertEquals("A Série", hit["cd8"])
            assertEquals("full", hit["cd11"])
        }
    }

    @Test
    fun withAdsOnAReadyVideoAsksImaForItsAdAndPutsTheAdPlaybackInFrontOfThePausedContent() {
        // Without isAdDisabled, and with platform and mediaType set, the content playback
        // reporting READY leads to an ad request.
        val content = play(Settings(mediaId = "7001", platform = "android", mediaType = "vod"))
        val adEvents = mutableListOf<String>()
        // The listeners go on the active container, the same container whose plugins include the
        // DFPPlugin used below.
        listOf(PlayerInternalEvent.DID_LOAD_ADS_LOADER, PlayerInternalEvent.AD_ERROR).forEach { event ->
            player.core!!.activeContainer!!.on(event.value) { adEvents += event.value }
        }
        // the device's playback getting ready (under Robolectric the stream stays buffering)
        content.trigger(Event.READY.value)
        settle { player.core?.activePlayback is DFPPlayback }

        // Exactly one DID_LOAD_ADS_LOADER and no AD_ERROR were raised before the switch to
        // DFPPlayback.
        assertEquals(listOf(PlayerInternalEvent.DID_LOAD_ADS_LOADER.value), adEvents)
        assertTrue(player.core!!.activePlayback is DFPPlayback)
        assertEquals(Playback.State.PAUSED, content.state)
    }

    @Test
    fun aStopWhileTheAdsManagerWaitsForItsFirstAdStaysStoppedWithNoAdError() {
        val content = play(Settings(mediaId = "7001", platform = "android", mediaType = "vod"))
        val adEvents = mutableListOf<String>()
        player.core!!.activeContainer!!.on(PlayerInternalEvent.AD_ERROR.value) { adEvents += PlayerInternalEvent.AD_ERROR.value }
        content.trigger(Event.READY.value)
        settle { player.core?.activePlayback is DFPPlayback }
        // the ad server's ads manager arrives, and the player is stopped before its first ad event
        val manager = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AdsManager::class.java)) { _, _, _ -> null } as AdsManager
        player.core!!.activeContainer!!.plugins.filterIsInstance<DFPPlugin>().single().onAdsManagerLoaded(object : AdsManagerLoadedEvent {
            override fun getAdsManager() = manager
            override fun getStreamManager(): StreamManager? = null
            override fun getUserRequestContext(): Any? = null
        })
        player.stop()
        // Four seconds of main-looper time let any delayed work from the ads code run; no AD_ERROR
        // may arrive, and the active playback must stay STALLING.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

        assertEquals(emptyList<String>(), adEvents)
        assertEquals(Playback.State.STALLING, player.core!!.activePlayback!!.state)
    }

    @Test
    fun skipOpeningShowsInTheOpeningAndSeeksToItsEnd() {
        val playback = play(Settings(mediaId = "7001", isAdDisabled = true))
        // Hidden at the start; a seek to 31 s shows it, and a click seeks to 90 s and hides it
        // again.
        val button = player.core!!.plugins.filterIsInstance<SkipOpeningButton>().single().view
        assertEquals(View.GONE, button.visibility)

        playback.seek(31)
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        assertEquals(90.0, player.position, 0.0)
        assertEquals(View.GONE, button.visibility)
    }

    @Test
    fun horizonAndYouboraHearThePlayback() {
        play(Settings(mediaId = "7001", isAdDisabled = true))
        // Waits until a Horizon body containing sessionStart has reached the server's
        // /horizon/events path.
        settle { server.received("/horizon/events").any { it.contains("sessionStart") } }

        val horizon = server.received("/horizon/events")
        assertTrue(horizon.any { it.contains("sessionStart") })
        assertTrue(horizon.any { it.contains(Event.WILL_PLAY.value) })
        // Takes the last Youbora log message starting with init and checks each custom dimension
        // as a key=value substring of it.
        val youboraInit = ShadowLog.getLogsForTag("Youbora").map { it.msg }.last { it.startsWith("init") }
        listOf("customDimension2=A Série", "customDimension3=Canal Dois", "customDimension11=1002", "customDimension15=102")
            .forEach { assertTrue(it, youboraInit.contains(it)) }
    }

    @Test
    fun reportsAVideoThatNeedsSignInAsTheAppsError() {
        // start alone, as no playback is waited for; without glbid, 7002 is the video expected to
        // need sign-in.
        start(Settings(mediaId = "7002", isAdDisabled = true))
        settle { errors.isNotEmpty() }

        // Exactly one error, AUTHENTICATION_REQUIRED, is expected.
        assertEquals(listOf(PlayerError.AUTHENTICATION_REQUIRED), errors)
    }

    /**
     * Starts the settings, then waits until the active playback is an AndyExoplayerPlayback that
     * has stalled or errored. settle does not assert, so if the wait runs out without such a
     * playback, the cast fails here.
     */
    private fun play(settings: Settings): AndyExoplayerPlayback {
        start(settings)
        settle { player.core?.activePlayback is AndyExoplayerPlayback && (events.contains(Event.STALLING.value) || events.contains(Event.ERROR.value)) }
        return player.core?.activePlayback as AndyExoplayerPlayback
    }

    /**
     * Initializes the player library and the Horizon client, builds a fresh activity with a frame
     * whose id is generated, and gives the SDK a PlayerFragmentSettler for that frame. After play
     * and an idle, the Player fragment in the frame becomes player, and the four event listeners
     * are attached to it.
     */
    private fun start(settings: Settings) {
        // as the application starts the player and the Horizon client
        io.meltaria.player.Player.initialize(RuntimeEnvironment.getApplication())
        HorizonClient.useSettings(RuntimeEnvironment.getApplication(), "alsavel", HorizonEnvironment.PROD)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val frame = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(frame)
        sdk = PlayerSdkImpl(activity, PlayerFragmentSettler(activity, frame.id))
        sdk.onError { errors += it }

        sdk.play(settings)
        // Runs the queued main-looper work so the Player fragment is in the frame before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        player = activity.supportFragmentManager.findFragmentById(frame.id) as Player
        listOf(Event.WILL_PLAY, Event.STALLING, Event.DID_PAUSE, Event.ERROR).forEach { event ->
            player.on(event.value) { events.add(event.value) }
        }
    }

    // the last session's cookie, stored as the cookie store stores a tracked host's cookies
    private fun savedByTheLastSession(): URI {
        // The player library is initialized first, as start does, before DependencyGraphProxy's
        // persistence is read.
        io.meltaria.player.Player.initialize(RuntimeEnvironment.getApplication())
        val vod = URI("https://vod.example")
        val storage = DependencyGraphProxy.cookiesPersistence
        var saved = false
        // Removes the host's saved cookies first and stores the session cookie in the removal's
        // callback; saved becomes true only once both calls have finished.
        storage.removeCookies(setOf(vod)) {
            storage.storeCookieList(vod, listOf(HttpCookie("session", "of-the-last-user"))) { saved = true }
        }
        settle { saved }
        return vod
    }

    // the id is resolved off the main thread; its answers reach the player on the main looper
    private fun settle(done: () -> Boolean) {
        // Polls for up to 10 s, advancing main-looper time 20 ms and sleeping 20 ms each round. It
        // returns silently on timeout, so each caller asserts afterwards.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}
