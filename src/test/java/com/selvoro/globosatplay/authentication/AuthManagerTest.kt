package com.selvoro.globosatplay.authentication

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.browser.customtabs.CustomTabsService
import androidx.browser.customtabs.CustomTabsSessionToken
import androidx.fragment.app.FragmentActivity
import com.selvoro.globoid.connect.IRemoteSharedGloboIdConnectInfoService
import com.selvoro.globoid.connect.account.storage.AccountConstants
import com.selvoro.globoid.connect.account.storage.AccountManagerRepositoryImpl
import com.selvoro.globoid.connect.account.storage.AccountServiceImpl
import com.selvoro.globoid.connect.account.storage.SharedGloboIdConnectInfoService
import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.OperationEventType
import com.selvoro.globoid.connect.externaluseragentauth.authenticate.AuthenticationMode
import com.selvoro.globoid.connect.externaluseragentauth.authenticate.openidconnect.AuthenticateActivity
import com.selvoro.globoid.connect.mobile.GloboIDConnect
import com.selvoro.globosatplay.authentication.provider.stripe.view.ProviderStripeFragment
import com.selvoro.globosatplay.title.view.AppStart
import com.selvoro.horizonclient.HorizonClient
import com.selvoro.playground.globoauth.GloboAuth
import com.selvoro.playground.globoauth.Services
import com.selvoro.playground.globoauth.ServiceType
import com.selvoro.playground.globoauth.exception.GloboAuthException
import com.selvoro.playground.globoauth.haspermission.MediaIds
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import net.openid.appauth.AuthorizationManagementActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.signin.SignInServer

/**
 * The sign-in jobs through the app's AuthManager (GloboAuth for has-permission, which AuthManager
 * does not offer), against the sign-in stand-in. What the device and the host give (the Firebase
 * components, the binding of the token-sharing service, the push device token) and the session of
 * an earlier sign-in in the browser are set up by AppStart, as the app's start does.
 */
