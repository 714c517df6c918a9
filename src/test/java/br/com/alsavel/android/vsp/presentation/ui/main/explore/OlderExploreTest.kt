/*
 * Tests the Explore tab of MainActivity against a local OlderApiServer, with AdServed replacing
 * PublisherAdView.loadAd so ad loads stay in the process. Each test points OlderHosts at the
 * server, may sign in and fetch lists and channels on one worker thread, then opens MainActivity
 * and selects the explore item of its bottom navigation. The tests check the tab's tracks and ad
 * slot, the single dialog a premium tap shows, that a refreshed ad keeps one slot, and that the
 * search field opens SearchActivity whose count follows each query against a local
 * OlderSearchServer. Teardown clears OlderHosts and stops the server and worker.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore

import android.app.SearchManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.data.manager.appreview.AppReviewManager
import br.com.alsavel.android.vsp.domain.ux.fetch.FetchUXCallback
import br.com.alsavel.android.vsp.presentation.OlderHosts
import br.com.alsavel.android.vsp.presentation.OutsideServices
import br.com.alsavel.android.vsp.presentation.factory.domain.channel.FetchChannelFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.ux.FetchUXFactory
import br.com.alsavel.android.vsp.presentation.ui.main.MainActivity
import br.com.alsavel.android.vsp.presentation.ui.main.explore.premium.PremiumViewHolder
import br.com.alsavel.android.vsp.presentation.ui.search.search.SearchActivity
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowViewGroup
import standin.older.OlderApiServer
import standin.oldersearch.OlderSearchServer
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The Explore tab of the older version's main screen, against the older stand-in's data. */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [OutsideServices.PlayServices::class, OlderExploreTest.AdServed::class],
    instrumentedPackages = ["com.google.android.gms.common", "com.google.android.gms.ads"]
)
class OlderExploreTest {

    /** The ad server is not rebuilt: each request's ad unit is kept and the ad reported loaded. */
    @Implements(PublisherAdView::class)
    class AdServed : ShadowViewGroup() {
        /**
         * Robolectric injects the PublisherAdView that this shadow stands behind.
         */
        @RealObject lateinit var view: PublisherAdView

        @Implementation
        protected fun loadAd(request: PublisherAdRequest) {
            // Ad unit ids are appended in call order, so a test can check both which units were
            // asked for and how many times.
            requested.add(view.adUnitId)
            // The load is reported synchronously inside loadAd, so the view's adListener must be
            // set before loadAd is called.
            view.adListener.onAdLoaded()
        }

        companion object {
            /**
             * The list lives in a companion object and so outlives each test; the tests that read
             * it clear it first.
             */
            val requested = mutableListOf<String>()
        }
    }

    private val server = OlderApiServer.start(OlderApiServer.DEFAULT_ACCOUNTS)
    private val worker = Executors.newSingleThreadExecutor()

    @After
    fun stop() {
        OlderHosts.clear()
        server.stop()
        worker.shutdown()
    }

