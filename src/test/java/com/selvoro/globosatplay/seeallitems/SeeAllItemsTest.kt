/*
 * Opens SeeAllItemsActivityApp with the extras its callers put and checks the grid its fragment
 * loads. The cases are an offer's titles under the offer's title, a video offer that pages from 15
 * to 16 items once scrolled to its end, and My list under its fixed title. start initializes
 * Firebase, FirebaseTracker and Jarvis and sets up Picasso's provider before each test, and the
 * content client's server is stopped after. Because the load finishes off the main thread,
 * loadedGrid polls the adapter's item count, then measures and lays the grid out at 1080×1920 so
 * its child views exist to be read.
 */
package com.selvoro.globosatplay.seeallitems

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.selvoro.globosatplay.analytics.FirebaseTracker
import com.selvoro.globosatplay.injector.seallitems.SeeAllItemsActivityApp
import com.selvoro.globosatplay.jarvis.ContentStandInClient
import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.Scale
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * See all and My list as their screen opens them: the activity with the extras that the explore,
 * channel home and account navigators put, its fragment loading from the content stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SeeAllItemsTest {
    /**
     * Its server is stopped after each test.
     */
    private val content = ContentStandInClient()

    /** What the app's start (AlsavelPlayApplication) sets up that these screens use. */
    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        FirebaseTracker.init(app)
        Jarvis.init("tenant", false, Scale.XHDPI, "6.7.1")
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    @After
    fun stop() = content.standIn.stop()

    @Test
    fun seeAllShowsTheOffersGridUnderItsTitle() {
        val activity = open(
            Intent().putExtra("KEY_OFFER_ID", "o-titles").putExtra("KEY_OFFER_TITLE", "Para você")
        )
        assertEquals(listOf("A Série", "O Filme", "O Programa"), shownNames(activity))
        assertEquals("Para você", activity.findViewById<Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun seeAllOfARailLoadsItsNextPageAtTheEndOfTheFirst() {
        val activity = open(
            Intent().putExtra("KEY_OFFER_ID", "o-videos").putExtra("KEY_OFFER_TITLE", "Episódios recentes")
        )
        val grid = loadedGrid(activity) { it > 0 }
        // The first page of this offer holds 15 items.
        assertEquals(15, grid.adapter!!.itemCount)

        // Scrolling to the last of the 15 (index 14) and laying out brings the end into view,
        // which must load the next page and raise the count to 16.
        grid.scrollToPosition(14)
        layOut(grid)
        assertEquals(16, loadedGrid(activity) { it > 15 }.adapter!!.itemCount)
    }

    @Test
    fun myListShowsTheUsersTitles() {
        val activity = open(Intent().putExtra("KEY_IS_MY_LIST", true))
        assertEquals(listOf("A Série"), shownNames(activity))
        assertEquals("Minha Lista", activity.findViewById<Toolbar>(R.id.toolbar).title)
    }

    /**
     * Builds the activity from an explicit intent carrying the extras and runs it through setup to
     * the resumed state.
     */
    private fun open(extras: Intent): SeeAllItemsActivityApp =
        Robolectric.buildActivity(
            SeeAllItemsActivityApp::class.java,
            Intent(RuntimeEnvironment.getApplication(), SeeAllItemsActivityApp::class.java).putExtras(extras)
        ).setup().get()

    /** Lays the grid out and reads it, once loaded. */
    private fun shownNames(activity: SeeAllItemsActivityApp): List<String> {
        // Only laid-out children are read, so names beyond the 1920-pixel height would not be
        // listed.
        val grid = loadedGrid(activity) { it > 0 }
        return (0 until grid.childCount).map {
            grid.getChildAt(it).findViewById<TextView>(R.id.titleName).text.toString()
        }
    }

    /** Waits for the load (it runs on the IO dispatcher) until the item count is [loaded], then lays the grid out. */
    private fun loadedGrid(activity: SeeAllItemsActivityApp, loaded: (Int) -> Boolean): RecyclerView {
        val grid = activity.findViewById<RecyclerView>(R.id.titleListRecyclerView)
        // The do-while runs at most 101 rounds of 50 ms (about 5 s) and ends early once loaded
        // holds; on timeout it returns without failing, leaving the caller's assertion to catch
        // it.
        var tries = 0
        do {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!loaded(grid.adapter?.itemCount ?: 0) && tries++ < 100)
        layOut(grid)
        return grid
    }

    private fun layOut(grid: RecyclerView) {
        // Measuring with EXACTLY specs and laying out by hand makes the RecyclerView create and
        // bind child views for the visible positions.
        grid.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        grid.layout(0, 0, 1080, 1920)
    }
}
