/*
 * Checks the help screen and the FAQ it opens, with Firebase tracking and the help documents
 * injected first. The first test follows the help-centre tap into the FAQ by building it from the
 * intent that was started, inspects its sections, then checks the contact tap. The second opens
 * the FAQ on a device reporting Wi-Fi and reads back the analytics dimension the screen recorded.
 */
package com.selvoro.globosatplay.account.help

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import com.selvoro.globosatplay.account.R
import com.selvoro.globosatplay.account.infodocs.InfoDocsInjection
import com.selvoro.globosatplay.analytics.FirebaseTracker
import com.selvoro.globosatplay.analytics.dimension.repository.MemoryDimensionRepository
import com.selvoro.globosatplay.contact_us.view.ContactUsActivity
import com.selvoro.globosatplay.main.faq.AlsavelInfoDocs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class HelpTest {

    @Test
    fun helpOpensTheFaqFromTheHelpDocumentsAndTheContactForm() {
        // what the app's start sets up
        FirebaseTracker.init(RuntimeEnvironment.getApplication())
        InfoDocsInjection.inject(AlsavelInfoDocs())
        val help = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        // signed out: no chat
        assertEquals(View.GONE, help.findViewById<TextView>(R.id.startChatButton).visibility)

        help.findViewById<TextView>(R.id.helpCenterButton).performClick()
        val intent = shadowOf(help).nextStartedActivity
        assertEquals("com.selvoro.globosatplay.account.help.faq.view.FaqActivity", intent.component?.className)
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        val faq = Robolectric.buildActivity(screen, intent).setup().get()
        val sections = faq.findViewById<LinearLayout>(R.id.container)
        // The test expects six children, with a section title view at index 0 and, at index 1, a
        // LinearLayout whose first child holds the question text.
        assertEquals(6, sections.childCount)
        assertEquals("Sobre o app", sections.getChildAt(0).findViewById<TextView>(R.id.title).text.toString())
        assertEquals("O que é o app?", ((sections.getChildAt(1) as LinearLayout).getChildAt(0) as TextView).text.toString())

        help.findViewById<TextView>(R.id.contactUsButton).performClick()
        assertEquals(ContactUsActivity::class.java.name, shadowOf(help).nextStartedActivity.component?.className)
    }

    @Test
    fun theFaqIsReportedWithTheDevicesConnection() {
        FirebaseTracker.init(RuntimeEnvironment.getApplication())
        InfoDocsInjection.inject(AlsavelInfoDocs())
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Gives the active network Wi-Fi transport, the value the FAQ screen is expected to
        // report.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })

        @Suppress("UNCHECKED_CAST")
        val faq = Class.forName("com.selvoro.globosatplay.account.help.faq.view.FaqActivity") as Class<Activity>
        Robolectric.buildActivity(faq).setup()
        // The in-memory repository keeps what was tracked, so the value stored under key 90 is
        // read back directly.
        assertEquals(listOf("wifi"), MemoryDimensionRepository.get(listOf("90")).map { it.value })
    }
}
