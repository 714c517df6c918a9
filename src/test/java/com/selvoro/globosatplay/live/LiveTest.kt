/*
 * Drives LiveFragment inside a plain AppCompatActivity under Robolectric, after repeating the
 * application's start-up. Start-up launches a REST server and a content server, points the player,
 * the Horizon endpoint, the lgpd.baseUrl setting and the content API at them, and initialises the
 * SDKs. Each test then reads ChannelNavigation's filtered channel list, the player's source or the
 * notices on screen, waiting through idleUntil. Tests that need other data pass a modified copy of
 * the catalog file, built by catalog.
 */
package com.selvoro.globosatplay.live

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.channelnavigation.commons.ui.view.FilterView
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selvoro.channelnavigation.mobile.ui.view.ChannelNavigation
import com.selvoro.globosatplay.analytics.FirebaseTracker
import com.selvoro.globosatplay.analytics.GATracker
import com.selvoro.globosatplay.app_review.AppReviewManager
import com.selvoro.globosatplay.app_review.InternalController
import com.selvoro.globosatplay.geofencing.location.repository.MemoryLocationRepository
import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.Scale
import com.selvoro.globosatplay.jarvis.apollo.Builder
import com.selvoro.globosatplay.live.view.LiveFragment
import com.selvoro.globosatplay.remoteconfig.RemoteConfigEnvironment
import com.selvoro.globosatplay.remoteconfig.RemoteConfigManager
import com.selvoro.globosatplay.room.RoomDB
import com.selvoro.horizonclient.HorizonClient
import com.selvoro.nativesdk.core.di.LGPDBannerSDK
import com.selvoro.horizonclient.config.HorizonEnvironment
import com.selvoro.video.player.Player
import com.selvoro.video.player.playback.AndyExoplayerPlayback
import com.squareup.picasso.PicassoProvider
import java.io.File
import java.time.Duration
import java.time.LocalTime
import java.time.ZoneOffset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import standin.content.ContentStandIn
import standin.rest.RestStandIns

