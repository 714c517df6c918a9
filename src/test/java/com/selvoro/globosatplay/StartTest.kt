package com.selvoro.globosatplay

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.icu.util.Calendar
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.startup.InitializationProvider
import androidx.viewpager.widget.ViewPager
import com.selvoro.globosatplay.account.AccountFragment
import com.selvoro.globosatplay.channel.channellistview.ChannelListFragment
import com.selvoro.globosatplay.explore.view.ExploreFragment
import com.selvoro.globosatplay.injector.onboarding.OnboardingActivityApp
import com.selvoro.globosatplay.injector.splash.SplashActivityApp
import com.selvoro.globosatplay.jarvis.apollo.Builder
import com.selvoro.globosatplay.live.view.LiveFragment
import com.selvoro.globosatplay.main.MainActivity
import com.selvoro.globosatplay.main.PaddingLessBottomNavigation
import com.selvoro.globosatplay.search.view.SearchFragment
import com.selvoro.horizonclient.config.HorizonEnvironment
import com.selvoro.nativesdk.core.di.LGPDBannerSDK
import com.squareup.picasso.PicassoProvider
import java.io.File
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import standin.content.ContentStandIn
import standin.rest.RestStandIns

/**
 * The program's start as its users meet it on the day they install it: the manifest's Application
 * and launcher against the stand-ins, splash, onboarding (skipped), the main screen and its five
 * tabs. After each step it prints the screen and the texts it shows and saves a picture of it in
 * target/start. Run alone with `mvn -B test -Dtest=StartTest`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    private val app = RuntimeEnvironment.getApplication()
    private var step = 0

    @Test
    fun startsThroughSplashAndOnboardingToMainAndOpensEachTab() {
        // installed today, by the device's clock: the app's first run; the system starts the
        // manifest's content providers
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).firstInstallTime = Calendar.getInstance().timeInMillis
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // frames (and the spinners' endless animations) follow the clock, as on a device
        ShadowChoreographer.setPaused(true)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivityApp::class.java, launcher).setup().get()
        show(splash)

        var next = settle { shadowOf(app).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        Robolectric.buildActivity(MainActivity::class.java, next).setup()
        next = settle { shadowOf(app).nextStartedActivity }
        assertEquals(OnboardingActivityApp::class.java.name, next!!.component!!.className)
        val onboarding = Robolectric.buildActivity(OnboardingActivityApp::class.java, next).setup().get()
        val pages = onboarding.findViewById<ViewPager>(R.id.onboardingViewPager)
        for (page in 0 until pages.adapter!!.count) {
            pages.currentItem = page
            settle { true }
            show(onboarding)
        }
        onboarding.findViewById<View>(R.id.skipLoginButton).performClick()

        next = settle { shadowOf(app).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val navigation = main.findViewById<PaddingLessBottomNavigation>(R.id.navigation)
        assertTrue(tab(main, LiveFragment::class.java))
        show(main)
        for ((item, fragment) in listOf(
            R.id.navigation_explore to ExploreFragment::class.java,
            R.id.navigation_search to SearchFragment::class.java,
            R.id.navigation_channels_list to ChannelListFragment::class.java,
            R.id.navigation_account to AccountFragment::class.java,
            R.id.navigation_live to LiveFragment::class.java,
        )) {
            navigation.selectedItemId = item
            assertTrue(fragment.simpleName, tab(main, fragment))
            show(main)
        }

        // the next start skips the onboarding
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(tab(again, LiveFragment::class.java))
    }

    /** Waits (the clock moving) until the fragment shown in the main screen is [type] and shows a text. */
    private fun tab(main: AppCompatActivity, type: Class<*>) = settle {
        main.supportFragmentManager.findFragmentById(R.id.content)?.takeIf { type.isInstance(it) && texts(main.window.decorView).isNotEmpty() }
    } != null

    private fun <T> settle(until: () -> T?): T? {
        val end = System.currentTimeMillis() + 20_000
        var value = until()
        while (value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
            value = until()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return value
    }

    /** Prints the screen and the texts of its visible views, and saves its picture. */
    private fun show(activity: Activity) {
        val content = (activity as? AppCompatActivity)?.supportFragmentManager?.findFragmentById(R.id.content)
        val name = activity.javaClass.simpleName + (content?.let { " / " + it.javaClass.simpleName } ?: "")
        println("== ${++step}. $name\n   " + texts(activity.window.decorView).joinToString(" | "))
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(decor.width, 1), maxOf(decor.height, 1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val file = File("target/start/%02d-%s.png".format(step, name.replace(" / ", "-")))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private val content = ContentStandIn(ContentStandIn.DEFAULT_CATALOG)
        private val rest = RestStandIns(RestStandIns.DEFAULT_SERVICES, RestStandIns.DEFAULT_CATALOG)

        /** Before the Application starts: the hosts that the app names point at the stand-ins. */
        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            System.setProperty(Builder.SERVER_URL_PROPERTY, content.start())
            val url = rest.start()
            System.setProperty("http.proxyHost", "127.0.0.1")
            System.setProperty("http.proxyPort", url.substringAfterLast(':'))
            System.setProperty(LGPDBannerSDK.BASE_URL_PROPERTY, url)
            System.setProperty(HorizonEnvironment.ENDPOINT_PROPERTY, "$url/horizon")
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() {
            content.stop()
            rest.stop()
            listOf(Builder.SERVER_URL_PROPERTY, "http.proxyHost", "http.proxyPort", LGPDBannerSDK.BASE_URL_PROPERTY, HorizonEnvironment.ENDPOINT_PROPERTY)
                .forEach { System.clearProperty(it) }
        }
    }
}
