package com.selvoro.globosatplay.account

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.OperationEventType
import com.selvoro.globoid.connect.externaluseragentauth.authenticate.openidconnect.AuthenticateActivity
import com.selvoro.globosatplay.account.help.HelpActivity
import com.selvoro.globosatplay.account.settings.SettingsActivity
import com.selvoro.globosatplay.analytics.FirebaseTracker
import com.selvoro.globosatplay.analytics.dimension.repository.MemoryDimensionRepository
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.injector.account.AccountFragmentApp
import com.selvoro.globosatplay.title.view.AppStart
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationManagementActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The Account tab (the app's AccountFragmentApp) for a signed-out, a free and a subscriber user,
 * signed in from the tab itself through AuthManager, AppAuth and the browser, against the sign-in
 * stand-in. What the host and the device give is set up by AppStart, as the app's start does.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTabTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theTabShowsEachUserWhatItMayOpenAndSignsInAndOut() {
        setUpDevice()

        // signed out: "Entrar", no my list, no logout; settings and help open
        var tab = openTab()
        assertEquals(listOf("Entrar", false, false, false), shown(tab))
        tab.view.findViewById<View>(R.id.menuSettings).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(tab.host.get()).nextStartedActivity.component?.className)
        tab.view.findViewById<View>(R.id.menuHelp).performClick()
        assertEquals(HelpActivity::class.java.name, shadowOf(tab.host.get()).nextStartedActivity.component?.className)

        // a free user (only the free service): the associate button, no subscriber label
        signInFromTheTab(tab, "bia")
        tab = openTab()
        assertEquals(listOf("Bia Souza", true, true, false), shown(tab))
        assertEquals(View.VISIBLE, tab.view.findViewById<View>(R.id.associateButton).visibility)

        // logout asks first; "no" keeps the user, "yes" signs out
        logout(tab, AlertDialog.BUTTON_NEGATIVE)
        assertEquals(true, AuthManager.instance.isLogged)
        logout(tab, AlertDialog.BUTTON_POSITIVE)
        waitUntil { !AuthManager.instance.isLogged }
        tab.host.pause().stop().destroy()
        tab = openTab()
        assertEquals("Entrar", shown(tab)[0])

        // a subscriber (the provider's service): the subscriber label, her provider's logo, no associate button
        signInFromTheTab(tab, "ana")
        tab = openTab()
        assertEquals(listOf("Ana Lima", true, true, true), shown(tab))
        assertEquals(listOf(View.GONE, "Assinante", View.VISIBLE), listOf(
            tab.view.findViewById<View>(R.id.associateButton).visibility,
            tab.view.findViewById<TextView>(R.id.textViewAccountLogged).text.toString(),
            tab.view.findViewById<View>(R.id.accountProviderLogo).visibility
        ))
        // the logo that the provider API names is loaded into it
        waitUntil { tab.view.findViewById<ImageView>(R.id.accountProviderLogo).drawable != null }
        // her user code, the analytics dimension that the sign-in sets, is her Globo ID
        assertEquals(listOf("gid-0001"), MemoryDimensionRepository.get(listOf("97")).map { it.value })
        tab.host.pause().stop().destroy()
    }

    @Test
    fun aSignInThatFailsIsNotStartedAgain() {
        setUpDevice()
        var started = 0
        EventBus.subscriber.subscribe(OperationEventType.SIGN_IN_WITH_EXTERNAL_USER_AGENT) { started++ }
        val tab = openTab()
        tab.view.findViewById<View>(R.id.accountName).performClick()
        waitUntil { shadowOf(tab.host.get()).nextStartedActivity != null }

        // the sign-in comes back with a server error: the tab stays signed out
        Robolectric.buildActivity(AuthenticateActivity::class.java, AuthorizationException.AuthorizationRequestErrors.SERVER_ERROR.toIntent()).create()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, "Entrar"), listOf(started, shown(tab)[0]))
        tab.host.pause().stop().destroy()
    }

    /** The sign-in is kept process-wide: the tests that follow start signed out. */
    @After
    fun signOut() {
        if (AuthManager.instance.isLogged) {
            AuthManager.instance.logout()
            waitUntil { !AuthManager.instance.isLogged }
        }
    }

    private class Tab(val host: ActivityController<AppCompatActivity>, val view: View)

    /** The Account tab as the main screen shows it, in a new host. */
    private fun openTab(): Tab {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        AuthManager.instance.setActivity(host.get())
        val tab = AccountFragmentApp()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return Tab(host, tab.requireView())
    }

    /** The name in the header, then whether my list, logout and the subscriber label show. */
    private fun shown(tab: Tab): List<Any> = listOf(
        tab.view.findViewById<TextView>(R.id.accountName).text.toString(),
        tab.view.findViewById<View>(R.id.menuMyList).visibility == View.VISIBLE,
        tab.view.findViewById<View>(R.id.menuLogout).visibility == View.VISIBLE,
        tab.view.findViewById<View>(R.id.textViewAccountLogged).visibility == View.VISIBLE
    )

    private fun logout(tab: Tab, answer: Int) {
        tab.view.findViewById<View>(R.id.menuLogout).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(answer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A tap on the header's name starts the sign-in; the tab is then left (Retrofit hands the
     * sign-in's answers to the main thread only on the device, so the tab is not kept open to take
     * them on another thread) and [login] signs in in the browser.
     */
    private fun signInFromTheTab(tab: Tab, login: String) {
        tab.view.findViewById<View>(R.id.accountName).performClick()
        var start: Intent? = null
        waitUntil { shadowOf(tab.host.get()).nextStartedActivity?.also { start = it } != null }
        tab.host.pause().stop().destroy()
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, start).setup()
        val redirect = browse(shadowOf(management.get()).nextStartedActivity.data!!.toString(), login)
        val sent = Intent(Intent.ACTION_VIEW, Uri.parse(redirect)).addCategory(Intent.CATEGORY_BROWSABLE)
        @Suppress("UNCHECKED_CAST")
        val receiver = Class.forName(app.packageManager.resolveActivity(sent, 0)!!.activityInfo.name) as Class<Activity>
        val received = Robolectric.buildActivity(receiver, sent).create().get()
        management.newIntent(shadowOf(received).nextStartedActivity).resume()
        val completed = shadowOf(management.get()).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        Robolectric.buildActivity(AuthenticateActivity::class.java, completed).create()
        waitUntil { AuthManager.instance.user?.email == "$login@mail.example" }
    }

    /** The browser: goes through the pages, filling the sign-in form, until it is sent back to the app. */
    private fun browse(url: String, login: String): String {
        val page = URL(url).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        if (page.responseCode == 302) {
            return page.getHeaderField("Location")
        }
        val html = (page.errorStream ?: page.inputStream).bufferedReader().readText()
        val action = Regex("action=\"([^\"]+)\"").find(html)!!.groupValues[1]
        val fields = Regex("name=\"([^\"]+)\" value=\"([^\"]*)\"").findAll(html).map { it.groupValues[1] to it.groupValues[2] } +
            listOf("username" to login, "password" to "secret-$login")
        return browse(URL(URL(url), action).toString() + "?" +
            fields.joinToString("&") { URLEncoder.encode(it.first, "UTF-8") + "=" + URLEncoder.encode(it.second, "UTF-8") }, login)
    }

    private fun setUpDevice() {
        AppStart.setUpSignIn(app)
        FirebaseTracker.init(app)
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

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}