@RunWith(RobolectricTestRunner::class)
class AuthManagerTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: FragmentActivity

    private fun setUpDevice() {
        server = AppStart.setUpSignIn(app)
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
    private fun storeEarlierSession() = AppStart.storeSession(activity, "ana")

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

    /**
     * The browser: opens [url] and goes through its pages, filling a sign-in form with ana's login
     * and [password], until a page sends it back to the app; returns where it is sent.
     */
    private fun browse(url: String, password: String = "secret-ana"): String {
        val page = URL(url).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        if (page.responseCode == 302) {
            return page.getHeaderField("Location")
        }
        val html = (page.errorStream ?: page.inputStream).bufferedReader().readText()
        val action = Regex("action=\"([^\"]+)\"").find(html)?.groupValues?.get(1)
            ?: return Regex("href=\"([^\"]+)\"").find(html)!!.groupValues[1]
        val fields = Regex("name=\"([^\"]+)\" value=\"([^\"]*)\"").findAll(html).map { it.groupValues[1] to it.groupValues[2] } +
            listOf("username" to "ana", "password" to password)
        return browse(URL(URL(url), action).toString() + "?" +
            fields.joinToString("&") { URLEncoder.encode(it.first, "UTF-8") + "=" + URLEncoder.encode(it.second, "UTF-8") }, password)
    }

    private fun loginCallback(report: (String) -> Unit) = object : AuthManager.LoginCallback {
        override fun onSuccess() {
            report("signed in ${AuthManager.instance.user?.name}")
        }

        override fun onError(globoAuthException: GloboAuthException) {
            report("failed ${globoAuthException.message}")
        }

        override fun onCancel() {
            report("cancelled")
        }
    }

    /** The OpenID Connect authorization that the library started, through AppAuth and the browser. */
    private fun authorizeInBrowser(password: String) {
        var start: Intent? = null
        waitUntil { shadowOf(activity).nextStartedActivity?.also { start = it } != null }
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, start).setup()
        val redirect = browse(shadowOf(management.get()).nextStartedActivity.data!!.toString(), password)
        // the browser sends the redirect to the activity that the app declares for it
        val sent = Intent(Intent.ACTION_VIEW, Uri.parse(redirect)).addCategory(Intent.CATEGORY_BROWSABLE)
        @Suppress("UNCHECKED_CAST")
        val receiver = Class.forName(app.packageManager.resolveActivity(sent, 0)!!.activityInfo.name) as Class<Activity>
        val received = Robolectric.buildActivity(receiver, sent).create().get()
        management.newIntent(shadowOf(received).nextStartedActivity).resume()
        val completed = shadowOf(management.get()).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        Robolectric.buildActivity(AuthenticateActivity::class.java, completed).create()
    }

    /** Signs in with [password] through AppAuth and the browser; the login callback's outcome. */
    private fun signIn(password: String): String {
        var outcome: String? = null
        AuthManager.instance.login(loginCallback { outcome = it })
        authorizeInBrowser(password)
        waitUntil { outcome != null }
        return outcome!!
    }

    /**
     * The library's own browser session (GLBID sign-in, activation, provisioning): the activity that
     * it started opens the page in a custom tab, the browser goes through it and the redirect comes
     * back to that activity, which the tab covered meanwhile. [typed] is what the user adds on the page.
     */
    @Suppress("UNCHECKED_CAST")
    private fun browserSession(typed: String = "") {
        var start: Intent? = null
        waitUntil { shadowOf(activity).nextStartedActivity?.also { start = it } != null }
        val session = Robolectric.buildActivity(Class.forName(start!!.component!!.className) as Class<Activity>, start).setup()
        var tab: Intent? = null
        waitUntil { shadowOf(session.get()).nextStartedActivity?.also { tab = it } != null }
        session.pause().stop()
        session.restart().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(browse(tab!!.data.toString() + typed)))).resume()
        assertTrue(session.get().isFinishing)
    }

    @Test
    fun signUpThroughTheBrowserSignsTheNewAccountIn() {
        setUpDevice()
        registerBrowser()

        var outcome: String? = null
        GloboAuth.instance.signUp(object : GloboAuth.SignUpCallback {
            override fun onSuccess() {
                outcome = "signed up ${AuthManager.instance.user?.name}"
            }

            override fun onFailure(globoAuthException: GloboAuthException) {
                outcome = "failed ${globoAuthException.message}"
            }
        })
        authorizeInBrowser("secret-ana")
        waitUntil { outcome != null }
        assertEquals("signed up Ana Lima", outcome)
    }

    @Test
    fun signInInTheGlbidModeTakesTheTokensFromTheRedirect() {
        setUpDevice()
        registerBrowser(customTabs = true)
        GloboIDConnect.setupAuthenticateMode(app, AuthenticationMode.GLBID)

        var outcome: String? = null
        AuthManager.instance.login(loginCallback { outcome = it })
        browserSession()
        waitUntil { outcome != null }
        assertEquals(listOf("signed in Ana Lima", "glbid-0001"), listOf(outcome, AuthManager.instance.user?.glbid))
    }

    @Test
    fun activatingThisDeviceSendsTheCodeShownToTheUserToTheActivationPage() {
        setUpDevice()
        registerBrowser(customTabs = true)
        storeEarlierSession()
        assertEquals("synchronized", synchronize())

        val signIns = mutableListOf<OperationEventType>()
        EventBus.subscriber.subscribe(OperationEventType.SIGN_IN_WITH_EXTERNAL_USER_AGENT) { signIns += it }

        AuthManager.instance.activateDevice()
        browserSession(typed = "&code=TV-4321")
        shadowOf(Looper.getMainLooper()).idle()
        // activated: no sign-in is started to try again
        assertEquals(listOf("TV-4321"), server.activations())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(emptyList<OperationEventType>(), signIns)
    }

    @Test
    fun associatingAProviderProvisionsTheServiceAndUpdatesTheUser() {
        setUpDevice()
        registerBrowser(customTabs = true)
        storeEarlierSession()
        assertEquals("synchronized", synchronize())

        var outcome: String? = null
        AuthManager.instance.associateProvider(6807, object : AuthManager.AssociateCallback {
            override fun onSuccess() {
                outcome = "associated ${AuthManager.instance.user?.serviceType}"
            }

            override fun onError(globoAuthException: GloboAuthException) {
                outcome = "failed ${globoAuthException.message}"
            }
        }, shouldProvision = true)
        browserSession()
        waitUntil { outcome != null }
        assertEquals("associated ${ServiceType.PROVIDER}", outcome)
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

    /**
     * Another app of the same key finds the token-sharing service by its action and reads, over
     * its AIDL interface, the session that the sign-in stored.
     */
    @Test
    fun anotherAppReadsTheSessionThroughTheTokenSharingService() {
        setUpDevice()
        storeEarlierSession()

        val found = app.packageManager.queryIntentServices(
            Intent("com.selvoro.globoid.account.SharedGloboIdConnectInfoService.START"), 0
        ).single().serviceInfo
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.setupService(Class.forName(found.name) as Class<Service>)
        val shared = IRemoteSharedGloboIdConnectInfoService.Stub.asInterface(service.onBind(Intent()))
        assertTrue(shared!!.get(AccountConstants.KEY_TOKENS_FOR_APP)!!.contains("glbid-0001"))
    }

    /**
     * A sync that the devices service refuses (401: the session was ended at the server, its access
     * token unknown there) reaches the caller's error handling, Crashlytics recording the failure
     * on the way without ending the app.
     */
    @Test
    fun aSyncThatTheDevicesServiceRefusesReachesTheCallersErrorHandling() {
        setUpDevice()
        storeEarlierSession()
        assertEquals("synchronized", synchronize())
        var refreshToken: String? = null
        AccountServiceImpl(activity, AccountManagerRepositoryImpl()).getGloboTokensFromAccount { refreshToken = it.getOrThrow().refreshToken }
        waitUntil { refreshToken != null }
        val end = URL("https://id.identity.example/auth/realms/identity.example/protocol/openid-connect/logout").openConnection() as HttpURLConnection
        end.doOutput = true
        end.outputStream.write("refresh_token=$refreshToken".toByteArray())
        assertEquals(200, end.responseCode)

        assertEquals("failed HTTP 401", synchronize())
        // signed in again, so that the classes after this one find a session that they can end
        storeEarlierSession()
        assertEquals("synchronized", synchronize())
    }

    /** A user of a TV provider synchronized: the provider stripe slides in, and out three seconds later. */
    @Test
    fun aProviderUsersSyncShowsTheProviderStripeForThreeSeconds() {
        setUpDevice()
        storeEarlierSession()
        val stripe = ProviderStripeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, stripe).commitNow()
        assertEquals("synchronized", synchronize())
        val root = stripe.requireView()
        waitUntil { root.visibility == View.VISIBLE }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(View.GONE, root.visibility)
        activity.supportFragmentManager.beginTransaction().remove(stripe).commitNow()
    }

    private fun syncCallback(report: (String) -> Unit) = object : AuthManager.SynchronizeCallback {
        override fun onSuccess() {
            report("synchronized")
        }

        override fun onError(globoAuthException: GloboAuthException) {
            report("failed ${globoAuthException.message}")
        }
    }

    /** Two syncs at once, as the splash's and a screen's can be: each reaches its caller. */
    @Test
    fun twoSyncsAtOnceEachReachTheirCaller() {
        setUpDevice()
        storeEarlierSession()

        val outcomes = mutableListOf<String>()
        listOf("first", "second").forEach { sync -> AuthManager.instance.sync(syncCallback { outcomes += "$sync $it" }) }
        waitUntil { outcomes.size == 2 }
        assertEquals(listOf("first synchronized", "second synchronized"), outcomes.sorted())
    }

    /** A stored session cut short (a write that did not end) reads as signed out: the sync still reports. */
    @Test
    fun aSyncWithAStoredSessionThatCannotBeReadReportsNotLogged() {
        setUpDevice()
        SharedGloboIdConnectInfoService.set(activity, AccountConstants.KEY_TOKENS_FOR_APP, "{\"idToken\":\"eyJ")

        assertEquals("not logged", synchronize())
    }

    /** With the app's two OTT services, a sync reports once, after both services have answered. */
    @Test
    fun aSyncWithTheOttServicesReportsOnce() {
        setUpDevice()
        AuthManager.instance.init(app, AuthConfig("globoid-test", "client-test",
            Services("4654", "6807", mapOf("6754" to "6753", "6761" to "6760")), "com.selvoro.muuandroidv1:/oauth2redirect"), HorizonClient.get(app))
        AuthManager.instance.setActivity(activity)
        storeEarlierSession()

        val outcomes = mutableListOf<String>()
        listOf("first", "second").forEach { sync ->
            AuthManager.instance.sync(syncCallback { outcomes += "$sync $it" })
            waitUntil { outcomes.any { it.startsWith(sync) } }
        }
        assertEquals(listOf("first synchronized", "second synchronized"), outcomes)
    }

    /** A browser, with [customTabs] its custom-tabs service too. */
    private fun registerBrowser(customTabs: Boolean = false) {
        val packages = shadowOf(app.packageManager)
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        if (customTabs) {
            val tabs = ComponentName(browser.packageName, "org.example.browser.Tabs")
            packages.addServiceIfNotPresent(tabs)
            packages.addIntentFilterForService(tabs, IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION))
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(browser.packageName), tabs, TabsService().onBind(Intent())
            )
        }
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

    /** The browser's custom-tabs service: it only has to answer. */
    private class TabsService : CustomTabsService() {
        override fun warmup(flags: Long) = true
        override fun newSession(sessionToken: CustomTabsSessionToken) = true
        override fun mayLaunchUrl(sessionToken: CustomTabsSessionToken, url: Uri?, extras: Bundle?, otherLikelyBundles: List<Bundle>?) = true
        override fun extraCommand(commandName: String, args: Bundle?): Bundle? = null
        override fun updateVisuals(sessionToken: CustomTabsSessionToken, bundle: Bundle?) = true
        override fun requestPostMessageChannel(sessionToken: CustomTabsSessionToken, postMessageOrigin: Uri) = true
        override fun postMessage(sessionToken: CustomTabsSessionToken, message: String, extras: Bundle?) = 0
        override fun validateRelationship(sessionToken: CustomTabsSessionToken, relation: Int, origin: Uri, extras: Bundle?) = true
        override fun receiveFile(sessionToken: CustomTabsSessionToken, uri: Uri, purpose: Int, extras: Bundle?) = true
    }

    companion object {
        private lateinit var server: SignInServer
    }
}