    @Test
    fun exploreShowsFeaturedChannelsPremiumContinueWatchingTheReviewAndAnAd() {
        OlderHosts.point(server)
        AdServed.requested.clear()
        val app = RuntimeEnvironment.getApplication()
        // What the start does before the main screen: Ana's session on this device, her lists
        // synced, the channels fetched by the dispatch.
        assertTrue(OlderHosts.signIn("device-ana"))
        // The latch is counted down by the fetch's callback; await returns false after ten
        // seconds, failing the assertion.
        val synced = CountDownLatch(1)
        // Both fetches go to the same single-thread worker, so the channel fetch below only starts
        // after this execute call has returned.
        worker.submit { FetchUXFactory.create(app).with("token-ana", object : FetchUXCallback {
            override fun onFetchUX() = synced.countDown()
        }).execute() }
        assertTrue(synced.await(10, TimeUnit.SECONDS))
        assertTrue(worker.submit<Boolean> { FetchChannelFactory.create(app).execute() }.get())
        // Explore was opened five times before: the review prompt's turn has come.
        AppReviewManager(app).saveCount(5)

        val main = openExplore()
        waitUntil { main.findViewById<View>(R.id.exploreParentLinearContainer) != null }
        val container = main.findViewById<LinearLayout>(R.id.exploreParentLinearContainer)
        val featured = main.findViewById<RecyclerView>(R.id.featuredRecyclerView)
        val premium = main.findViewById<RecyclerView>(R.id.premiumRecyclerView)
        val channels = main.findViewById<RecyclerView>(R.id.channelsRecyclerView)
        // A lambda rather than a value, because the container gains children as tracks arrive;
        // each call reads its current last child.
        val lastTrack = { texts(container.getChildAt(container.childCount - 1)) }
        // The tab is filled in several steps, so the wait covers the ad request, all three lists
        // and the last track before anything is asserted.
        waitUntil { AdServed.requested.isNotEmpty() && featured.adapter!!.itemCount > 0 &&
                premium.adapter!!.itemCount > 0 && channels.adapter!!.itemCount > 0 && lastTrack().contains("Destaques") }

        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.reviewYesButton).visibility)
        assertEquals(1, featured.adapter!!.itemCount)
        assertTrue(texts(main.findViewById(R.id.trackFeatureds)).contains("Novela das Seis"))
        assertEquals(2, channels.adapter!!.itemCount)
        // The premium channels sold for the client that the older version names.
        assertEquals(1, premium.adapter!!.itemCount)
        // Ana has watched something, so the continue track is shown.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.trackContinue).visibility)
        // The editorial track, then the one ad of the page at its position after the tracks.
        assertEquals("Destaques", lastTrack().first())
        // Exactly one ad request with this unit: a second request or another unit fails the
        // comparison.
        assertEquals(listOf("/175759447/alsavel.alsavel-play/home"), AdServed.requested)
        // getChildAt(5) relies on the container's current layout; any change in the number of
        // children before the ad moves the slot.
        val slot = container.getChildAt(5).findViewById<FrameLayout>(R.id.publisherAdContainer)
        assertTrue(slot.getChildAt(0) is PublisherAdView)
    }

    @Test
    fun aTapOnAPremiumChannelShowsItsRedirectMessageAndNoError() {
        OlderHosts.point(server)
        val main = openExplore()
        waitUntil { main.findViewById<View>(R.id.premiumRecyclerView) != null }
        val premium = main.findViewById<RecyclerView>(R.id.premiumRecyclerView)
        waitUntil { premium.adapter!!.itemCount > 0 && premium.findViewHolderForAdapterPosition(0) != null }
        // The number of dialogs shown so far is kept, so the check below counts only those the tap
        // causes.
        val shown = ShadowDialog.getShownDialogs().size

        (premium.findViewHolderForAdapterPosition(0) as PremiumViewHolder).clickable.performClick()
        waitUntil { ShadowDialog.getShownDialogs().size > shown }
        // Time for a second dialog, were one to follow the first.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
        // Exactly one more dialog means the redirect message was not followed by an error dialog.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size)
        assertEquals("Filmes e séries do Canal Um.",
                ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun anAdThatRefreshesStaysInItsOneSlot() {
        OlderHosts.point(server)
        AdServed.requested.clear()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(OlderHosts.signIn("device-ana"))
        assertTrue(worker.submit<Boolean> { FetchChannelFactory.create(app).execute() }.get())
        val main = openExplore()
        waitUntil { main.findViewById<View>(R.id.exploreParentLinearContainer) != null }
        val container = main.findViewById<LinearLayout>(R.id.exploreParentLinearContainer)
        val slots = { (0 until container.childCount).mapNotNull { container.getChildAt(it).findViewById<FrameLayout>(R.id.publisherAdContainer) } }
        waitUntil { slots().isNotEmpty() }

        // The ad server sends the slot a new ad.
        (slots().single().getChildAt(0) as PublisherAdView).adListener.onAdLoaded()
        shadowOf(Looper.getMainLooper()).idle()
        // After the posts have run, the second load must reuse the slot instead of adding another.
        assertEquals(1, slots().size)
    }

    @Test
    fun theSearchFieldOpensSearchWhichFindsEachQuerysResults() {
        OlderHosts.point(server)
        val search = OlderSearchServer.start(OlderSearchServer.DEFAULT_DATA)
        // This property is not cleared in stop, so the finally block clears it and stops the
        // search server even on failure.
        System.setProperty("older.search.url", search.url())
        try {
            val main = openExplore()
            waitUntil { main.findViewById<View>(R.id.exploreSearch) != null }
            // Each call to nextStartedActivity removes one recorded launch, so this drains earlier
            // launches and the next one read is the search field's.
            while (shadowOf(main).nextStartedActivity != null) continue
            main.findViewById<View>(R.id.exploreSearch).performClick()
            var opened: Intent? = null
            // The elvis keeps the first launch found, since a later call would already have
            // removed it.
            waitUntil { opened = opened ?: shadowOf(main).nextStartedActivity; opened != null }
            assertEquals(SearchActivity::class.java.name, opened!!.component!!.className)

            // The controller is kept so the same SearchActivity can receive each new query through
            // newIntent.
            val controller = Robolectric.buildActivity(SearchActivity::class.java, opened).setup()
            val count = controller.get().findViewById<TextView>(R.id.countTextview)
            for ((query, found) in listOf("cozinha" to "4 itens encontrados.", "viagem" to "1 item encontrado.")) {
                // Each query goes to the running activity through onNewIntent; for example
                // "viagem" must show the singular "1 item encontrado.", and "cozinha" the plural
                // form for 4.
                controller.newIntent(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query))
                waitUntil { count.text.toString() == found }
                assertEquals(found, count.text.toString())
            }
        } finally {
            System.clearProperty("older.search.url")
            search.stop()
        }
    }

    /** The main screen, on its Explore tab. */
    private fun openExplore(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting the selected item triggers the navigation listener that shows the tab; its
        // content fills in later, which is why callers wait for its views.
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.explore
        return main
    }

    /** Background work and its posts to the main thread, for up to twenty seconds. */
    private fun waitUntil(condition: () -> Boolean) {
        // On timeout this returns quietly; the assertion that follows reports the failure.
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /**
     * Hidden views and blank texts are skipped, so a track that is not shown contributes nothing.
     */
    private fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        if (view is TextView) return if (view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        if (view is ViewGroup) return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        return emptyList()
    }
}
