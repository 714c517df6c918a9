package br.com.alsavel.android.vsp.presentation.ui.channelhome

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import br.com.alsavel.android.auth.presentation.Auth
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.data.db.RoomDB
import br.com.alsavel.android.vsp.data.manager.analytics.GaManager
import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.OutsideServices
import br.com.alsavel.android.vsp.presentation.factory.domain.channel.FetchChannelFactory
import br.com.alsavel.android.vsp.presentation.ui.channeltrackshowall.ShowAllChannelsActivity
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

@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [OutsideServices.PlayServices::class, OutsideServices.NoFacebookEvents::class],
    instrumentedPackages = ["com.google.android.gms.common", "com.facebook.appevents"]
)
class ChannelHomeTest {

    private val server = OlderApiServer.start(OlderApiServer.DEFAULT_ACCOUNTS)
    private val worker = Executors.newSingleThreadExecutor()
    private val urls = listOf("metadata", "simulcast", "tracks")

    @After
    fun stop() {
        (urls + listOf("api", "ux")).forEach { System.clearProperty("older.$it.url") }
        server.stop()
        worker.shutdown()
    }

    @Test
    fun allChannelsOpenAChannelHomeWithWhatIsOnAir() {
        urls.forEach { System.setProperty("older.$it.url", server.url() + "/") }
        listOf("api", "ux").forEach { System.setProperty("older.$it.url", server.url()) }
        val app = RuntimeEnvironment.getApplication()
        // What the older start sets up: the database, analytics and the channels the dispatch fetches.
        RoomDB.init(app)
        Auth.init(app, "client-older", "device-ana")
        GaManager.initialize(app, app.getString(R.string.GA_UA), app.getString(R.string.GA_UA_UNIFIED))
        assertTrue(worker.submit<Boolean> { FetchChannelFactory.create(app).execute() }.get())

        // All channels, in the order of their relevance; a tap opens that channel's home.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator(host).navigateShowAllChannels()
        val all = Robolectric.buildActivity(ShowAllChannelsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val channels = all.findViewById<RecyclerView>(R.id.channelsRecyclerView)
        waitUntil { channels.adapter!!.itemCount == 2 && channels.findViewHolderForAdapterPosition(1) != null }
        channels.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(all).nextStartedActivity
        assertEquals("Canal Um", (opened.getSerializableExtra(ChannelActivity.CHANNEL_EXTRA) as Channel).title)

        // The channel's home shows only its own broadcast on air.
        val home = Robolectric.buildActivity(ChannelActivity::class.java, opened).setup().get()
        val onAir = home.findViewById<RecyclerView>(R.id.simulcastRecyclerView)
        waitUntil { onAir.adapter!!.itemCount > 0 }
        assertEquals(1, onAir.adapter!!.itemCount)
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
