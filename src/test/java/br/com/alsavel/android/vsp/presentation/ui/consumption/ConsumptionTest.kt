package br.com.alsavel.android.vsp.presentation.ui.consumption

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.domain.channels.channel.ChannelRepository
import br.com.alsavel.android.vsp.domain.player.binge.BingeNextEpisodeResult
import br.com.alsavel.android.vsp.presentation.OlderHosts
import br.com.alsavel.android.vsp.presentation.OutsideServices
import br.com.alsavel.android.vsp.presentation.factory.data.manager.channel.ChannelManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.channel.FetchChannelFactory
import br.com.alsavel.android.vsp.presentation.ui.channelhome.ChannelActivity
import br.com.alsavel.android.vsp.presentation.ui.channelhome.simulcast.SimulcastChannelViewHolder
import br.com.alsavel.android.vsp.presentation.ui.consumption.advertisement.AdvertisementViewModel
import br.com.alsavel.android.vsp.presentation.ui.consumption.header.HeaderViewModel
import br.com.alsavel.android.vsp.presentation.ui.consumption.live.LiveConsumptionActivity
import br.com.alsavel.android.vsp.presentation.ui.consumption.movieandshow.MovieAndShowConsumptionActivity
import br.com.alsavel.android.vsp.presentation.ui.consumption.program.ProgramConsumptionActivity
import br.com.alsavel.android.vsp.presentation.ui.tracks.cells.thumb.ThumbViewHolder
import com.selvoro.video.player.Player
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
import org.robolectric.annotation.Config
import standin.older.OlderApiServer
import standin.rest.RestStandIns
import java.time.Duration
import java.util.concurrent.Executors

