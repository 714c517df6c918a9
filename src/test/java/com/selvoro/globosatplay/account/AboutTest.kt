/*
 * Opens the About screen and follows each of its entries. The version and licence screens are
 * built from the intents their entries start, and their texts are checked. The terms and privacy
 * entries must start the web view screen with the page address in `URL_EXTRA`.
 */
package com.selvoro.globosatplay.account

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.selvoro.globosatplay.account.about.AboutActivity
import com.selvoro.globosatplay.account.about.license.LicenseActivity
import com.selvoro.globosatplay.account.about.version.VersionActivity
import com.selvoro.globosatplay.analytics.FirebaseTracker
import com.selvoro.globosatplay.core.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutTest {

    @Test
    fun aboutOpensTheVersionTheLicencesAndTheTermsAndPrivacyPages() {
        FirebaseTracker.init(RuntimeEnvironment.getApplication())
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()

        val version = open(about, R.id.version, VersionActivity::class.java)
        // The version text only has to begin with "v".
        assertTrue(version.findViewById<TextView>(R.id.version).text.startsWith("v"))
        val licence = open(about, R.id.license, LicenseActivity::class.java)
        assertTrue(licence.findViewById<TextView>(R.id.licenseText).text.contains("Retrofit"))

        about.findViewById<TextView>(R.id.useTerms).performClick()
        val terms = shadowOf(about).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, terms.component?.className)
        // The terms address must equal the string resource exactly, while the privacy address only
        // has to contain "privacy".
        assertEquals(about.getString(R.string.use_terms_url), terms.getStringExtra("URL_EXTRA"))
        about.findViewById<TextView>(R.id.privacyPolicy).performClick()
        assertTrue(shadowOf(about).nextStartedActivity.getStringExtra("URL_EXTRA")!!.contains("privacy"))
    }

    /**
     * Clicks the entry, requires the started intent to name the expected screen, and builds that
     * screen from the same intent so it receives its extras.
     */
    private fun open(from: Activity, id: Int, screen: Class<out Activity>): Activity {
        from.findViewById<TextView>(id).performClick()
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent.component?.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }
}
