/*
 * Runs the channel home fragment against a content server fed an edited catalog, with loadAd
 * shadowed, and compares the requests the screen made with what AdManager computes for the same
 * page. Class setup writes the edited catalog to a temp file, starts the server on it and
 * publishes its URL through a system property; teardown stops it. The second test calls AdManager
 * directly.
 */
package com.selvoro.globosatplay.advertisement

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.google.gson.JsonParser
import com.selvoro.globosatplay.channelhome.R
import com.selvoro.globosatplay.channelhome.view.ChannelHomeFragment
import com.selvoro.globosatplay.injector.channelhome.ChannelHomeFragmentApp
import com.selvoro.globosatplay.jarvis.apollo.Builder
import com.selvoro.globosatplay.title.view.AppStart
import com.squareup.picasso.PicassoProvider
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowViewGroup
import standin.content.ContentStandIn

/**
 * Where the screens place their ads, as channel home (every third shelf) and a title's video list
 * (one ad at most) ask the ad manager for them, and the ad unit that each slot loads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AdPlacementTest.AdServed::class], instrumentedPackages = ["com.google.android.gms.ads"])
class AdPlacementTest {

    /** The ad server is not rebuilt: each request's unit and targeting are kept and, as the real one does later on the main thread, the ad is reported loaded. */
    @Implements(PublisherAdView::class)
    class AdServed : ShadowViewGroup() {
        @RealObject lateinit var view: PublisherAdView

        @Implementation
        protected fun loadAd(request: PublisherAdRequest) {
            // Records the unit id with the request's custom targeting flattened to a key-to-string
            // map, the shape the expected list uses.
            requested.add(view.adUnitId to request.customTargeting.keySet().associateWith { request.customTargeting.getString(it) })
            // Posted rather than called, so the listener runs after loadAd returns, once the main
            // looper is idled.
            Handler(Looper.getMainLooper()).post { view.adListener.onAdLoaded() }
        }

        companion object {
            /**
             * Shared by every instance and test in the class, so the test that reads it clears it
             * first.
             */
            val requested = mutableListOf<Pair<String, Map<String, String?>>>()
        }
    }

    companion object {
        private lateinit var content: ContentStandIn

        // canal-dois with a third shelf (its episodes once more), so that its home has room for an ad
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            val catalog = JsonParser.parseString(File(ContentStandIn.DEFAULT_CATALOG).readText()).asJsonObject
            val page = catalog.getAsJsonArray("pages").map { it.asJsonObject }.first { it["id"].asString == "canal-dois" }
            // Appends a deep copy of the second offer item; without deepCopy the same JsonObject
            // would sit in the array twice and the new title would rename both.
            page.getAsJsonArray("offerItems").add(page.getAsJsonArray("offerItems")[1].asJsonObject.deepCopy().apply { addProperty("title", "Mais episódios") })
            val file = File.createTempFile("catalog", ".json").apply { deleteOnExit(); writeText(catalog.toString()) }
            // The server's URL is published under Builder.SERVER_URL_PROPERTY for the app's
            // client.
            content = ContentStandIn(file.path).also { System.setProperty(Builder.SERVER_URL_PROPERTY, it.start()) }
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() = AppStart.stopContent(content)
    }

    @Test
    fun channelHomeShowsTheAdThatTheAdManagerPlacesAfterTheThirdShelf() {
        AdServed.requested.clear()
        // Registers Picasso's content provider, which supplies Picasso its context for the
        // shelves' images.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = ChannelHomeFragmentApp().apply { arguments = bundleOf(ChannelHomeFragment.KEY_CHANNEL to "canal-dois") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()

        val rails = activity.findViewById<RecyclerView>(R.id.channelHomeOfferRecycler)
        // Polls until the holder at adapter position 3 is a FrameLayout with one child, the ad
        // view; the first lambda describes the item count and recorded requests.
        AppStart.waitUntil({ "${rails.adapter?.itemCount} items, ${AdServed.requested}" }) {
            (rails.findViewHolderForAdapterPosition(3)?.itemView as? FrameLayout)?.childCount == 1
        }

        // Three shelves with an interval of 3: the test expects exactly one ad, at position 3;
        // single() fails otherwise.
        val ad = AdManager.Builder().build().getAds("canal-dois", "home", 3, 3).single()
        assertEquals(listOf(ad.adUnit to mapOf(ad.clickPositionKey to ad.clickPosition)), AdServed.requested)
        assertEquals(4, rails.adapter!!.itemCount)
        val slot = rails.findViewHolderForAdapterPosition(ad.position)!!.itemView as FrameLayout
        assertEquals(View.VISIBLE, slot.visibility)
        assertEquals(ad.adUnit, (slot.getChildAt(0) as PublisherAdView).adUnitId)
    }

    @Test
    fun adsGoAfterEveryThirdItemShiftedPastTheEarlierAdsUpToTheLimit() {
        val manager = AdManager.Builder().setIsTablet(true).build()

        val channelHome = manager.getAds("canal-um", "home", 3, 7)
        // Seven items, every third: the first ad follows item 3 at position 3; the second follows
        // item 6, shifted one place by the earlier ad, to 7. A third would need nine items.
        assertEquals(listOf(3, 7), channelHome.map { it.position })
        assertEquals(Advertisement("/95377733/alsavel.canal-um-play/home", 3, "gsat_pos", "home", true), channelHome[0])

        // The fifth argument caps the list: nine items would allow three ads, the test expects
        // one.
        val videos = manager.getAds(null, "a-serie", 3, 9, 1)
        assertEquals(listOf(Advertisement("/95377733/alsavel.alsavel-play/a-serie", 3, "gsat_pos", "a-serie", true)), videos)
        // Two items never reach a third, so no ad.
        assertEquals(emptyList<Advertisement>(), manager.getAds("canal-um", "home", 3, 2))
    }
}
