/*
 * Drives the search screen against content served locally; companion hooks start that server
 * through AppStart before the class and stop it after. The one test adds a SearchFragmentApp to an
 * activity and waits for the top-hits suggestions. It then submits three queries in turn: one
 * finds a single title and hides the suggestions, one fills the vertical video rail, and one shows
 * the empty state naming the query. idleUntil advances the main looper between checks, since
 * results arrive after each submit.
 */
package com.selvoro.globosatplay.search

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globosatplay.injector.search.SearchFragmentApp
import com.selvoro.globosatplay.playground.rail.title.TitleRailLayout
import com.selvoro.globosatplay.playground.rail.video.vertical.VideoRailVerticalLayout
import com.selvoro.globosatplay.search.view.SearchFragment
import com.selvoro.globosatplay.title.view.AppStart
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.content.ContentStandIn

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    companion object {
        /**
         * Set once before the class and stopped after it, so every test shares one server.
         */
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

    @Test
    fun suggestsThenShowsTitlesAndVideosFoundAndSaysWhenNothingIsFound() {
        // Picasso's content provider is set up before the screen starts loading images.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val search = SearchFragmentApp()
        // commitNow attaches the fragment at once, so its views can be found straight after.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, search).commitNow()

        val suggestions = activity.findViewById<RecyclerView>(R.id.searchRecyclerTopHits)
        idleUntil { suggestions.visibility == View.VISIBLE && (suggestions.adapter?.itemCount ?: 0) > 0 }

        // isMenuReady becomes true once reading searchView no longer throws; queries are set only
        // after that.
        idleUntil { search.isMenuReady() }
        // With submit set to true, setQuery runs the search as a submitted query, not just as
        // typed text.
        search.searchView.setQuery("série", true)
        val titles = activity.findViewById<TitleRailLayout>(R.id.searchTitleRail)
        idleUntil { titles.adapter().size == 1 }
        assertEquals("A Série", titles.adapter().getItem(0).headline)
        assertEquals(View.GONE, suggestions.visibility)

        search.searchView.setQuery("edição", true)
        val videos = activity.findViewById<VideoRailVerticalLayout>(R.id.searchVideoRailVertical)
        // This query fills the vertical video rail with 13 items, while the title rail stays
        // visible.
        idleUntil { videos.adapter().size == 13 }
        assertEquals(View.VISIBLE, titles.visibility)

        search.searchView.setQuery("nada", true)
        val empty = activity.findViewById<AppCompatTextView>(R.id.searchEmptyState)
        idleUntil { empty.visibility == View.VISIBLE }
        // The empty-state text ends with the query in double quotes.
        assertTrue(empty.text.toString().endsWith("\"nada\""))
    }

    private fun SearchFragment.isMenuReady() = runCatching { searchView }.isSuccess

    /**
     * Polls for up to 10 s, advancing main-looper time 100 ms and sleeping 10 ms each round; the
     * final assert fails the test on timeout.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue(condition())
    }
}
