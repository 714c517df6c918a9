package com.selvoro.globosatplay.title.view

import android.content.Intent
import android.os.Looper
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.selvoro.globosatplay.analytics.FirebaseTracker
import com.selvoro.globosatplay.authentication.AuthConfig
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.injector.title.series.SeriesActivityApp
import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.Scale
import com.selvoro.globosatplay.jarvis.apollo.Builder
import com.selvoro.globosatplay.playground.model.EpisodeViewModel
import com.selvoro.globosatplay.playground.rail.episode.EpisodeAdapter
import com.selvoro.globosatplay.title.R
import com.selvoro.horizonclient.HorizonClient
import com.selvoro.horizonclient.config.HorizonEnvironment
import com.selvoro.playground.globoauth.Services
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.content.ContentStandIn

/**
 * A series' title page opened as the app opens it (SeriesActivityApp with the title id), its
 * content coming from the content stand-in: the header, the tabs, the first season's episodes and
 * the details tab.
 */
@RunWith(RobolectricTestRunner::class)
class TitleActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val content = ContentStandIn(ContentStandIn.DEFAULT_CATALOG)

    @Before
    fun start() {
        System.setProperty(Builder.SERVER_URL_PROPERTY, content.start())
        Jarvis.init("muu", false, Scale.XHDPI, "6.7.1")
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("test").build()
            )
        }
        FirebaseTracker.init(app)
        HorizonClient.useSettings(app, "globoid-test", HorizonEnvironment.PROD)
        AuthManager.instance.init(
            context = app,
            authConfig = AuthConfig("globoid-test", "client-id", Services(freeServiceId = "4654", providerServiceId = "6807"), "app://redirect"),
            horizonClient = HorizonClient.get(app)
        )
    }

    @After
    fun stop() = content.stop()

    @Test
    fun aSeriesPageShowsItsHeaderTabsEpisodesAndDetails() {
        val intent = Intent(app, SeriesActivityApp::class.java).putExtra(SeriesActivity.SERIES_ID_EXTRA, "t-serie")
        val activity = Robolectric.buildActivity(SeriesActivityApp::class.java, intent).setup().get()

        waitUntil({ "tabs: ${activity.findViewById<TabLayout>(R.id.tabLayout).tabCount}" }) { activity.findViewById<TabLayout>(R.id.tabLayout).tabCount == 3 }
        assertEquals("A Série", activity.findViewById<TextView>(R.id.titleTitle).text.toString())
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Episódios", "Detalhes", "Cenas"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // the series follows the EPG, so its last season is the one shown
        val episodes = activity.findViewById<RecyclerView>(R.id.fragmentVideosRelatedEpisodesRecycleView)
        waitUntil({ "episodes: ${(episodes.adapter as? EpisodeAdapter)?.list}" }) {
            (episodes.adapter as EpisodeAdapter).list.filterIsInstance<EpisodeViewModel>().singleOrNull()?.headline?.endsWith("Recomeço") == true
        }
        assertEquals(2, activity.findViewById<Spinner>(R.id.fragmentVideosSpinnerSeasons).adapter.count)

        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        val originalTitle = { activity.findViewById<TextView>(R.id.fragmentTitleDetailsTextViewTitle)?.text?.toString() }
        waitUntil({ "details: ${originalTitle()}" }) { originalTitle() == "Título original: The Series" }
    }

    private fun waitUntil(state: () -> String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out, ${state()}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}
