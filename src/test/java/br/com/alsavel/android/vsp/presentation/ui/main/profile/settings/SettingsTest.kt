/*
 * Checks the quality row on the profile tab of MainActivity. The stored playback quality must show
 * as its summary, and a tap must start PlaybackQualitySettingsActivity. One OlderApiServer is
 * shared by every test in the class; @BeforeClass starts it and points OlderHosts at it, and
 * @AfterClass clears and stops it. Any state a test leaves on the server is therefore seen by the
 * next. Before the activity is built, the tutorial flag and the quality are stored so the screen
 * opens as for a returning user.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile.settings

import android.os.Looper
import android.view.View
import android.widget.TextView
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.data.manager.playbackQuality.PlaybackQualityManager
import br.com.alsavel.android.vsp.domain.playbackQuality.PlaybackQuality
import br.com.alsavel.android.vsp.presentation.OlderHosts
import br.com.alsavel.android.vsp.presentation.OutsideServices
import br.com.alsavel.android.vsp.presentation.ui.main.MainActivity
import br.com.alsavel.android.vsp.presentation.ui.playbackquality.PlaybackQualitySettingsActivity
import br.com.alsavel.android.vsp.presentation.ui.tutorial.TutorialUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.older.OlderApiServer
import java.time.Duration

/** The profile's settings, on the older version's main screen as its start opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [OutsideServices.PlayServices::class, OutsideServices.NoAdServer::class],
    instrumentedPackages = ["com.google.android.gms.common", "com.google.android.gms.ads"]
)
class SettingsTest {

    companion object {
        private lateinit var server: OlderApiServer

        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            server = OlderApiServer.start(OlderApiServer.DEFAULT_ACCOUNTS)
            OlderHosts.point(server)
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() {
            OlderHosts.clear()
            server.stop()
        }
    }

    @Test
    fun theQualityRowShowsTheStoredQualityAndOpensItsScreen() {
        val app = RuntimeEnvironment.getApplication()
        // A returning user who chose the medium quality before.
        TutorialUtils.sharedInstance(app).setIsNotFirstTime()
        PlaybackQualityManager(app).savePlaybackQuality(PlaybackQuality._480P)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.profile

        // _480P must show as "Média". The safe calls let the wait run while the row is not
        // inflated yet.
        waitUntil { main.findViewById<TextView>(R.id.bandwidthSummaryText)?.text?.toString() == "Média" }
        // Empties the started-activity queue so that only the row's click is read afterwards.
        while (shadowOf(main).nextStartedActivity != null) continue
        main.findViewById<View>(R.id.bandwidthContainer).performClick()
        var opened: String? = null
        // Keeps the first class name seen, because each nextStartedActivity call consumes an
        // intent.
        waitUntil { opened = opened ?: shadowOf(main).nextStartedActivity?.component?.className; opened != null }
        assertEquals(PlaybackQualitySettingsActivity::class.java.name, opened)
    }

    /** Background work and its posts to the main thread, for up to ten seconds. */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // The deadline is checked before idling, so a condition that never holds throws
            // IllegalStateException with "timed out" rather than letting the test go on.
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }
}
