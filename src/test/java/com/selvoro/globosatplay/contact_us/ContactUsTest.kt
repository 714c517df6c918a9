/*
 * Exercises ContactUsActivity's form against a RestStandIns server whose URL is set as
 * ContactUsServiceImpl's base URL before each test. fill opens a fresh activity, types the email
 * and message, picks a subject, clicks send and idles the main looper; settle then polls for the
 * asynchronous answer. The first test sends two invalid forms and one valid form, and checks what
 * reached the server under /hooks/catch/. The second opens the form from HelpActivity at sw600dp
 * and checks that the subject list survives recreation.
 */
package com.selvoro.globosatplay.contact_us

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import com.selvoro.globosatplay.account.help.HelpActivity
import com.selvoro.globosatplay.analytics.FirebaseTracker
import com.selvoro.globosatplay.contact_us.service.ContactUsServiceImpl
import com.selvoro.globosatplay.contact_us.view.ContactUsActivity
import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.Scale
import com.selvoro.globosatplay.remoteconfig.RemoteConfigEnvironment
import com.selvoro.globosatplay.remoteconfig.RemoteConfigManager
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
import org.robolectric.shadows.ShadowDialog
import standin.rest.RestStandIns

@RunWith(RobolectricTestRunner::class)
class ContactUsTest {

    /**
     * JUnit makes a new test instance per test method, so each test starts and stops its own
     * server.
     */
    private val server = RestStandIns(RestStandIns.DEFAULT_SERVICES, RestStandIns.DEFAULT_CATALOG)

    @Before
    fun start() {
        System.setProperty(ContactUsServiceImpl.BASE_URL_PROPERTY, server.start())
        // what the app's start sets up for this screen
        Jarvis.init(tenant = "YOUR_JARVIS_APP_ID", isTablet = false, scale = Scale.MDPI, versionName = "6.7.1")
        RemoteConfigManager.init(RemoteConfigEnvironment.PROD)
        FirebaseTracker.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() = server.stop()

    @Test
    fun theFormReachesTheWebhookOnlyWhenEveryFieldIsValid() {
        // "ana@" is a malformed address and a message of spaces counts as blank. Each must leave a
        // dialog showing and the activity not finishing.
        for (refused in listOf(fill("ana@", 1, "O vídeo não carrega"), fill("ana@exemplo.com.br", 1, "   "))) {
            // fill dismisses the previous dialog first, so a dialog left over from an earlier form
            // cannot pass this check.
            assertTrue(ShadowDialog.getLatestDialog().isShowing && !refused.isFinishing)
        }
        // Neither refused form may have posted anything.
        assertEquals(emptyList<String>(), server.received("/hooks/catch/"))

        val sent = fill("ana@exemplo.com.br", 1, "O vídeo não carrega")
        // Finishing marks a successful send. settle returns after 10 seconds either way, and the
        // asserts below then fail if the activity did not finish.
        settle { sent.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(sent).resultCode)
        // single() also fails when more than one post arrived.
        val body = server.received("/hooks/catch/").single()
        // The body doubles as the assertion message, so a failure prints what was sent.
        assertTrue(body, body.contains("ana@exemplo.com.br") && body.contains("O vídeo não carrega"))
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun theFormInTheTabletsHelpPaneStillShowsItsSubjectsAfterTheScreenTurns() {
        val help = Robolectric.buildActivity(HelpActivity::class.java).setup()
        help.get().findViewById<View>(R.id.contactUsButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The subject count is taken once the help pane has added the form and compared after
        // recreate.
        val subjects = help.get().findViewById<Spinner>(R.id.subjectSpinner).adapter.count

        help.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // With adapter?. a missing adapter yields null, which fails the comparison instead of
        // throwing.
        assertEquals(subjects, help.get().findViewById<Spinner>(R.id.subjectSpinner).adapter?.count)
    }

    /**
     * Dismisses the latest dialog first; the nullable cast covers the first call, when no dialog
     * has been shown yet. It then fills a new activity and clicks send, idling the looper before
     * and after the click.
     */
    private fun fill(email: String, subject: Int, message: String): Activity {
        (ShadowDialog.getLatestDialog() as Dialog?)?.dismiss()
        val activity = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.emailEditText).setText(email)
        activity.findViewById<EditText>(R.id.messageEditText).setText(message)
        // setSelection with animate false selects the subject at once; the idle after it runs
        // pending main-thread work before send is clicked.
        activity.findViewById<Spinner>(R.id.subjectSpinner).setSelection(subject, false)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<Button>(R.id.sendButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    // the post runs off the main thread; its answer is delivered on the main looper
    private fun settle(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            // Checked after each idle, so the wait ends as soon as the answer has been handled.
            if (done()) return
            Thread.sleep(20)
        }
    }
}
