/*
 * Exercises ErrorReportActivity under Robolectric against a local OlderApiServer, which keeps each
 * report posted to it. Setup points the api, webhook and ip URL properties at that server,
 * initialises the player and GaManager, and signs a device in before any activity is built;
 * teardown clears the same three properties. One test sends the form with a bad and then a good
 * email and reads server.reports(); the others check that a spinner selection made without an item
 * view is kept and that a recreated activity holds exactly one ErrorReportFragment.
 */
package br.com.alsavel.android.vsp.presentation.ui.errorreport

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.data.manager.analytics.GaManager
import br.com.alsavel.android.vsp.presentation.OlderHosts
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.older.OlderApiServer

@RunWith(RobolectricTestRunner::class)
class ErrorReportTest {

    private lateinit var server: OlderApiServer

    @Before
    fun startServer() {
        server = OlderApiServer.start(OlderApiServer.DEFAULT_ACCOUNTS)
        // The api URL has no trailing slash, while webhook and ip get one below.
        System.setProperty("older.api.url", server.url())
        System.setProperty("older.webhook.url", server.url() + "/")
        System.setProperty("older.ip.url", server.url() + "/")
        // What the older Application sets up before any screen.
        val app = RuntimeEnvironment.getApplication()
        io.meltaria.player.Player.initialize(app)
        GaManager.initialize(app, "UA-OLDER", "UA-UNIFIED")
        // Ana, signed in on this device
        OlderHosts.signIn("device-ana")
    }

    @After
    fun stopServer() {
        System.clearProperty("older.api.url")
        System.clearProperty("older.webhook.url")
        System.clearProperty("older.ip.url")
        server.stop()
    }

    @Test
    fun aReportWithABadEmailIsRefusedAndAGoodOneReachesTheWebhookWithTheSignedInAccount() {
        val activity = Robolectric.buildActivity(ErrorReportActivity::class.java).setup().get()
        val email = activity.findViewById<EditText>(R.id.reportEmail)
        // the form starts with the signed-in profile's email
        waitFor { email.text.toString() == "ana@mail.example" }
        activity.findViewById<EditText>(R.id.reportMessage).setText("The live channel stops every minute.")
        // Robolectric's spinner reports a selection with no item view, which the colouring
        // listener does not take: the subject is chosen while that listener is off.
        val subject = activity.findViewById<Spinner>(R.id.reportSubject)
        val colouring = subject.onItemSelectedListener
        subject.onItemSelectedListener = null
        subject.setSelection(3)
        // Putting the listener back means later real selections are still coloured; only this one
        // programmatic selection skips it.
        subject.onItemSelectedListener = colouring

        email.setText("ana.example.com")
        activity.findViewById<View>(R.id.reportSend).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("E-mail inválido.", ShadowToast.getTextOfLatestToast())
        // The invalid address is refused on the device: the server has received no report.
        assertTrue(server.reports().isEmpty())

        email.setText("ana@example.com")
        activity.findViewById<View>(R.id.reportSend).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // single() fails on zero or on several reports, which also shows the refused attempt sent
        // nothing.
        val report = server.reports().single()
        assertEquals("ana@example.com", report["email"])
        assertEquals("The live channel stops every minute.", report["message"])
        // These fields were never typed into the form; they reach the report from the signed-in
        // account and the server's data.
        assertEquals("127.0.0.1", report["ip"])
        assertEquals("ue-1", report["profile_ueid"])
        assertEquals("Cabo Sul", report["authorizer"])
        // the version that the older version's manifest gives
        assertEquals("5.3.0", report["app_version"])
    }

    @Test
    fun aSubjectChosenBeforeItsRowIsDrawnIsKept() {
        val activity = Robolectric.buildActivity(ErrorReportActivity::class.java).setup().get()
        val subject = activity.findViewById<Spinner>(R.id.reportSubject)
        // The selection comes with no item view, as after a restored state.
        subject.setSelection(3)
        // Here the colouring listener stays attached, so idle() runs its callback for a selection
        // with no item view, and the selection must survive that.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, subject.selectedItemPosition)
    }

    @Test
    fun aTurnedScreenShowsTheFormOnce() {
        val controller = Robolectric.buildActivity(ErrorReportActivity::class.java).setup()
        // recreate destroys and rebuilds the activity as a rotation does; a count of 1 means the
        // restored fragment is not added a second time.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<ErrorReportFragment>().size)
    }

    /**
     * Unlike the other classes' waits, this one throws IllegalStateException after ten seconds,
     * and idle() runs only tasks already due without advancing the clock.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
