package com.selvoro.globosatplay.live

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.channelnavigation.commons.ui.view.FilterView
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.selvoro.channelnavigation.mobile.ui.view.ChannelNavigation
import com.selvoro.globosatplay.analytics.FirebaseTracker
import com.selvoro.globosatplay.analytics.GATracker
import com.selvoro.globosatplay.app_review.AppReviewManager
import com.selvoro.globosatplay.app_review.InternalController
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
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
    private val content = ContentStandIn(ContentStandIn.DEFAULT_CATALOG)
    private val rest = RestStandIns(RestStandIns.DEFAULT_SERVICES, RestStandIns.DEFAULT_CATALOG)

    @Before
    fun start() {
        // the live badges pulse for ever: frames come only as the test moves the clock
        ShadowChoreographer.setPaused(true)
        System.setProperty(Builder.SERVER_URL_PROPERTY, content.start())
        val url = rest.start()
        System.setProperty("player.environment.url", url)
        System.setProperty(HorizonEnvironment.ENDPOINT_PROPERTY, "$url/horizon")
        System.setProperty("lgpd.baseUrl", url)
        // what the application does at its start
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
        assertTrue(playedSource(activity).startsWith("https://live.example/9001/"))
    }

    @Test
    fun filtersTheChannelsByCategory() {
        val activity = openLive()
        val filters = navigation(activity).findViewById<FilterView>(com.selvoro.channelnavigation.mobile.R.id.channel_navigation_filter_view)
            .findViewById<RecyclerView>(com.selvoro.channelnavigation.mobile.R.id.channel_filter_recycler_view)
        (0 until filters.childCount).map { filters.getChildAt(it) }
            .first { it.findViewById<TextView>(com.selvoro.channelnavigation.mobile.R.id.cn_filter_item_text_view).text == "Esportes" }
            .performClick()
        idleUntil { navigation(activity).filteredCurrentChannels().map { it.id } == listOf("9003") }
    }

    private fun openLive(): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // what main/MainActivity does for its tabs
        AppReviewManager.instance.setActivity(activity)
        InternalController.instance.setActivity(activity)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, LiveFragment()).commitNow()
        idleUntil { navigation(activity).filteredCurrentChannels().size == 2 }
        return activity
    }

    private fun navigation(activity: AppCompatActivity) = activity.findViewById<ChannelNavigation>(R.id.channelNavigation)

    /** What the player received: the source that the REST stand-in resolved for the chosen video. */
    private fun playedSource(activity: AppCompatActivity): String {
        val player = { activity.supportFragmentManager.findFragmentById(R.id.playerContainer) as? Player }
        idleUntil { (player()?.core?.activePlayback as? AndyExoplayerPlayback)?.source != null }
        return (player()!!.core!!.activePlayback as AndyExoplayerPlayback).source
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue(condition())
    }
}
