/*
 * Drives the consent banner against the REST server started in the test. A first banner becomes
 * visible once its text arrives, and a click on its button hides it at once. A second banner
 * created afterwards loads its text yet stays gone. settle bridges the banner's background fetch
 * and Robolectric's paused main looper by polling.
 */
package com.selvoro.nativesdk

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.selvoro.nativesdk.core.di.LGPDBannerSDK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.rest.RestStandIns

@RunWith(RobolectricTestRunner::class)
class LGPDBannerTest {

    private val server = RestStandIns(RestStandIns.DEFAULT_SERVICES, RestStandIns.DEFAULT_CATALOG)

    @After
    fun stop() = server.stop()

    @Test
    fun showsUntilAcceptedAndStaysGoneAfter() {
        // The server's base URL goes into the system property before init, so the SDK is set up
        // against it.
        System.setProperty(LGPDBannerSDK.BASE_URL_PROPERTY, server.start())
        LGPDBannerSDK.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = LinearLayout(activity)
        activity.setContentView(root)

        val banner = LGPDBanner(activity, null).also { root.addView(it) }
        settle { banner.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(true, banner.findViewById<TextView>(R.id.native_lgpd_banner_text).text.contains("cookies"))

        banner.findViewById<Button>(R.id.native_lgpd_banner_button).performClick()
        // Hiding happens during the click itself, so no settle is needed here.
        assertEquals(View.GONE, banner.visibility)

        val next = LGPDBanner(activity, null).also { root.addView(it) }
        // The wait is on text rather than visibility, because this banner never becomes visible;
        // non-empty text is the sign that its fetch has answered.
        settle { next.findViewById<TextView>(R.id.native_lgpd_banner_text).text.isNotEmpty() }
        assertEquals(true, next.findViewById<TextView>(R.id.native_lgpd_banner_text).text.isNotEmpty())
        assertEquals(View.GONE, next.visibility)
    }

    // the fetch runs off the main thread; its answer is delivered on the main looper
    private fun settle(done: () -> Boolean) {
        // Gives up after 10 s without failing, and the assertion after each call then reports the
        // actual state. With 20 ms sleeps, that is at most about 500 polls.
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }
}
