package com.selvoro.globosatplay.authentication

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.selvoro.globoid.connect.account.storage.AccountManagerRepositoryImpl
import com.selvoro.globoid.connect.account.storage.AccountServiceImpl
import com.selvoro.globoid.connect.account.storage.SharedGloboIdConnectInfoService
import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.externaluseragentauth.authenticate.openidconnect.AuthenticateActivity
import com.selvoro.globoid.connect.model.GloboIdConnectTokens
import com.selvoro.globoid.connect.oauth.openid.jwt.JwtHelper
import com.selvoro.horizonclient.HorizonClient
import com.selvoro.horizonclient.config.HorizonEnvironment
import com.selvoro.playground.globoauth.GloboAuth
import com.selvoro.playground.globoauth.ServiceType
import com.selvoro.playground.globoauth.Services
import com.selvoro.playground.globoauth.exception.GloboAuthException
import com.selvoro.playground.globoauth.haspermission.MediaIds
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import net.openid.appauth.AuthorizationManagementActivity
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.signin.SignInServer

/**
 * The sign-in jobs through the app's AuthManager (GloboAuth for has-permission, which AuthManager
 * does not offer), against the sign-in stand-in. What the device and the host give is set up here: the Firebase components that
 * the AARs' manifests register, the binding of the token-sharing service, the push device token,
 * and the session of an earlier sign-in in the browser.
 */
@RunWith(RobolectricTestRunner::class)
class AuthManagerTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: FragmentActivity

    private fun setUpDevice() {
        val packages = shadowOf(app.packageManager)
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("test").build()
            )
        }
        packages.getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("01"))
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
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AuthManager.instance.setActivity(activity)
    }

    /** Runs the main looper until [done] holds, while the library's background work goes on. */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // the clock moves too, so the library's delayed retries on its own thread come due
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** The session that an earlier sign-in in the browser left stored, its access token expired. */
    private fun storeEarlierSession() {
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

    private fun synchronize(): String {
        var outcome: String? = null
        AuthManager.instance.sync(object : AuthManager.SynchronizeCallback {
            override fun onSuccess() {
                outcome = if (AuthManager.instance.isLogged) "synchronized" else "not logged"
            }

            override fun onError(globoAuthException: GloboAuthException) {
                outcome = "failed ${globoAuthException.message}"
            }
        })
        waitUntil { outcome != null }
        return outcome!!
    }

    /** The browser: opens the authorization page, signs in there and returns where it is sent. */
    private fun browse(authorizationUrl: Uri, password: String): String {
        val login = authorizationUrl.buildUpon()
            .path(authorizationUrl.path + "/login")
            .appendQueryParameter("username", "ana")
            .appendQueryParameter("password", password)
            .build()
        val page = URL(login.toString()).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        return if (page.responseCode == 302) {
            page.getHeaderField("Location")
        } else {
            Regex("href=\"([^\"]+)\"").find(page.errorStream.bufferedReader().readText())!!.groupValues[1]
        }
    }

    /** Signs in with [password] through AppAuth and the browser; the login callback's outcome. */
    private fun signIn(password: String): String {
        var outcome: String? = null
        AuthManager.instance.login(object : AuthManager.LoginCallback {
            override fun onSuccess() {
                outcome = "signed in ${AuthManager.instance.user?.name}"
            }

            override fun onError(globoAuthException: GloboAuthException) {
                outcome = "failed ${globoAuthException.message}"
            }

            override fun onCancel() {
                outcome = "cancelled"
            }
        })
        var start: Intent? = null
        waitUntil { shadowOf(activity).nextStartedActivity?.also { start = it } != null }
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, start).setup()
        val redirect = browse(shadowOf(management.get()).nextStartedActivity.data!!, password)
        management.newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(app, Uri.parse(redirect))).resume()
        val completed = shadowOf(management.get()).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        Robolectric.buildActivity(AuthenticateActivity::class.java, completed).create()
        waitUntil { outcome != null }
        return outcome!!
    }

    @Test
    fun signInThroughTheBrowserAndAWrongPasswordEndsCancelled() {
        setUpDevice()
        registerBrowser()

        assertEquals("cancelled", signIn(password = "wrong"))
        assertEquals("signed in Ana Lima", signIn(password = "secret-ana"))
    }

    private fun hasPermission(serviceId: String, paidServiceId: String): String {
        var outcome: String? = null
        GloboAuth.instance.hasPermission(MediaIds(serviceId, paidServiceId), object : GloboAuth.HasPermissionCallback {
            override fun permitted() {
                outcome = "permitted"
            }

            override fun notPermitted() {
                outcome = "not permitted"
            }

            override fun notLogged() {
                outcome = "not logged"
            }

            override fun onFailure(globoAuthException: GloboAuthException) {
                outcome = "failed ${globoAuthException.message}"
            }
        })
        waitUntil { outcome != null }
        return outcome!!
    }

    @Test
    fun hasPermissionAsksTheServerForTheServiceThenForThePaidOne() {
        setUpDevice()
        storeEarlierSession()

        assertEquals(listOf("permitted", "permitted", "not permitted"),
            listOf(hasPermission("4654", "1"), hasPermission("1", "6807"), hasPermission("1", "2")))
    }

    private fun registerBrowser() {
        val packages = shadowOf(app.packageManager)
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        packages.installPackage(PackageInfo().apply {
            packageName = browser.packageName
            signatures = arrayOf(Signature("02"))
        })
        packages.addActivityIfNotPresent(browser)
        packages.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    /**
     * One process, as the app runs it: the splash's sync (token refresh, user info, the services'
     * permissions), the stored user, the library's events reaching Horizon, then sign-out. The
     * library keeps process-wide state (the token-sharing service's binding), so these jobs share
     * one test.
     */
    @Test
    fun syncRefreshesTheSessionAndSignOutEndsIt() {
        setUpDevice()
        storeEarlierSession()

        assertEquals("synchronized", synchronize())
        val user = AuthManager.instance.user!!
        assertEquals(listOf("Ana Lima", "ana@mail.example", "glbid-0001", ServiceType.PROVIDER.name),
            listOf(user.name, user.email, user.glbid, user.serviceType.name))
        waitUntil { server.events().any { it.contains("perform-action") } }

        AuthManager.instance.logout()
        waitUntil { !AuthManager.instance.isLogged }
        assertEquals("not logged", synchronize())
    }

    companion object {
        private const val CLIENT_ID = "client-test"
        private const val REDIRECT_URI = "com.selvoro.muuandroidv1:/oauth2redirect"
        private lateinit var server: SignInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = SignInServer(File("stubs/standin/signin/accounts.properties"))
            val port = server.start()
            System.setProperty("https.proxyHost", "127.0.0.1")
            System.setProperty("https.proxyPort", port.toString())
            System.setProperty("javax.net.ssl.trustStore", server.keyStore().path)
            System.setProperty("javax.net.ssl.trustStorePassword", SignInServer.STORE_PASSWORD)
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            System.setProperty(HorizonEnvironment.ENDPOINT_PROPERTY, "http://127.0.0.1:$port")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }
}
