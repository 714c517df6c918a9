/*
 * Opens VideoActivity under Robolectric with a video id and checks what the player plays, read as
 * the player fragment's active playback source, for users signed in against the sign-in server.
 * Before each test, a REST server is started and its URL is put in the player and upa.baseUrl
 * properties. Then the app's sign-in start, Room, the player and the cast layer are set up, with
 * the cast service config class named by a property. After each test, the user signs out, the REST
 * server stops and those properties are cleared. The tests cover the parental rating block,
 * playback with no limit, binge to the next episode, the quality choice, the skip buttons, and
 * casting to a TV and back.
 */
package com.selvoro.globosatplay.video.view

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.selvoro.globosatplay.chromecast.Chromecast
import com.selvoro.globosatplay.playbackquality.PlaybackQuality
import com.selvoro.globosatplay.playbackquality.Quality
import com.selvoro.globosatplay.playground.cast.CustomViewCast
import com.selvoro.globosatplay.room.RoomDB
import com.selvoro.globosatplay.title.view.AppStart
import com.selvoro.globosatplay.title.view.AppStart.waitUntil
import com.selvoro.globosatplay.video.R
import com.selvoro.video.player.Player
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.cast.StandInCastServiceConfig
import standin.content.ContentStandIn
import standin.rest.RestStandIns
import tv.com.selvoro.globocastsdk.api.Globocast
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo

