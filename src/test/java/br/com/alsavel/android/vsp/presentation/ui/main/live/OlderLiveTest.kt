/*
 * Runs the Live tab end to end under Robolectric against a local OlderApiServer started with the
 * default accounts. The test points the app at it through OlderHosts and fetches the channels on a
 * worker thread, then builds MainActivity so its RecyclerView fills from that data. It scrolls one
 * card height at a time, waiting each time for the scroll to settle and a card to be highlighted.
 * The geofencing card must stay hidden until the card showing "Futebol ao Vivo" is highlighted.
 * The @After step clears OlderHosts before stopping the server and the worker.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.live

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.OlderHosts
import br.com.alsavel.android.vsp.presentation.OutsideServices
import br.com.alsavel.android.vsp.presentation.factory.domain.channel.FetchChannelFactory
import br.com.alsavel.android.vsp.presentation.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.older.OlderApiServer
import java.time.Duration
import java.util.concurrent.Executors

/** The Live tab of the older version's main screen, against the older stand-in's data. */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [OutsideServices.PlayServices::class, OutsideServices.NoAdServer::class],
    instrumentedPackages = ["com.google.android.gms.common", "com.google.android.gms.ads"]
)
class OlderLiveTest {

    /**
     * JUnit builds a new test instance for each test, so every test gets its own server and
     * worker.
     */
    private val server = OlderApiServer.start(OlderApiServer.DEFAULT_ACCOUNTS)
    private val worker = Executors.newSingleThreadExecutor()

    @After
    fun stop() {
        OlderHosts.clear()
        server.stop()
        worker.shutdown()
    }

    @Test
    fun liveShowsWhatIsOnAirPerChannelAndTheGeofencingLabelOnAGeofencedChannel() {
        OlderHosts.point(server)
        val app = RuntimeEnvironment.getApplication()
        // The fetch runs off the main thread and get() blocks until it ends; it must return true
        // before the screen is built.
        assertTrue(worker.submit<Boolean> { FetchChannelFactory.create(app).execute() }.get())

        // Live is the tab the main screen opens on.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.recyclerview)
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<LiveFragment>().single()
        // Re-reads the highlighted position on each call; it gives an empty list while the holder
        // at that position is not laid out.
        val highlighted = {
            list.findViewHolderForAdapterPosition(fragment.adapter.getHighlightedPosition())?.itemView?.let { texts(it) } ?: emptyList()
        }
        // Both counts are needed: the adapter can report items before any child is laid out, and
        // getChildAt(0) in the loop below needs a child.
        waitUntil { list.adapter!!.itemCount > 0 && list.childCount > 0 }

        // What is on air on each channel, repeated for an endless list.
        assertEquals(2 * 120, list.adapter!!.itemCount)
        assertTrue(texts(list).containsAll(listOf("Jornal da Tarde", "Futebol ao Vivo")))
        val geofencing = main.findViewById<View>(R.id.geofencingCard)
        assertNotEquals(View.VISIBLE, geofencing.visibility)

        // Card by card: Canal Um is not geofenced; once Canal Dois, which is, is highlighted while
        // the location is not allowed, the label shows.
        for (step in 1..4) {
            // Each step scrolls by the first visible card's height, so about one card moves per
            // step; four steps bound the search for the geofenced channel.
            list.smoothScrollBy(0, list.getChildAt(0).height)
            waitUntil { list.scrollState == RecyclerView.SCROLL_STATE_IDLE && highlighted().isNotEmpty() }
            // Breaking here leaves the hidden-label assertion to cards before "Futebol ao Vivo"
            // only.
            if (highlighted().contains("Futebol ao Vivo")) break
            assertNotEquals(View.VISIBLE, geofencing.visibility)
        }
        assertTrue(highlighted().contains("Futebol ao Vivo"))
        // The label can appear after the highlight, through a later post to the main thread, so it
        // is awaited before the assertion.
        waitUntil { geofencing.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, geofencing.visibility)
    }

    /** Background work and its posts to the main thread, for up to twenty seconds. */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        // Each round advances the main looper's clock by 100 ms so delayed posts and scroll
        // animations run, then sleeps so worker threads can progress. On timeout the loop just
        // ends, and the caller's assertions report the failure.
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /**
     * Collects the non-blank text of visible TextViews in depth-first order. A hidden ViewGroup
     * drops its whole subtree, and any view that is neither a TextView nor a ViewGroup adds
     * nothing.
     */
    private fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        if (view is TextView) return if (view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        if (view is ViewGroup) return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        return emptyList()
    }
}
