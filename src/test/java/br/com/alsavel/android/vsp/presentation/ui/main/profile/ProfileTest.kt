/*
 * Tests the profile's lists and avatar against a local OlderApiServer started with the default
 * accounts. The three list tests go through openList. It points the app at the server via system
 * properties, sets up the database and analytics, signs in device-ana and waits for a UX sync on
 * the worker thread. Then a Navigator on a bare host activity starts UXTrackActivity with the
 * intent it produced. The avatar test instead builds MainActivity, switches to the profile tab and
 * follows the intent that the avatar's click starts. @After clears OlderHosts and then stops this
 * test's server and worker.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.data.db.RoomDB
import br.com.alsavel.android.vsp.data.manager.analytics.GaManager
import br.com.alsavel.android.vsp.domain.ux.fetch.FetchUXCallback
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.OlderHosts
import br.com.alsavel.android.vsp.presentation.OutsideServices
import br.com.alsavel.android.vsp.presentation.factory.domain.ux.FetchUXFactory
import br.com.alsavel.android.vsp.presentation.ui.main.MainActivity
import br.com.alsavel.android.vsp.presentation.ui.main.profile.ux.UXTrackActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private val server = OlderApiServer.start(OlderApiServer.DEFAULT_ACCOUNTS)
    private val worker = Executors.newSingleThreadExecutor()

    @After
    fun stop() {
        OlderHosts.clear()
        server.stop()
        worker.shutdown()
    }

    @Test
    fun theFavouritesListOpensFromTheProfileWithItsEmptyState() {
        // Ana's favourites are empty.
        val list = openList { it.navigateFavorite() }
        // The text is compared with the string resource itself rather than a literal.
        val emptyState = list.findViewById<TextView>(R.id.emptyState)
        waitUntil { emptyState.visibility == View.VISIBLE }
        assertEquals(list.getString(R.string.ux_favorite_empty_state), emptyState.text.toString())
    }

    @Test
    fun theHistoryListShowsThePublishedEpisodeWatchedWithItsProgramme() {
        // Ana watched two episodes; the second is no longer published.
        val list = openList { it.navigateHistory() }
        val episodes = list.findViewById<RecyclerView>(R.id.recyclerview)
        waitUntil { episodes.childCount > 0 }
        assertEquals(1, episodes.childCount)
        assertEquals("Novela das Seis", episodes.getChildAt(0).findViewById<TextView>(R.id.thumbTitle).text.toString())
        val episode = episodes.getChildAt(0).findViewById<TextView>(R.id.thumbDescription).text.toString()
        // Only the end of the description is checked, so any prefix the row puts before the
        // episode name is allowed; the message argument prints the actual text on failure.
        assertTrue(episode, episode.endsWith("Episódio 1"))
    }

    @Test
    fun theWatchLaterListShowsTheTitleKeptForLater() {
        val list = openList { it.navigateLater() }
        val titles = list.findViewById<RecyclerView>(R.id.recyclerview)
        waitUntil { titles.childCount == 1 }
        // The title is read from the card image's contentDescription, the only text the test takes
        // from this row.
        assertEquals("Filme Três", titles.getChildAt(0).findViewById<ImageView>(R.id.cardImage).contentDescription)
    }

    /**
     * Only this test builds MainActivity, and only it shadows Play Services and the ad server and
     * instruments their packages.
     */
    @Test
    @Config(
        shadows = [OutsideServices.PlayServices::class, OutsideServices.NoAdServer::class],
        instrumentedPackages = ["com.google.android.gms.common", "com.google.android.gms.ads"]
    )
    fun aTapOnTheAvatarOpensTheAvatarScreenWithTheSignedInUsersAvatar() {
        OlderHosts.point(server)
        // Here signIn must report success, while openList ignores its result.
        assertTrue(OlderHosts.signIn("device-ana"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting selectedItemId selects the profile item as a tap would, switching the tab.
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.profile
        // The signed-in user's box holds the avatar.
        waitUntil { main.findViewById<View>(R.id.avatar) != null }

        // Drains the intents started while the screen was set up, so the next one read comes from
        // the avatar's click.
        while (shadowOf(main).nextStartedActivity != null) continue
        main.findViewById<View>(R.id.avatar).performClick()
        var opened: Intent? = null
        // The first intent found is kept, because each nextStartedActivity call takes an intent
        // off the queue.
        waitUntil { opened = opened ?: shadowOf(main).nextStartedActivity; opened != null }
        assertEquals(AvatarActivity::class.java.name, opened!!.component!!.className)
        // The captured intent is handed to the new activity, so it gets the extras the profile
        // screen sent.
        val screen = Robolectric.buildActivity(AvatarActivity::class.java, opened).setup().get()
        val avatar = screen.findViewById<ImageView>(R.id.avatar)
        // The image loads asynchronously, so the drawable is awaited. isFinishing being false
        // shows that the screen stayed open with that intent.
        waitUntil { avatar.drawable != null }
        assertNotNull(avatar.drawable)
        assertFalse(screen.isFinishing)
    }

    /**
     * Signs Ana in and syncs her lists as the older version's start does, then opens one of her
     * lists as the profile's rows do from the screen that holds them.
     */
    private fun openList(navigate: (Navigator) -> Unit): Activity {
        // The app reads these three URLs from system properties; the metadata one gets a trailing
        // slash, the others take the bare server URL.
        System.setProperty("older.api.url", server.url())
        System.setProperty("older.ux.url", server.url())
        System.setProperty("older.metadata.url", server.url() + "/")
        val app = RuntimeEnvironment.getApplication()
        // What the older version's Application starts for these screens.
        RoomDB.init(app)
        GaManager.initialize(app, app.getString(R.string.GA_UA), app.getString(R.string.GA_UA_UNIFIED))
        // Its result is not checked here, and the sync below passes a fixed token rather than one
        // taken from the sign-in.
        OlderHosts.signIn("device-ana")
        // The callback counts down on the worker. await gives up after ten seconds without
        // failing, so a missing sync only shows in the list assertions.
        val synced = CountDownLatch(1)
        worker.submit { FetchUXFactory.create(app).with("token-ana", object : FetchUXCallback {
            override fun onFetchUX() = synced.countDown()
        }).execute() }
        synced.await(10, TimeUnit.SECONDS)

        // The bare Activity only records the intent the Navigator starts. That intent then builds
        // UXTrackActivity, so the list screen gets the same extras a profile row would send.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        navigate(Navigator(host))
        return Robolectric.buildActivity(UXTrackActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /** Background work and its posts to the main thread, for up to ten seconds. */
    private fun waitUntil(condition: () -> Boolean) {
        // Timing out here does not throw: the loop just ends and the following assertions fail
        // instead.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }
}
