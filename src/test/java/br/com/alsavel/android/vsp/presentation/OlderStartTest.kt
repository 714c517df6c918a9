/*
 * Drives the app's launch path under Robolectric. The splash starts DispatchActivity, which fills
 * the channel table and starts MainActivity. The bottom navigation is then stepped through its
 * tabs, and the profile tab's sign-in is finished by answering the sign-in WebView by hand. One
 * OlderApiServer serves the whole class, its address set in the host properties by OlderHosts.
 * next and idle advance the main looper against wall time, and show numbers each step, logs its
 * visible texts and renders the window to a PNG.
 */
package br.com.alsavel.android.vsp.presentation

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import br.com.alsavel.android.auth.data.account.entity.Account
import br.com.alsavel.android.auth.domain.error.AuthError
import br.com.alsavel.android.auth.presentation.Auth
import br.com.alsavel.android.auth.presentation.AuthListener
import br.com.alsavel.android.auth.presentation.AuthWebViewActivity
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.data.db.RoomDB
import br.com.alsavel.android.vsp.presentation.ui.dispatch.DispatchActivity
import br.com.alsavel.android.vsp.presentation.ui.main.MainActivity
import br.com.alsavel.android.vsp.presentation.ui.main.profile.ProfileFragment
import br.com.alsavel.android.vsp.presentation.ui.splash.SplashActivity
import br.com.alsavel.android.vsp.presentation.ui.tutorial.TutorialUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import org.robolectric.annotation.Config
import standin.older.OlderApiServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The older version started as its users start it: its Application, its splash with the ad, the
 * dispatch, then the main screen and its tabs, where the user signs in on the profile tab, against
 * the older stand-ins. After each step it
 * prints the screen and its texts and saves a picture (target/start/older-NN.png).
 * Run: mvn -B test -Dtest=OlderStartTest
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [OutsideServices.PlayServices::class, OutsideServices.NoAdServer::class],
    instrumentedPackages = ["com.google.android.gms.common", "com.google.android.gms.ads"]
)
class OlderStartTest {

    companion object {
        /**
         * Shared by the class's tests, started once before them and stopped once after.
         */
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

    /**
     * Counts show calls and numbers both the log lines and the picture files, so the files run 01,
     * 02 and so on in step order.
     */
    private var step = 0

    @Test
    fun startsFromTheSplashThroughTheDispatchToTheMainScreenAndItsTabsAndSignsIn() {
        val app = RuntimeEnvironment.getApplication()
        // The running application must be this package's own Application class, so its startup
        // work has run.
        assertTrue(app is Application)
        // a returning user: the tutorial was seen on an earlier start
        TutorialUtils.sharedInstance(app).setIsNotFirstTime()

        // setup takes the activity through create, start, resume and visible.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show(splash)
        // Robolectric only records started intents, so each next screen is built here from the
        // intent that next returns.
        val toDispatch = next(splash)
        assertEquals(DispatchActivity::class.java.name, toDispatch.component?.className)
        assertTrue(splash.isFinishing)

        val dispatch = Robolectric.buildActivity(DispatchActivity::class.java, toDispatch).setup().get()
        show(dispatch)
        val toMain = next(dispatch)
        assertEquals(MainActivity::class.java.name, toMain.component?.className)
        // The Room query runs off the main thread, on a single-use executor. The expected order is
        // the order selectAll returns.
        val channels = Executors.newSingleThreadExecutor().submit<List<String>> {
            RoomDB.getInstance().channelRoomDAO().selectAll().map { it.title }
        }.get()
        assertEquals(listOf("Canal Dois", "Canal Um"), channels)

        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        // Lets the main screen's posted and delayed work run for three seconds before it is drawn.
        idle(3000)
        show(main)
        val navigation = main.findViewById<BottomNavigationView>(R.id.navigation)
        // Each tab is selected in turn, given three seconds, and pictured. The loop leaves the
        // profile tab selected.
        for (tab in listOf(R.id.live, R.id.explore, R.id.profile)) {
            navigation.selectedItemId = tab
            idle(3000)
            show(main)
        }
        assertEquals(R.id.profile, navigation.selectedItemId)

        // Ana signs in on the profile tab's sign-in page. The test is the page's browser: it sends
        // the page's form back with her login, and hands the app the redirect that it answers.
        main.findViewById<View>(R.id.loginButton).performClick()
        // The login button must open AuthWebViewActivity.
        val toPage = next(main)
        assertEquals(AuthWebViewActivity::class.java.name, toPage.component?.className)
        // The page's WebView is the first child of the activity's content view.
        val webView = Robolectric.buildActivity(AuthWebViewActivity::class.java, toPage).setup().get()
            .findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        // The loaded URL's host is replaced with the local server's address, so the test can
        // request the page itself.
        val page = shadowOf(webView).lastLoadedUrl.replace("https://api.service.example", server.url())
        // The loaded URL already carries a query, so the login value is appended with & rather
        // than ?.
        val form = URL("$page&login=ana").openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header of the form's answer can be read.
        // getHeaderField is what sends the request.
        form.instanceFollowRedirects = false
        // Hands the redirect URL to the app's WebViewClient, as the WebView would when the page
        // redirects.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, form.getHeaderField("Location"))
        idle(3000)
        show(main)
        // single() fails unless exactly one ProfileFragment is attached.
        val profile = main.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single().requireView()
        val name = profile.findViewById<TextView>(R.id.name)
        // After the sign-in, the profile tab must show the signed-in user's name.
        assertTrue(name.isShown)
        assertEquals("Ana", name.text.toString())
        // the sign-in opened this device's session: its SSO check answers with Ana's account
        val checked = LinkedBlockingQueue<Any>()
        // Queued and polled with a 10-second wait, because the callback may come on another
        // thread.
        Auth.getInstance().checkSSO(object : AuthListener {
            override fun onSuccess(account: Account) { checked.add(account) }
            override fun onError(e: AuthError) { checked.add(e) }
        })
        assertEquals("token-ana", (checked.poll(10, TimeUnit.SECONDS) as Account).accessToken)
    }

    /**
     * Polls for an intent that the activity started. Each round advances the main looper by 100 ms
     * of scheduled time, then sleeps 20 ms of real time so background threads can deliver. After
     * 20 seconds of wall time it gives up with an AssertionError naming the activity.
     * nextStartedActivity consumes the intent it returns, so each started activity comes back
     * once.
     */
    private fun next(activity: Activity): Intent {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            shadowOf(activity).nextStartedActivity?.let { return it }
        }
        throw AssertionError("${activity.javaClass.simpleName} opened no screen")
    }

    /**
     * Same pacing as next, without looking for intents. Each round takes at least 20 ms but
     * advances the looper 100 ms, so idle(3000) can move the looper clock ahead by up to about 15
     * seconds.
     */
    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Increments step, logs the visible texts, lays the window out at 1080 by 1920 pixels and
     * saves it as target/start/older-NN.png. Step 3, for example, gives older-03.png.
     */
    private fun show(activity: Activity) {
        step++
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        collect(root, texts)
        println("older start, step $step: ${activity.javaClass.simpleName} ${texts.joinToString(" | ")}")
        // Exact measure specs and an explicit layout give the decor view a definite size to draw
        // into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        val file = File("target/start/older-%02d.png".format(step))
        // Creates target/start for the first picture; mkdirs does nothing once the folder exists.
        file.parentFile.mkdirs()
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Walks the views depth first, in child order. A view that is not VISIBLE is skipped along
     * with all its children, and blank texts are left out.
     */
    private fun collect(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
