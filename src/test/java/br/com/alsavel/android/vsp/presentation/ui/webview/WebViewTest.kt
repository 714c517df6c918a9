/*
 * Checks that the Navigator's use-terms and privacy-policy navigations each start an activity. It
 * builds WebViewActivity from the started intent and expects its WebView to load the URL held in
 * the matching string resource, with JavaScript enabled.
 */
package br.com.alsavel.android.vsp.presentation.ui.webview

import android.app.Activity
import android.webkit.WebView
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewTest {

    @Test
    fun theUseTermsAndThePrivacyPolicyOpenInTheWebPage() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val navigator = Navigator(caller)

        // Each pair joins a navigation method reference to the string resource holding its
        // expected URL, so one loop runs the same checks for both pages.
        val pages = listOf(navigator::navigateUseTerms to R.string.use_terms_url,
                navigator::navigatePrivacyPolicy to R.string.privacy_policy_url)
        for ((navigate, page) in pages) {
            navigate()
            // nextStartedActivity takes the intent off the shadow's queue of started activities,
            // so each pass reads the one started by its own navigate() call.
            val intent = shadowOf(caller).nextStartedActivity
            val screen = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
            val webView = screen.findViewById<WebView>(R.id.webview)
            assertEquals(caller.getString(page), shadowOf(webView).lastLoadedUrl)
            assertTrue(webView.settings.javaScriptEnabled)
        }
    }
}
