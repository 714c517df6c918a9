package com.selvoro.globosatplay.title.view

import android.content.ComponentName
import android.content.Intent
import android.content.pm.Signature
import android.os.Looper
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.selvoro.globoid.connect.account.storage.AccountManagerRepositoryImpl
import com.selvoro.globoid.connect.account.storage.AccountServiceImpl
import com.selvoro.globoid.connect.account.storage.SharedGloboIdConnectInfoService
import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.model.GloboIdConnectTokens
import com.selvoro.globoid.connect.oauth.openid.jwt.JwtHelper
import com.selvoro.globosatplay.analytics.FirebaseTracker
import com.selvoro.globosatplay.authentication.AuthConfig
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.injector.title.series.SeriesActivityApp
import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.Scale
import com.selvoro.globosatplay.jarvis.apollo.Builder
import com.selvoro.globosatplay.playground.model.EpisodeViewModel
import com.selvoro.globosatplay.playground.rail.episode.EpisodeAdapter
import com.selvoro.globosatplay.title.R
import com.selvoro.horizonclient.HorizonClient
import com.selvoro.horizonclient.config.HorizonEnvironment
import com.selvoro.playground.globoauth.Services
import com.selvoro.playground.globoauth.exception.GloboAuthException
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.content.ContentStandIn
import standin.signin.SignInServer

/**
 * A series' title page opened as the app opens it (SeriesActivityApp with the title id), its
 * content coming from the content stand-in and its user from the sign-in stand-in: the header, the
 * tabs, the EPG season's episodes, the details tab, and My list for a signed-in user.
 */
// the signed-out page first: the signed-in user stays in the sign-in library for the rest of the run
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class TitleActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val content = ContentStandIn(ContentStandIn.DEFAULT_CATALOG)

    @Before
    fun start() {
        System.setProperty(Builder.SERVER_URL_PROPERTY, content.start())
        Jarvis.init("muu", false, Scale.XHDPI, "6.7.1")
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("test").build()
            )
        }
        FirebaseTracker.init(app)
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("01"))
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, SharedGloboIdConnectInfoService::class.java),
            Robolectric.setupService(SharedGloboIdConnectInfoService::class.java).onBind(Intent())
        )
        HorizonClient.useSettings(app, "globoid-test", HorizonEnvironment.PROD)
        AuthManager.instance.init(
            context = app,
            authConfig = AuthConfig("globoid-test", CLIENT_ID, Services(freeServiceId = "4654", providerServiceId = "6807"), REDIRECT_URI),
            horizonClient = HorizonClient.get(app)
        )
        GloboIdSettingsInstance.globoIdSettings.deviceToken = "device-token-1"
    }

    @After
    fun stop() = content.stop()

    @Test
    fun aSeriesPageShowsItsHeaderTabsEpisodesAndDetails() {
        val intent = Intent(app, SeriesActivityApp::class.java).putExtra(SeriesActivity.SERIES_ID_EXTRA, "t-serie")
        val activity = Robolectric.buildActivity(SeriesActivityApp::class.java, intent).setup().get()

        waitUntil({ "tabs: ${activity.findViewById<TabLayout>(R.id.tabLayout).tabCount}" }) { activity.findViewById<TabLayout>(R.id.tabLayout).tabCount == 3 }
        assertEquals("A Série", activity.findViewById<TextView>(R.id.titleTitle).text.toString())
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Episódios", "Detalhes", "Cenas"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // the series follows the EPG, so its last season is the one shown
        val episodes = activity.findViewById<RecyclerView>(R.id.fragmentVideosRelatedEpisodesRecycleView)
        waitUntil({ "episodes: ${(episodes.adapter as? EpisodeAdapter)?.list}" }) {
            (episodes.adapter as EpisodeAdapter).list.filterIsInstance<EpisodeViewModel>().singleOrNull()?.headline?.endsWith("Recomeço") == true
        }
        assertEquals(2, activity.findViewById<Spinner>(R.id.fragmentVideosSpinnerSeasons).adapter.count)

        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        val originalTitle = { activity.findViewById<TextView>(R.id.fragmentTitleDetailsTextViewTitle)?.text?.toString() }
        waitUntil({ "details: ${originalTitle()}" }) { originalTitle() == "Título original: The Series" }
    }

    @Test
    fun aSignedInUserRemovesTheSeriesFromMyListAndAddsItBack() {
        signIn()
        val intent = Intent(app, SeriesActivityApp::class.java).putExtra(SeriesActivity.SERIES_ID_EXTRA, "t-serie")
        val activity = Robolectric.buildActivity(SeriesActivityApp::class.java, intent).setup().get()
        val myList = activity.findViewById<Button>(R.id.myListButton)
        waitUntil({ "my list: ${myList.text}" }) { myList.text.toString() == "Na minha lista" }

        myList.performClick()
        waitUntil({ "my list: ${myList.text}" }) { myList.text.toString() == "Minha lista" }
        myList.performClick()
        waitUntil({ "my list: ${myList.text}" }) { myList.text.toString() == "Na minha lista" }
    }

    /** Ana's session, left by an earlier sign-in in the browser, taken up by AuthManager. */
    private fun signIn() {
        val oidc = "https://id.identity.example/auth/realms/identity.example/protocol/openid-connect"
        val page = URL("$oidc/auth/login?client_id=$CLIENT_ID&redirect_uri=$REDIRECT_URI&state=s&username=ana&password=secret-ana")
            .openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val code = Regex("code=([^&]+)").find(page.getHeaderField("Location"))!!.groupValues[1]
        val exchange = URL("$oidc/token").openConnection() as HttpURLConnection
        exchange.doOutput = true
        exchange.outputStream.write(
            "grant_type=authorization_code&code=$code&client_id=$CLIENT_ID&redirect_uri=${URLEncoder.encode(REDIRECT_URI, "UTF-8")}"
                .toByteArray()
        )
        val tokens = JSONObject(exchange.inputStream.bufferedReader().readText())
        val idToken = tokens.getString("id_token")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AuthManager.instance.setActivity(activity)
        AccountServiceImpl(activity, AccountManagerRepositoryImpl()).addAccountFromGloboTokens(
            GloboIdConnectTokens(
                idToken = idToken,
                accessToken = tokens.getString("access_token"),
                refreshToken = tokens.getString("refresh_token"),
                accessTokenExpirationTime = 0L,
                glbId = JwtHelper.decode(idToken)["glbid"]?.toString()
            )
        )
        var synchronized = false
        AuthManager.instance.sync(object : AuthManager.SynchronizeCallback {
            override fun onSuccess() {
                synchronized = true
            }

            override fun onError(globoAuthException: GloboAuthException) = throw globoAuthException
        })
        waitUntil({ "not synchronized" }) { synchronized }
        assertTrue(AuthManager.instance.isLogged)
    }

    private fun waitUntil(state: () -> String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out, ${state()}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    companion object {
        private const val CLIENT_ID = "client-test"
        private const val REDIRECT_URI = "com.selvoro.muuandroidv1:/oauth2redirect"

        @BeforeClass
        @JvmStatic
        fun startSignIn() {
            val server = SignInServer.shared(File("stubs/standin/signin/accounts.properties"))
            System.setProperty(HorizonEnvironment.ENDPOINT_PROPERTY, "http://127.0.0.1:${server.port()}")
        }
    }
}
