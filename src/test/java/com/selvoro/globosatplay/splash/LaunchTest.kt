/*
 * Launches SplashActivityApp as the system would, from the launcher intent or a browsable VIEW
 * link, after checking that the manifest resolves the intent to it. It then records the next
 * activity started or a dialog shown. A stored version code steers the launch to one screen or
 * another, or to a dialog whose negative button continues to the main screen. Links open a video,
 * a channel and the EPG. The companion starts a content server whose URL goes into
 * Builder.SERVER_URL_PROPERTY and routes HTTP through a local REST server as a proxy. The
 * remote-configuration test stops the content server and restarts it in finally, so later tests
 * find it again.
 */
package com.selvoro.globosatplay.splash

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.selvoro.globosatplay.avc.critical.AVCCriticalActivity
import com.selvoro.globosatplay.avc.death.AVCDeathActivity
import com.selvoro.globosatplay.injector.epg.EpgFragmentApp
import com.selvoro.globosatplay.injector.splash.SplashActivityApp
import com.selvoro.globosatplay.jarvis.apollo.Builder
import com.selvoro.globosatplay.main.MainActivity
import com.selvoro.globosatplay.onboarding.manager.OnboardingManager
import com.selvoro.globosatplay.remoteconfig.RemoteConfigManager
import com.selvoro.globosatplay.remoteconfig.models.LiveRemoteConfig
import com.selvoro.globosatplay.video.view.VideoActivity
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.content.ContentStandIn
import standin.rest.RestStandIns

/**
 * The launch from the manifest's launcher: the version check's outcomes, deep links and a remote
 * configuration that fails.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    /**
     * Evaluated for each test instance, before any launch, so each test's application starts from
     * this state.
     */
    private val app = RuntimeEnvironment.getApplication().also {
        // a later start: the onboarding was shown on the first; the system starts the content provider
        OnboardingManager.getInstance(it).setHasShownOnboarding(true)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /**
     * Launches a build with [versionCode] (or the app's own) as the system does: from its launcher,
     * or for [link] a VIEW link from outside (a browser), to the activity that the manifest's filters give.
     */
    private fun launch(versionCode: Int? = null, link: String? = null): Intent? {
        // The version code is written with commit, which saves synchronously, before the splash is
        // built; a null versionCode leaves the stored value as it was.
        versionCode?.let {
            app.getSharedPreferences(app.getString(R.string.shared_preference_key), 0).edit()
                .putInt(app.getString(R.string.shared_preference_app_version_code), it).commit()
        }
        // CATEGORY_BROWSABLE makes the VIEW intent match only filters that accept links coming
        // from a browser.
        val intent = link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)).addCategory(Intent.CATEGORY_BROWSABLE) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The manifest must route the intent to SplashActivityApp; otherwise the launch fails
        // here, before any activity is built.
        val resolved = app.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.name
        assertEquals(SplashActivityApp::class.java.name, resolved)
        Robolectric.buildActivity(SplashActivityApp::class.java, intent).setup()
        var started: Intent? = null
        // Waits up to 20 s for a started activity or a showing dialog. The intent is kept once
        // seen because nextStartedActivity removes it from the queue, and takeIf turns false into
        // null so that settle keeps polling.
        settle {
            started = started ?: shadowOf(app).nextStartedActivity
            (started != null || ShadowDialog.getLatestDialog()?.isShowing == true).takeIf { it }
        }
        return started
    }

    @Test
    fun versionCheckOffersTheUpdateOrSendsToTheCriticalOrEndOfLifeScreen() {
        // Each launch stores its version code first; 140 and 170 each end on a different screen,
        // while 190 shows a dialog and starts nothing.
        assertEquals(AVCDeathActivity::class.java.name, launch(versionCode = 140)!!.component!!.className)
        assertEquals(AVCCriticalActivity::class.java.name, launch(versionCode = 170)!!.component!!.className)

        launch(versionCode = 190)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // launch returned null for the dialog, so a new settle waits for the activity started
        // after the negative button.
        assertEquals(MainActivity::class.java.name, settle { shadowOf(app).nextStartedActivity }!!.component!!.className)
    }

    @Test
    fun linksFromOutsideOpenTheVideoTheChannelAndTheEpg() {
        // An https link under /v/ reaches VideoActivity with the id as its extra; the app's own
        // scheme with a slug reaches MainActivity's channel extra.
        val video = launch(link = "https://channels.example/v/7001")!!
        assertEquals(VideoActivity::class.java.name, video.component!!.className)
        assertEquals("7001", video.getStringExtra(VideoActivity.VIDEO_ID_EXTRA))
        assertEquals("canal-um", launch(link = "AlsavelPlayApp://canal-um")!!.getStringExtra(MainActivity.CHANNEL_SLUG_EXTRA))

        // launch returns the intent the splash started; building MainActivity from it shows
        // whether that intent leads to the EPG fragment in R.id.content.
        val main = Robolectric.buildActivity(MainActivity::class.java, launch(link = "AlsavelPlayApp://programacao")).setup().get()
        assertTrue(settle { main.supportFragmentManager.findFragmentById(R.id.content) as? EpgFragmentApp } != null)
    }

    /**
     * A launch whose remote configuration can't be fetched (the content API gone after the app's
     * start) goes on to the main screen; the app keeps the configuration's defaults.
     */
    @Test
    fun aLaunchWhoseRemoteConfigurationFailsGoesOnWithTheDefaults() {
        // content is the companion's shared server, so stopping it here affects the whole class
        // until finally restarts it.
        content.stop()
        try {
            assertEquals(MainActivity::class.java.name, launch()!!.component!!.className)
            assertEquals(LiveRemoteConfig(true, 600000.0), RemoteConfigManager.instance.getLiveRemoteConfig())
            assertEquals("canal-off", RemoteConfigManager.instance.getChannelList().first().slug)
        } finally {
            // the next tests' app starts read the content API's new address
            System.setProperty(Builder.SERVER_URL_PROPERTY, content.start())
        }
    }

    /**
     * Calls until until it returns non-null, advancing the main looper 100 ms and sleeping 10 ms
     * each round, for up to 20 s. On timeout it returns null, which the callers' !! or assertions
     * turn into a failure.
     */
    private fun <T> settle(until: () -> T?): T? {
        val end = System.currentTimeMillis() + 20_000
        var value = until()
        while (value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
            value = until()
        }
        return value
    }

    companion object {
        /**
         * Shared by every test of the class and started once in startStandIns.
         */
        private val content = ContentStandIn(ContentStandIn.DEFAULT_CATALOG)
        private val rest = RestStandIns(RestStandIns.DEFAULT_SERVICES, RestStandIns.DEFAULT_CATALOG)

        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            System.setProperty(Builder.SERVER_URL_PROPERTY, content.start())
            System.setProperty("http.proxyHost", "127.0.0.1")
            // The port is whatever follows the last colon of the URL that start returns.
            System.setProperty("http.proxyPort", rest.start().substringAfterLast(':'))
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() {
            content.stop()
            rest.stop()
            // All three properties are cleared so that nothing run later reaches these stopped
            // servers.
            listOf(Builder.SERVER_URL_PROPERTY, "http.proxyHost", "http.proxyPort").forEach { System.clearProperty(it) }
        }
    }
}
