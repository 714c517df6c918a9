/*
 * Drives DispatchActivity under Robolectric against a local OlderApiServer and checks which screen
 * it starts next. Setup resets TutorialUtils' static state, starts the server and points the
 * older.* URL system properties at it, then initialises the player, Auth, GaManager and RoomDB
 * singletons, all before any activity is built. Each test builds a DispatchActivity, lets
 * waitForNext pump the main looper until the dispatch starts another activity, and asserts on that
 * intent's target and extras. Link cases first resolve the VIEW intent through the package
 * manager, so the manifest's intent filters are checked as well as the dispatch's routing.
 */
package br.com.alsavel.android.vsp.presentation.ui.dispatch

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import br.com.alsavel.android.auth.presentation.Auth
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.data.db.RoomDB
import br.com.alsavel.android.vsp.data.manager.analytics.GaManager
import br.com.alsavel.android.vsp.domain.avc.AVCRedirectType
import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import br.com.alsavel.android.vsp.presentation.OutsideServices
import br.com.alsavel.android.vsp.presentation.ui.avc.AVCDeathActivity
import br.com.alsavel.android.vsp.presentation.ui.channelhome.ChannelActivity
import br.com.alsavel.android.vsp.presentation.ui.consumption.movieandshow.MovieAndShowConsumptionActivity
import br.com.alsavel.android.vsp.presentation.ui.main.MainActivity
import br.com.alsavel.android.vsp.presentation.ui.tutorial.TutorialActivity
import br.com.alsavel.android.vsp.presentation.ui.tutorial.TutorialUtils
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
import com.google.gson.JsonParser
import standin.older.OlderApiServer
import java.io.File
import java.time.Duration
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [OutsideServices.PlayServices::class],
    instrumentedPackages = ["com.google.android.gms.common"]
)
class DispatchTest {

    private lateinit var server: OlderApiServer
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // "Tutorial seen" lives in TutorialUtils' statics, tied to an earlier test's preferences:
        // each test starts from a device that has never run the app.
        listOf("sharedInstance", "pref").forEach {
            // Both statics are set to null so the next TutorialUtils.sharedInstance call rebuilds
            // them from this test's preferences. If either field is renamed, getDeclaredField
            // throws NoSuchFieldException and every test fails in setup.
            TutorialUtils::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        // The server must be running before the properties are set, because their values come from
        // its url().
        server = OlderApiServer.start(OlderApiServer.DEFAULT_ACCOUNTS)
        System.setProperty("older.api.url", server.url())
        System.setProperty("older.ux.url", server.url())
        // These two keys take a trailing slash, unlike api and ux; all four are cleared again in
        // stop.
        listOf("avc", "metadata").forEach { System.setProperty("older.$it.url", server.url() + "/") }
        // What the older Application sets up before any screen, with the device that has a session.
        io.meltaria.player.Player.initialize(app)
        // The device id given here is the one whose session the first test checks through
        // Auth.getInstance().isAuthenticated.
        Auth.init(app, "client-older", "device-ana")
        GaManager.initialize(app, "UA-OLDER", "UA-UNIFIED")
        // RoomDB must be initialised before a dispatch runs, since the first test reads the stored
        // channels through RoomDB.getInstance().
        RoomDB.init(app)
    }

    @After
    fun stop() {
        // System properties belong to the whole JVM, so a key left set here would still point
        // later test classes at this stopped server.
        listOf("api", "ux", "avc", "metadata").forEach { System.clearProperty("older.$it.url") }
        server.stop()
    }

    @Test
    fun checksTheVersionFetchesTheChannelsAndTheSessionThenOpensTheMainScreen() {
        // With the tutorial marked as seen, the dispatch goes to MainActivity; the second test
        // leaves it unseen and gets TutorialActivity instead.
        TutorialUtils.sharedInstance(app).setIsNotFirstTime()
        val dispatch = Robolectric.buildActivity(DispatchActivity::class.java).setup().get()
        val next = waitForNext(dispatch)
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // the database is read off the main thread, as the app reads it
        val channels = Executors.newSingleThreadExecutor().submit<List<String>> {
            RoomDB.getInstance().channelRoomDAO().selectAll().map { it.title }
        }.get()
        // The comparison is on an ordered list, so both the set of channels and the order
        // selectAll returns them in must match.
        assertEquals(listOf("Canal Dois", "Canal Um"), channels)
        assertTrue(Auth.getInstance().isAuthenticated)
    }

