/*
 * Runs the all-channels, channel home and show-all screens against an OlderApiServer that each
 * test instance starts, with the app's endpoints pointed at it through older.*.url system
 * properties. startOlder must come first in each test. It sets those properties, initialises
 * RoomDB, Auth and GaManager, fetches the channels on a worker thread, and returns a bare Activity
 * from which navigation starts. Each screen is built from the intent that the previous one
 * started, and waitUntil polls while background loads finish. After each test the properties are
 * cleared, the server stops and the worker shuts down.
 */
package br.com.alsavel.android.vsp.presentation.ui.channelhome

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.alsavel.android.auth.presentation.Auth
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.data.db.RoomDB
import br.com.alsavel.android.vsp.data.manager.analytics.GaManager
import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import br.com.alsavel.android.vsp.domain.editorial.Track
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.OutsideServices
import br.com.alsavel.android.vsp.presentation.factory.domain.channel.FetchChannelFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.editorial.EditorialTracksFactory
import br.com.alsavel.android.vsp.presentation.ui.channeltrackshowall.ShowAllChannelsActivity
import br.com.alsavel.android.vsp.presentation.ui.tracks.showall.ShowAllActivity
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
import standin.older.OlderApiServer
import java.time.Duration
import java.util.concurrent.Executors

/**
 * Only Play services availability is shadowed here; its package is instrumented so the shadow
 * applies.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [OutsideServices.PlayServices::class],
    instrumentedPackages = ["com.google.android.gms.common"]
)
class ChannelHomeTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own server, which
     * stop() shuts down.
     */
    private val server = OlderApiServer.start(OlderApiServer.DEFAULT_ACCOUNTS)
    /**
     * Runs the channel fetch and the track lookups off the test thread; get() blocks until each
     * one finishes and rethrows its failure.
     */
    private val worker = Executors.newSingleThreadExecutor()
    /**
     * These three endpoints get the server URL with a trailing slash; api and ux get it bare.
     */
    private val urls = listOf("metadata", "simulcast", "tracks")

    @After
    fun stop() {
        (urls + listOf("api", "ux")).forEach { System.clearProperty("older.$it.url") }
        server.stop()
        worker.shutdown()
    }

    /** What the older start sets up: the stand-in, the database, analytics and the channels the dispatch fetches. */
    private fun startOlder(): Activity {
        urls.forEach { System.setProperty("older.$it.url", server.url() + "/") }
        listOf("api", "ux").forEach { System.setProperty("older.$it.url", server.url()) }
        val app = RuntimeEnvironment.getApplication()
        RoomDB.init(app)
        Auth.init(app, "client-older", "device-ana")
        GaManager.initialize(app, app.getString(R.string.GA_UA), app.getString(R.string.GA_UA_UNIFIED))
        // The fetch must report true before any screen opens, so the channel list has data.
        assertTrue(worker.submit<Boolean> { FetchChannelFactory.create(app).execute() }.get())
        return Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun allChannelsOpenAChannelHomeWithWhatIsOnAirAndItsOwnTracks() {
        val host = startOlder()

        // All channels, in the order of their relevance; a tap opens that channel's home.
        Navigator(host).navigateShowAllChannels()
        // Built from the intent that the Navigator started on the host, so it carries the same
        // extras as in the app.
        val all = Robolectric.buildActivity(ShowAllChannelsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val channels = all.findViewById<RecyclerView>(R.id.channelsRecyclerView)
        // Waits until both channels are bound and position 1 is laid out; its view holder is null
        // before that.
        waitUntil { channels.adapter!!.itemCount == 2 && channels.findViewHolderForAdapterPosition(1) != null }
        channels.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(all).nextStartedActivity
        // Position 1, the second by relevance, is Canal Um.
        assertEquals("Canal Um", (opened.getSerializableExtra(ChannelActivity.CHANNEL_EXTRA) as Channel).title)

        // The channel's home shows only its own broadcast on air, and its own track with its items.
        val home = Robolectric.buildActivity(ChannelActivity::class.java, opened).setup().get()
        val onAir = home.findViewById<RecyclerView>(R.id.simulcastRecyclerView)
        val tracks = home.findViewById<ViewGroup>(R.id.editorialContainer)
        // The on-air list and the first track's items load separately, so the wait covers both.
        waitUntil { onAir.adapter!!.itemCount > 0 && (trackItems(tracks)?.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, onAir.adapter!!.itemCount)
        assertEquals(1, tracks.childCount)
        assertEquals("No Canal Um", tracks.getChildAt(0).findViewById<TextView>(R.id.headerTitle).text.toString())
        assertEquals(3, trackItems(tracks)!!.adapter!!.itemCount)
    }

    @Test
    fun showAllListsEveryItemOfTheExploreTrackAndOfAChannelsOwnTrack() {
        val host = startOlder()

        // The explore home's editorial track, as its show-all button hands it on, lists all its items.
        val explore = worker.submit<Track> { EditorialTracksFactory.make(host).show().single() }.get()
        // The explore track lists 2 items under Destaques; the channel track from show(1) has
        // channelId 1 and lists 3.
        assertEquals(2, showAll(host, explore, "Destaques"))

        // A channel's own track pages through the channel's route.
        val channelTrack = worker.submit<Track> { EditorialTracksFactory.make(host).show(1).single() }.get()
        assertEquals(1, channelTrack.channelId)
        assertEquals(3, showAll(host, channelTrack, "No Canal Um"))
    }

    /** Opens the show-all screen of a track as its button does; how many items it lists, once its title is the track's. */
    private fun showAll(host: Activity, track: Track, title: String): Int {
        Navigator(host).navigateShowAllFromTracks(track)
        val showAll = Robolectric.buildActivity(ShowAllActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val items = showAll.findViewById<RecyclerView>(R.id.recyclerview)
        // Counts only once the list is non-empty and the title is the expected one, so the count
        // belongs to this track's screen.
        waitUntil { (items.adapter?.itemCount ?: 0) > 0 && showAll.supportActionBar?.title == title }
        assertEquals(title, showAll.supportActionBar?.title)
        return items.adapter!!.itemCount
    }

    /**
     * Null until a track view has been added, so the wait above treats it as zero items.
     */
    private fun trackItems(tracks: ViewGroup): RecyclerView? =
        if (tracks.childCount == 0) null else tracks.getChildAt(0).findViewById(R.id.editorialRecyclerView)

    /** Background work and its posts to the main thread, for up to ten seconds. */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }
}
