package com.selvoro.globosatplay.explore

import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.firebase.FirebaseApp
import com.selvoro.globosatplay.analytics.FirebaseTracker
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.core.contracts.ExploreNavigator
import com.selvoro.globosatplay.explore.view.ExploreFragment
import com.selvoro.globosatplay.explore.worker.ExploreWork
import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.Scale
import com.selvoro.globosatplay.jarvis.apollo.Builder
import com.selvoro.globosatplay.title.view.AppStart
import com.selvoro.playkit.highlight.Highlight
import com.selvoro.playkit.premiumhighlight.PremiumHighlights
import com.selvoro.playkit.railschannel.mobile.RailsChannelMobile
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.content.ContentStandIn

/** The app's ExploreFragmentApp hands on the main screen as navigator; this one only keeps the see-all asked for. */
class ExploreTestFragment : ExploreFragment() {
    var seeAll: Pair<String, String>? = null
    override val navigator = object : ExploreNavigator {
        override fun navigateSeeAll(offerId: String, offerTitle: String) { seeAll = offerId to offerTitle }
        override fun navigateEpg() {}
        override fun navigateVideo(videoId: String, isMovie: Boolean) {}
        override fun navigateProgram(programId: String) {}
        override fun navigateMovie(movieId: String) {}
        override fun navigateSeries(serieId: String) {}
        override fun navigateSimulcastChannel(mediaId: String) {}
        override fun navigateChannelHome(slug: String) {}
    }
}

@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    private val app = RuntimeEnvironment.getApplication()
    private val content = ContentStandIn(ContentStandIn.DEFAULT_CATALOG)

    @After
    fun stop() {
        content.stop()
        WorkManagerImpl.setDelegate(null)
        // the sign-in is kept process-wide: the tests that follow start signed out
        if (AuthManager.instance.isLogged) {
            AuthManager.instance.logout()
            idleUntil { !AuthManager.instance.isLogged }
        }
    }

    @Test
    fun showsTheExplorePagesHighlightsAndRails() {
        AppStart.start(app)
        AppStart.signIn("ana")
        val rails = openExplore()

        // The page's offer highlight, its rails by their titles, and continue watching for the signed-in user.
        idleUntil { rails.adapter!!.itemCount == 5 }
        assertTrue(rails.findViewById<Highlight>(R.id.highlight) != null)
        val titles = texts(rails)
        for (title in listOf("Títulos em alta", "Episódios recentes", "Continue assistindo", "Canais")) {
            assertTrue("$title in $titles", titles.any { it.equals(title, ignoreCase = true) })
        }
        assertEquals(View.VISIBLE, rails.rootView.findViewById<PremiumHighlights>(R.id.premiumHighlight).visibility)

        // A rail that the page links offers see all (the arrow by its title), which a tap on its title opens.
        val recent = railTitle(rails, "Episódios recentes")!!
        assertTrue(recent.compoundDrawables[2] != null)
        recent.performClick()
        assertEquals("o-videos" to "Episódios recentes", fragment.seeAll)

        // The channels rail further down shows a first page; scrolled to its end, it loads the next.
        val channels = rails.findViewById<RailsChannelMobile>(R.id.channel_rail)
        assertEquals(15, channels.currentList().size)
        val channelList = channels.findViewById<RecyclerView>(R.id.rails_channel_mobile_recycler_view_items)
        channelList.scrollToPosition(channelList.adapter!!.itemCount - 1)
        idleUntil { channels.currentList().size == 16 }
    }

    @Test
    fun refreshesThroughItsWorker() {
        val rails = openExplore()
        val shown = rails.adapter

        // the worker that the screen schedules ten minutes on, run now through WorkManager
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(ExploreWork::class.java))
        idleUntil { rails.adapter !== shown }
        assertTrue(rails.adapter!!.itemCount >= 3)
    }

    @Test
    fun anEpisodeForEveryoneShowsNoSubscriberBadge() {
        AppStart.start(app)
        AppStart.signIn("ana")
        val rails = openExplore()
        val badge = { rails.findViewById<View>(R.id.videoRailLayout)?.findViewById<View>(R.id.thumb_subscriber) }
        idleUntil { badge() != null }

        // the recent episodes rail's first thumb, 7008, is available to anyone
        assertEquals(View.GONE, badge()!!.visibility)
    }

    @Test
    fun aPageKeptInAParcelShowsItsRailsAgain() {
        val rails = openExplore()
        idleUntil { rails.findViewById<View>(R.id.videoRailLayout)?.findViewById<View>(R.id.thumb_subscriber) != null }

        // the screen's state as the system keeps it while the app is away, then the screen made again from it
        val parcel = Parcel.obtain()
        parcel.writeParcelable(fragment.parentFragmentManager.saveFragmentInstanceState(fragment), 0)
        parcel.setDataPosition(0)
        fragment = ExploreTestFragment().apply { setInitialSavedState(parcel.readParcelable<Fragment.SavedState>(javaClass.classLoader)) }
        parcel.recycle()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val again = activity.findViewById<RecyclerView>(R.id.exploreContentRecycler)
        idleUntil { again.findViewById<View>(R.id.videoRailLayout)?.findViewById<View>(R.id.thumb_subscriber) != null }
    }

    private lateinit var fragment: ExploreTestFragment

    private fun railTitle(view: View, title: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.id == R.id.rails_thumb_mobile_text_view_title && it.text.toString().equals(title, ignoreCase = true) }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { railTitle(view.getChildAt(it), title) }
        else -> null
    }

    private fun openExplore(): RecyclerView {
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app)
        }
        FirebaseTracker.init(app)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // WorkManager as the app's start makes it, over this test's application (WorkManager.initialize
        // keeps the first application of the JVM); under Robolectric the application info's process name is
        // not the app's, so the app's process is named, where WorkManager runs due work at once
        val configuration = Configuration.Builder().setDefaultProcessName(app.packageName).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true))
        System.setProperty(Builder.SERVER_URL_PROPERTY, content.start())
        Jarvis.init("play", false, Scale.XXHDPI, "6.7.1")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fragment = ExploreTestFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val rails = activity.findViewById<RecyclerView>(R.id.exploreContentRecycler)
        idleUntil { (rails.adapter?.itemCount ?: 0) > 0 }
        return rails
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue(condition())
    }
}