    @Test
    fun aFirstStartShowsTheTutorialAndLinksFromOutsideOpenTheChannelAndTheVideo() {
        val first = Robolectric.buildActivity(DispatchActivity::class.java).setup().get()
        assertEquals(TutorialActivity::class.java.name, waitForNext(first).component?.className)

        // The tutorial is still unseen at this point, yet the links below are expected to open
        // their own screens.
        val channel = open("AlsavelPlayApp://canal-dois")
        assertEquals(ChannelActivity::class.java.name, channel.component?.className)
        assertEquals("canal-dois", (channel.getSerializableExtra("CHANNEL_EXTRA") as Channel).slug)
        val video = open("https://play.streaming.example/canal-um/v/103")
        assertEquals(MovieAndShowConsumptionActivity::class.java.name, video.component?.className)
        // The default of 0 makes a missing extra fail the check rather than throw.
        assertEquals(103, video.getIntExtra("MEDIA_ID_EXTRA", 0))
    }

    /** A VIEW link from outside (a browser), to the activity that the manifest's filters give: the screen it opens. */
    private fun open(link: String): Intent {
        // A browser adds CATEGORY_BROWSABLE, and every category of an intent must appear in a
        // filter for it to match, so only filters declaring it can resolve this link.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // MATCH_DEFAULT_ONLY also requires CATEGORY_DEFAULT in the filter; if nothing matches,
        // resolveActivity returns null and the assertion below fails.
        val resolved = app.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.name
        assertEquals(DispatchActivity::class.java.name, resolved)
        return waitForNext(Robolectric.buildActivity(DispatchActivity::class.java, intent).setup().get())
    }

    @Test
    fun aVersionAtTheEndOfLifeOpensTheEndOfLifeScreenWithTheAppThatReplacesIt() {
        // the version check's stand-in with this version (145) at the end-of-life level
        val data = JsonParser.parseString(File(OlderApiServer.DEFAULT_ACCOUNTS).readText()).asJsonObject
        // Only the parsed copy is changed: the avc object gets current 200 and level 3, while the
        // DEFAULT_ACCOUNTS file stays as it is for other tests.
        data.getAsJsonObject("avc").apply { addProperty("current", 200); addProperty("level", 3) }
        // This second server is used only for the avc URL; api, ux and metadata still go to the
        // server started in start.
        val endOfLife = OlderApiServer(data)
        System.setProperty("older.avc.url", endOfLife.url() + "/")
        // The finally block stops the second server even when an assertion fails, because stop
        // only stops the first one.
        try {
            val next = waitForNext(Robolectric.buildActivity(DispatchActivity::class.java).setup().get())
            assertEquals(AVCDeathActivity::class.java.name, next.component?.className)
            assertEquals(AVCRedirectType.APP, next.getSerializableExtra("REDIRECT_TYPE_EXTRA"))
            assertEquals("com.selvoro.muuandroidv1", next.getStringExtra("REDIRECT_PATH_EXTRA"))
            // Building the screen from the very intent the dispatch started checks that its extras
            // are enough to render the message.
            val screen = Robolectric.buildActivity(AVCDeathActivity::class.java, next).setup().get()
            assertEquals("Uma nova versão está disponível.", screen.findViewById<TextView>(R.id.avcDeathMessage1).text.toString())
        } finally {
            endOfLife.stop()
        }
    }

    /**
     * Each pass advances Robolectric's main-looper clock by 100 ms so delayed posts run, sleeps so
     * background threads can deliver, then takes the next started activity. nextStartedActivity
     * removes the intent it returns, so repeated calls see new launches only. Gives up after 20
     * seconds with an AssertionError instead of returning null.
     */
    private fun waitForNext(activity: android.app.Activity): android.content.Intent {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            shadowOf(activity).nextStartedActivity?.let { return it }
        }
        throw AssertionError("the dispatch opened no screen")
    }
}