/**
 * The video screen as the app opens it (VideoActivity with the video id) for Caio, a member of Bia's
 * family whose parental control holds his profile at 12, and for Ana, an adult with no limit: the video
 * comes from the content stand-in, the player's playlist and the profile's rating from the REST
 * stand-in, the TV from the cast stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class VideoActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A new REST server is made for each test instance and started in start().
     */
    private val rest = RestStandIns(RestStandIns.DEFAULT_SERVICES, RestStandIns.DEFAULT_CATALOG)

    companion object {
        // It is lateinit because the static @BeforeClass fills it. It is shared by every test in
        // the class.
        private lateinit var content: ContentStandIn

        // before the app's start (AlsavelPlayApplication), which points its content client at it
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            content = AppStart.startContent()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() = AppStart.stopContent(content)
    }

    @Before
    fun start() {
        val restUrl = rest.start()
        // A single REST server answers both the player's playlist and the profile's rating, so
        // both properties get the same URL.
        System.setProperty("player.environment.url", restUrl)
        System.setProperty("upa.baseUrl", restUrl)
        AppStart.start(app)
        RoomDB.init(app)
        io.meltaria.player.Player.initialize(app)
        // The cast service config class is named here, before Chromecast.initialize, so that
        // initialization can use it.
        System.setProperty("globocast.services", StandInCastServiceConfig::class.java.name)
        Chromecast.initialize(app)
    }

    @After
    fun stop() {
        AppStart.signOut()
        rest.stop()
        // All three properties set in start() are cleared here, so no later test class reads this
        // server's address.
        listOf("player.environment.url", "upa.baseUrl", "globocast.services").forEach(System::clearProperty)
    }

    @Test
    fun aVideoAboveTheProfilesRatingIsRefusedAndOneWithinItPlays() {
        AppStart.signIn("caio")
        // Video 7003 is above the profile's limit of 12, so the parental control block must be
        // shown and nothing must play.
        val refused = open("7003")
        val tapume = refused.findViewById<View>(R.id.vodTapume)
        waitUntil({ "tapume: ${tapume.visibility}" }) { tapume.visibility == View.VISIBLE }
        assertEquals(refused.getString(R.string.parental_control), tapume.findViewById<TextView>(R.id.vodTapumeTitle).text.toString())
        // A null source means no player fragment or no active playback, so nothing was started.
        assertNull(playing(refused))

        val allowed = open("7001")
        waitUntil({ "playing: ${playing(allowed)}" }) { playing(allowed)?.startsWith("https://vod.example/7001/") == true }
    }

    @Test
    fun anAdultWithNoLimitWatchesBothVideos() {
        AppStart.signIn("ana")
        // Each video gets its own activity, and each one must reach its own source.
        for (id in listOf("7001", "7003")) {
            val activity = open(id)
            waitUntil({ "playing: ${playing(activity)}" }) { playing(activity)?.startsWith("https://vod.example/$id/") == true }
        }
    }

    @Test
    fun atTheEndOfAnEpisodeBingePlaysTheNextOne() {
        AppStart.signIn("ana")
        val activity = open("7001")
        waitUntil({ "playing: ${playing(activity)}" }) { playing(activity)?.startsWith("https://vod.example/7001/") == true }

        // the last seconds of the 45-minute pilot, then the binge's countdown
        playerOf(activity)!!.core!!.activePlayback!!.seek(2680)
        // After the seek to 2680 seconds, 20 seconds before the 2700-second end of the 45-minute
        // pilot, the binge description names the next episode.
        val next = activity.findViewById<TextView>(R.id.bingeWatchingDescription)
        waitUntil({ "binge: ${next.text}" }) { next.text.toString() == "2. O Segredo" }
        // This moves the main looper's clock ahead by 26 seconds without waiting, so the
        // countdown's delayed steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        // Video 7004, the next episode, must be the one now playing.
        waitUntil({ "playing: ${playing(activity)}" }) { playing(activity)?.startsWith("https://vod.example/7004/") == true }
    }

    @Test
    fun eachQualityChoicePicksItsSource() {
        AppStart.signIn("ana")
        // linkedMapOf keeps the insertion order, so the qualities are tried from MAX down to AUTO.
        // AUTO maps to the master playlist.
        val sources = linkedMapOf(Quality.MAX to "max", Quality.HIGH to "high", Quality.MEDIUM to "mid", Quality.LOW to "low", Quality.AUTO to "master")
        for ((quality, source) in sources) {
            // as the quality dialog keeps the choice
            runBlocking { PlaybackQuality.make().change(quality) }
            // A fresh activity is opened after each change, so the player reads the newly stored
            // choice.
            val activity = open("7001")
            // The source is compared whole here, so the file name must match the chosen quality
            // exactly.
            waitUntil({ "$quality playing: ${playing(activity)}" }) { playing(activity) == "https://vod.example/7001/$source.m3u8" }
        }
    }

    @Test
    fun theRecapAndOpeningButtonsShowAtTheirCuePointsAndATapSkipsToTheirEnd() {
        AppStart.signIn("caio")
        val activity = open("7001")
        waitUntil({ "playing: ${playing(activity)}" }) { playing(activity)?.startsWith("https://vod.example/7001/") == true }
        // The playback is taken only once the video plays, so the seeks below act on the live
        // playback.
        val playback = playerOf(activity)!!.core!!.activePlayback!!
        val recap = activity.findViewById<Button>(R.id.skip_recap)
        val opening = activity.findViewById<Button>(R.id.skip_opening)

        // the cue points of video 7001: recap 5 s to 25 s, opening 30 s to 90 s
        playback.seek(6)
        // Second 6 falls in the recap's 5 to 25 second cue, so its button is visible right after
        // the seek.
        assertEquals(View.VISIBLE, recap.visibility)
        recap.performClick()
        // The tap seeks to the recap's end, exactly 25 seconds, and hides the button.
        assertEquals(25.0, playback.position, 0.0)
        assertEquals(View.GONE, recap.visibility)
        // Second 31 falls in the opening's 30 to 90 second cue.
        playback.seek(31)
        assertEquals(View.VISIBLE, opening.visibility)
        opening.performClick()
        assertEquals(90.0, playback.position, 0.0)
        assertEquals(View.GONE, opening.visibility)
    }

    @Test
    fun thePlayingVideoIsCastToTheTvItsButtonFollowsTheTvAndItComesBackWhenItDisconnects() {
        AppStart.signIn("caio")
        val activity = open("7001")
        waitUntil({ "playing: ${playing(activity)}" }) { playing(activity)?.startsWith("https://vod.example/7001/") == true }

        // as the player's cast button calls it
        activity.onCastClick(View(activity))
        // The main looper is idled so that the device dialog is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The first item of the device list in the latest dialog is picked.
        shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(0)
        val castView = activity.findViewById<CustomViewCast>(R.id.activityVideoCustomViewCast)
        // Both conditions are waited on: the media being cast is video 7001, and the cast view is
        // showing.
        waitUntil({ "cast: ${Chromecast.instance.getCastingMedia()?.id}" }) {
            Chromecast.instance.getCastingMedia()?.id == "7001" && castView.visibility == View.VISIBLE
        }
        // While the video is cast, the local player fragment is gone.
        assertNull(playerOf(activity))

        // each tap sends the TV a command; the button shows the state that the TV reports
        val button = castView.findViewById<View>(R.id.customViewCastButton)
        // This reads the playback state that the TV reports, each time it is called.
        val tv = { Globocast.getInstance()!!.playback.playbackInfo!!.state }
        waitUntil({ "tv: ${tv()}, button: ${castView.status}" }) { tv() == PlaybackInfo.State.PLAYING && button.visibility == View.VISIBLE }
        assertEquals(CustomViewCast.State.PLAYING, castView.status)
        // After each tap and idle, the TV's state and the button's status must agree: first
        // paused, then playing again.
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlaybackInfo.State.PAUSED, tv())
        assertEquals(CustomViewCast.State.PAUSED, castView.status)
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlaybackInfo.State.PLAYING, tv())
        assertEquals(CustomViewCast.State.PLAYING, castView.status)

        // Once the TV is disconnected, local playback of the same video resumes and the cast view
        // hides.
        Chromecast.instance.disconnect()
        waitUntil({ "playing: ${playing(activity)}" }) { playing(activity)?.startsWith("https://vod.example/7001/") == true }
        assertEquals(View.GONE, castView.visibility)
    }

    /**
     * This builds and sets up the activity with the video id, as the app opens it.
     */
    private fun open(videoId: String) = Robolectric.buildActivity(
        VideoActivity::class.java,
        Intent(app, VideoActivity::class.java).putExtra(VideoActivity.VIDEO_ID_EXTRA, videoId)
    ).setup().get()

    /**
     * The cast to Player? lets a missing fragment yield null, which playing passes on as a null
     * source.
     */
    private fun playerOf(activity: VideoActivity) = activity.supportFragmentManager.findFragmentById(R.id.playerContainer) as Player?

    private fun playing(activity: VideoActivity) = playerOf(activity)?.core?.activePlayback?.source
}