/** The Live tab as main/MainActivity opens it (its activity_main still waits for the app part). */
@RunWith(RobolectricTestRunner::class)
class LiveTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set in start, because each test may serve its own catalog. stop expects start to have run.
     */
    private lateinit var content: ContentStandIn
    /**
     * Built once per test instance and started in start, which yields the base URL for the other
     * settings.
     */
    private val rest = RestStandIns(RestStandIns.DEFAULT_SERVICES, RestStandIns.DEFAULT_CATALOG)

    /** What the application does at its start, against a content stand-in serving [catalog]. */
    private fun start(catalog: () -> String) {
        // the live badges pulse for ever: frames come only as the test moves the clock
        ShadowChoreographer.setPaused(true)
        // The REST server's base URL. The Horizon endpoint is its /horizon path.
        val url = rest.start()
        System.setProperty("player.environment.url", url)
        System.setProperty(HorizonEnvironment.ENDPOINT_PROPERTY, "$url/horizon")
        System.setProperty("lgpd.baseUrl", url)
        // FirebaseApp keeps its apps for the whole process and refuses a second default one, so it
        // is initialised only when none exists. The options supply the ids it requires.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("test").build()
            )
        }
        FirebaseTracker.init(app)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        RoomDB.init(app)
        io.meltaria.player.Player.initialize(app)
        HorizonClient.useSettings(app, "alsavel", HorizonEnvironment.PROD)
        GATracker.init(app, "UA-0")
        // The catalog lambda is called only here, after the REST server has started.
        content = ContentStandIn(catalog())
        // The content server's URL is set before Jarvis.init and before any screen is added.
        System.setProperty(Builder.SERVER_URL_PROPERTY, content.start())
        Jarvis.init("play", false, Scale.XXHDPI, "6.7.1")
        RemoteConfigManager.init(RemoteConfigEnvironment.PROD)
        AppReviewManager.init(app)
        LGPDBannerSDK.init(app)
    }

    @After
    fun stop() {
        content.stop()
        rest.stop()
        System.clearProperty("player.environment.url")
        System.clearProperty(HorizonEnvironment.ENDPOINT_PROPERTY)
    }

    @Test
    fun listsTheChannelsOnAirAndPlaysTheFirst() {
        val activity = openLive()
        // the channel on air at the top, the others below it
        assertEquals(listOf("9002", "9003"), navigation(activity).filteredCurrentChannels().map { it.id })
        // Channel 9001, absent from the list, is the one whose source the player received.
        assertTrue(playedSource(activity).startsWith("https://live.example/9001/"))
    }

    @Test
    fun filtersTheChannelsByCategory() {
        val activity = openLive()
        // The category chips sit in the FilterView's own RecyclerView. The chip labelled Esportes
        // is tapped.
        val filters = navigation(activity).findViewById<FilterView>(com.selvoro.channelnavigation.mobile.R.id.channel_navigation_filter_view)
            .findViewById<RecyclerView>(com.selvoro.channelnavigation.mobile.R.id.channel_filter_recycler_view)
        (0 until filters.childCount).map { filters.getChildAt(it) }
            .first { it.findViewById<TextView>(com.selvoro.channelnavigation.mobile.R.id.cn_filter_item_text_view).text == "Esportes" }
            .performClick()
        // After filtering, only the sports channel 9003 remains.
        idleUntil { navigation(activity).filteredCurrentChannels().map { it.id } == listOf("9003") }
    }

    @Test
    fun movesToTheNextBroadcastWhenTheScheduleSaysSo() {
        // the sports channel's match ends ten seconds after the stand-in starts (its days are UTC days)
        val activity = openLive { catalog { broadcast(it, "9003").getAsJsonArray("schedule").apply {
            // The match must end at this instant plus ten seconds, in UTC, to line up with the
            // catalog's days.
            val end = LocalTime.now(ZoneOffset.UTC).plusSeconds(10)
            // Minutes into the day at the end time. For 14:30:25 this is 870.
            val minutes = end.hour * 60 + end.minute
            val match = get(0).asJsonObject
            // The match starts at the end's second past midnight and lasts those whole minutes.
            // For 14:30:25 it runs from 00:00:25 to 14:30:25.
            match.addProperty("start", "00:00:%02d".format(end.second))
            match.addProperty("durationInMinutes", minutes)
            // The post-game is a copy of the match, renamed, that starts exactly at the end time.
            add(match.deepCopy().apply {
                addProperty("name", "Pós-jogo")
                addProperty("start", "%02d:%02d:%02d".format(end.hour, end.minute, end.second))
                // 1439 minus 870 gives 569 minutes, which takes the post-game to 23:59:25, inside
                // the same day.
                addProperty("durationInMinutes", 1439 - minutes)
            })
        } } }
        // A lambda, so that each call finds the channel in the list as it stands after any
        // refetch.
        val sports = { navigation(activity).filteredCurrentChannels().first { it.id == "9003" } }
        assertEquals("Futebol ao vivo", sports().currentTransmission?.programTitle)
        assertEquals("Pós-jogo", sports().nextTransmission?.programTitle)
        // the schedule's timer fetches the channels again when the match ends
        idleUntil { sports().currentTransmission?.programTitle == "Pós-jogo" }
    }

    @Test
    fun showsTheGeofencingNoticeThenTheNotInPackageNotice() {
        // Clears the stored location before the screen opens.
        MemoryLocationRepository.put(null)
        // the first channel is open to all but geofenced, and no location is known
        val activity = openLive { catalog { broadcast(it, "9001").addProperty("geofencing", true) } }
        val geofence = activity.findViewById<View>(R.id.geofenceTapumeContainer)
        idleUntil { geofence.visibility == View.VISIBLE }

        // the subscribers' channel, chosen by an anonymous user: the notice asks for a sign-in
        val rows = navigation(activity).findViewById<RecyclerView>(com.selvoro.channelnavigation.mobile.R.id.channel_navigation_recyclerview)
        // A row has a view holder only once the RecyclerView has laid it out.
        idleUntil { rows.findViewHolderForAdapterPosition(0) != null }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val notice = activity.findViewById<View>(R.id.promotionalTapumeContainer)
        val signIn = notice.findViewById<Button>(R.id.promotionalTapumeButton)
        // The button text is compared with R.string.login, so the check follows the app's own
        // strings.
        idleUntil { notice.visibility == View.VISIBLE && signIn.text.toString() == app.getString(R.string.login) }
    }

    @Test
    fun aLinkToAChannelWhileNoneIsOnAirShowsAnEmptyList() {
        // what would end the app's process reaches the handler of uncaught exceptions
        val crashes = mutableListOf<Throwable>()
        // Kept so that finally can put it back, because the default handler is process-wide and
        // later tests share it.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, error -> crashes += error }
        try {
            // Removing index 0 until the array is empty leaves a catalog with no broadcasts at
            // all.
            start { catalog { it.getAsJsonArray("broadcasts").run { while (size() > 0) remove(0) } } }
            // The link names canal-um, a channel no longer in the catalog.
            val link = Intent().putExtra(LiveFragment.CHANNEL_SLUG_EXTRA, "canal-um")
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java, link).setup().get()
            // The same wiring that openLive does, but here the activity is built with the link
            // intent.
            AppReviewManager.instance.setActivity(activity)
            InternalController.instance.setActivity(activity)
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, LiveFragment()).commitNow()
            // There is no condition to wait for, so the looper runs a fixed 100 rounds: two
            // seconds of looper time and about two seconds of real time.
            repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
            assertEquals(0, navigation(activity).filteredCurrentChannels().size)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        // Checked after the handler is restored, so a failure here still leaves the process
        // handler as it was.
        assertEquals(listOf<Throwable>(), crashes)
    }

    @Test
    fun theChannelPickedAfterOpeningAnotherStaysWhenTheScreenTurns() {
        start { ContentStandIn.DEFAULT_CATALOG }
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        AppReviewManager.instance.setActivity(screen.get())
        InternalController.instance.setActivity(screen.get())
        // Live opened on the sports channel, as a channel page's simulcast opens it
        val live = LiveFragment().apply { arguments = Bundle().apply { putString(LiveFragment.MEDIA_ID_EXTRA, "9003") } }
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, live).commitNow()
        idleUntil { navigation(screen.get()).filteredCurrentChannels().map { it.id } == listOf("9001", "9002") }
        val rows = navigation(screen.get()).findViewById<RecyclerView>(com.selvoro.channelnavigation.mobile.R.id.channel_navigation_recyclerview)
        // the user picks the first channel of the list
        idleUntil { rows.findViewHolderForAdapterPosition(0) != null }
        // The first row is 9001. Choosing it takes 9001 out of the list and puts 9003 back.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { navigation(screen.get()).filteredCurrentChannels().map { it.id } == listOf("9002", "9003") }
        // the screen turns: the activity is made again from its saved state
        val state = Bundle()
        // The controller runs the lifecycle down to destroy, and saveInstanceState writes the
        // fragment manager's state into the bundle.
        screen.pause().stop().saveInstanceState(state).destroy()
        // A new activity set up from that bundle recreates LiveFragment from its saved state. The
        // list must therefore still leave out 9001, not the 9003 from the fragment's arguments.
        val turned = Robolectric.buildActivity(AppCompatActivity::class.java).setup(state).get()
        idleUntil { navigation(turned).filteredCurrentChannels().map { it.id } == listOf("9002", "9003") }
    }

    /**
     * Uses the default catalog unless a catalog lambda is given. Returns once the first channel
     * list has arrived, which is two entries.
     */
    private fun openLive(catalog: () -> String = { ContentStandIn.DEFAULT_CATALOG }): AppCompatActivity {
        start(catalog)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // what main/MainActivity does for its tabs
        AppReviewManager.instance.setActivity(activity)
        InternalController.instance.setActivity(activity)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, LiveFragment()).commitNow()
        idleUntil { navigation(activity).filteredCurrentChannels().size == 2 }
        return activity
    }

    /** A copy of the stand-in's catalog with [change] made to it. */
    private fun catalog(change: (JsonObject) -> Unit): String {
        // DEFAULT_CATALOG is a file path. The JSON is parsed afresh on each call, so changes never
        // touch the shared file.
        val catalog = JsonParser.parseString(File(ContentStandIn.DEFAULT_CATALOG).readText()).asJsonObject
        change(catalog)
        // Written to a temporary file that is deleted when the JVM exits. ContentStandIn takes its
        // path.
        return File.createTempFile("catalog", ".json").apply { deleteOnExit(); writeText(catalog.toString()) }.path
    }

    /**
     * first throws if no broadcast has that mediaId.
     */
    private fun broadcast(catalog: JsonObject, mediaId: String) =
        catalog.getAsJsonArray("broadcasts").map { it.asJsonObject }.first { it["mediaId"].asString == mediaId }

    private fun navigation(activity: AppCompatActivity) = activity.findViewById<ChannelNavigation>(R.id.channelNavigation)

    /** What the player received: the source that the REST stand-in resolved for the chosen video. */
    private fun playedSource(activity: AppCompatActivity): String {
        // The player fragment is looked up on each call, because it may not yet be in
        // playerContainer.
        val player = { activity.supportFragmentManager.findFragmentById(R.id.playerContainer) as? Player }
        // Waits until the active playback is an AndyExoplayerPlayback with its source set.
        idleUntil { (player()?.core?.activePlayback as? AndyExoplayerPlayback)?.source != null }
        return (player()!!.core!!.activePlayback as AndyExoplayerPlayback).source
    }

    /**
     * Polls the condition for up to 20 seconds of real time. Each round advances the main looper
     * 20 ms and sleeps 20 ms so that work on other threads can finish, and the final assert fails
     * the test on timeout.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue(condition())
    }
}
