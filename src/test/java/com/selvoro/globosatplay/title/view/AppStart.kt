package com.selvoro.globosatplay.title.view

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.Signature
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.selvoro.globoid.connect.account.storage.AccountManagerRepositoryImpl
import com.selvoro.globoid.connect.account.storage.AccountServiceImpl
import com.selvoro.globoid.connect.account.storage.SharedGloboIdConnectInfoService
import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.model.GloboIdConnectTokens
import com.selvoro.globoid.connect.oauth.openid.jwt.JwtHelper
import com.selvoro.globosatplay.authentication.AuthConfig
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.jarvis.apollo.Builder
import com.selvoro.horizonclient.HorizonClient
import com.selvoro.horizonclient.config.HorizonEnvironment
import com.selvoro.playground.globoauth.Services
import com.selvoro.playground.globoauth.exception.GloboAuthException
import com.squareup.picasso.PicassoProvider
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.content.ContentStandIn
import standin.signin.SignInServer

/**
 * What the title and video screens need beside the app's start (AlsavelPlayApplication), pointed at
 * the sign-in stand-in, and a user's sign-in as the sign-in library takes it up. The content
 * stand-in is started by each test class before the app starts (see [startContent]).
 */
internal object AppStart {
    private const val CLIENT_ID = "client-test"
    private const val REDIRECT_URI = "com.selvoro.muuandroidv1:/oauth2redirect"

    fun start(app: Application) {
        setUpSignIn(app)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /**
     * The sign-in part of the start, pointed at the sign-in stand-in (one per JVM, returned): the
     * Firebase components that the AARs' manifests register, the app's signature, the binding of
     * the token-sharing service, Horizon, AuthManager.init and the push device token.
     */
    fun setUpSignIn(app: Application): SignInServer {
        val signIn = SignInServer.shared(File("stubs/standin/signin/accounts.properties"))
        System.setProperty(HorizonEnvironment.ENDPOINT_PROPERTY, "http://127.0.0.1:${signIn.port()}")
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("test").build()
            )
        }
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
        return signIn
    }

    /** The user's session, left by an earlier sign-in in the browser, taken up by AuthManager. */
    fun signIn(login: String) {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AuthManager.instance.setActivity(activity)
        storeSession(activity, login)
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

    /** Ends the sign-in, which is kept process-wide, so that the test classes that follow start signed out. */
    fun signOut() {
        if (AuthManager.instance.isLogged) {
            AuthManager.instance.logout()
            waitUntil({ "still signed in" }) { !AuthManager.instance.isLogged }
        }
    }

    /** The session that [login]'s earlier sign-in in the browser left stored, its access token expired. */
    fun storeSession(activity: Activity, login: String) {
        val oidc = "https://id.identity.example/auth/realms/identity.example/protocol/openid-connect"
        val page = URL("$oidc/auth/login?client_id=$CLIENT_ID&redirect_uri=$REDIRECT_URI&state=s&username=$login&password=secret-$login")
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
        AccountServiceImpl(activity, AccountManagerRepositoryImpl()).addAccountFromGloboTokens(
            GloboIdConnectTokens(
                idToken = idToken,
                accessToken = tokens.getString("access_token"),
                refreshToken = tokens.getString("refresh_token"),
                accessTokenExpirationTime = 0L,
                glbId = JwtHelper.decode(idToken)["glbid"]?.toString()
            )
        )
    }

    /** Points the app's content client at a content stand-in: from a test class's @BeforeClass, before the app starts. */
    fun startContent(): ContentStandIn =
        ContentStandIn(ContentStandIn.DEFAULT_CATALOG).also { System.setProperty(Builder.SERVER_URL_PROPERTY, it.start()) }

    fun stopContent(content: ContentStandIn) {
        content.stop()
        System.clearProperty(Builder.SERVER_URL_PROPERTY)
    }

    fun waitUntil(state: () -> String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out, ${state()}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}