/**
 * Playback from the older start, with Ana signed in: a channel's home opens its live broadcast, the
 * movie and the show of its own track, and a programme with its episodes and binge, against the
 * older stand-in, and the player takes each video's source from its own stand-in (the REST one).
 * Under Robolectric no media loads, so each case checks the source that the player loads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    // a phone tall enough that the screens' lists lay out all their rows
    qualifiers = "h1200dp",
    shadows = [OutsideServices.PlayServices::class, OutsideServices.NoAdServer::class],
    instrumentedPackages = ["com.google.android.gms.common", "com.google.android.gms.ads"]
)
class ConsumptionTest {

    private val server = OlderApiServer.start(OlderApiServer.DEFAULT_ACCOUNTS)
    private val worker = Executors.newSingleThreadExecutor()
    private val playerStandIn = RestStandIns(RestStandIns.DEFAULT_SERVICES, RestStandIns.DEFAULT_CATALOG)
    private val urls = listOf("metadata", "simulcast", "tracks")
    private lateinit var home: ChannelActivity

    /** The older start with the stand-in, the channels that its dispatch fetches, then Canal Um's home. */
    @Before
    fun openChannelHome() {
        urls.forEach { System.setProperty("older.$it.url", server.url() + "/") }
        listOf("api", "ux").forEach { System.setProperty("older.$it.url", server.url()) }
        val playerUrl = playerStandIn.start()
        System.setProperty("player.environment.url", playerUrl)
        System.setProperty("ga.collect.url", "$playerUrl/collect")
        val app = RuntimeEnvironment.getApplication()
        // Ana, signed in on her device
        OlderHosts.signIn("device-ana")
        assertTrue(worker.submit<Boolean> { FetchChannelFactory.create(app).execute() }.get())
        val channel = worker.submit<Any> { (ChannelManagerFactory.create(app) as ChannelRepository).selectChannel(1) }.get()
        home = Robolectric.buildActivity(ChannelActivity::class.java,
            Intent(app, ChannelActivity::class.java).putExtra(ChannelActivity.CHANNEL_EXTRA, channel as java.io.Serializable)).setup().get()
    }

    @After
    fun stop() {
        (urls + listOf("api", "ux")).forEach { System.clearProperty("older.$it.url") }
        listOf("player.environment.url", "ga.collect.url").forEach(System::clearProperty)
        server.stop()
        playerStandIn.stop()
        worker.shutdown()
    }

    @Test
    fun theBroadcastOnAirPlaysLiveWithTheOthersListedBeside() {
        val onAir = home.findViewById<RecyclerView>(R.id.simulcastRecyclerView)
        waitUntil { onAir.findViewHolderForAdapterPosition(0) != null }
        (onAir.findViewHolderForAdapterPosition(0) as SimulcastChannelViewHolder).backgroundImage.performClick()

        val live = opened(LiveConsumptionActivity::class.java)
        waitUntil { playing(live) != null }
        assertTrue(playing(live), playing(live)!!.matches(Regex("https://live\\.example/501/master\\.m3u8\\?h=\\w+")))
        val list = live.findViewById<RecyclerView>(R.id.recyclerview)
        waitUntil { texts(list).contains("Futebol ao Vivo") }
        assertTrue(texts(list).contains("Jornal da Tarde"))
    }

    @Test
    fun theMovieAndTheShowOfAChannelsTrackPlayWithTheirMetadata() {
        clickTrackItem(0)
        val movie = opened(MovieAndShowConsumptionActivity::class.java)
        waitUntil { playing(movie) != null }
        assertEquals("https://vod.example/601/master.m3u8", playing(movie))
        assertTrue(texts(movie.window.decorView).contains("A Travessia"))

        clickTrackItem(1)
        val show = opened(MovieAndShowConsumptionActivity::class.java)
        waitUntil { playing(show) != null }
        assertEquals("https://vod.example/602/master.m3u8", playing(show))
        assertTrue(texts(show.window.decorView).contains("Show da Virada"))
    }

    @Test
    fun aProgrammeListsItsEpisodesInOrderAndBingeMovesToTheNextOne() {
        clickTrackItem(2)
        val program = opened(ProgramConsumptionActivity::class.java)
        val episodes = program.findViewById<RecyclerView>(R.id.episodesRecyclerview)
        waitUntil { texts(episodes).any { it.endsWith("Capítulo 3") } }
        assertEquals(listOf("Capítulo 1", "Capítulo 2", "Capítulo 3"),
            texts(episodes).filter { it.contains("Capítulo") }.map { it.substringAfter(" - ") })

        // A tap on the first episode plays it.
        val first = (0 until episodes.adapter!!.itemCount).mapNotNull { episodes.findViewHolderForAdapterPosition(it) as? ThumbViewHolder }
            .first { texts(it.itemView).any { text -> text.endsWith("Capítulo 1") } }
        first.thumbImage.performClick()
        waitUntil { playing(program) == "https://vod.example/3011/master.m3u8" }
        assertEquals("https://vod.example/3011/master.m3u8", playing(program))

        // Near its end the player asks for binge: the card offers the next episode, and a tap plays it.
        program.onShowBinge(BingeNextEpisodeResult.NEXT)
        val binge = program.findViewById<View>(R.id.bingeContainer)
        waitUntil { binge.visibility == View.VISIBLE }
        assertEquals("T01E02 - Capítulo 2", program.findViewById<TextView>(R.id.mediaTitle).text.toString())
        program.findViewById<View>(R.id.thumb).performClick()
        waitUntil { playing(program) == "https://vod.example/3012/master.m3u8" }
        assertEquals("https://vod.example/3012/master.m3u8", playing(program))
        assertEquals(View.GONE, binge.visibility)
    }

    @Test
    fun anAdRowWhoseAdFailsToLoadLeavesTheList() {
        val adapter = ConsumptionAdapter {}
        adapter.setHeader(HeaderViewModel("Episódios"))
        adapter.setAds(AdvertisementViewModel(position = 0, adUnit = "/175759447/alsavel.canal-um-play/episodes"))
        // The ad server has no ad for the bound row (NoAdServer), so its request fails.
        adapter.bindViewHolder(adapter.createViewHolder(RecyclerView(home).apply { layoutManager = LinearLayoutManager(home) }, ConsumptionAdapter.ADS_TYPE), 0)
        assertEquals(1, adapter.itemCount)
    }

    /** Taps an item of the channel's own track, as a user does, once it is shown. */
    private fun clickTrackItem(position: Int) {
        val tracks = home.findViewById<ViewGroup>(R.id.editorialContainer)
        waitUntil { tracks.childCount > 0 && (tracks.getChildAt(0).findViewById<RecyclerView>(R.id.editorialRecyclerView).adapter?.itemCount ?: 0) > position }
        val items = tracks.getChildAt(0).findViewById<RecyclerView>(R.id.editorialRecyclerView)
        items.scrollToPosition(position)
        waitUntil { items.findViewHolderForAdapterPosition(position) != null }
        items.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.cardview).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    private fun <T : AppCompatActivity> opened(type: Class<T>): T {
        waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The source that the player loaded for the video that the screen handed to it (by id), once it has one. */
    private fun playing(activity: AppCompatActivity): String? =
        activity.supportFragmentManager.fragments.filterIsInstance<Player>().firstOrNull()?.core?.activePlayback?.source
            ?.takeIf { it.startsWith("https://") }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Background work and its posts to the main thread, for up to ten seconds. */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }
}
