package com.selvoro.globoid.connect.mobile.accountManagement

import android.content.ComponentName
import android.content.Intent
import android.content.pm.Signature
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.account.storage.AccountManagerRepositoryImpl
import com.selvoro.globoid.connect.account.storage.AccountServiceImpl
import com.selvoro.globoid.connect.account.storage.SharedGloboIdConnectInfoService
import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.kids.response.Kid
import com.selvoro.globoid.connect.mobile.GloboIDConnect
import com.selvoro.globoid.connect.mobile.accountManagement.home.menu.MenuAdapter
import com.selvoro.globoid.connect.mobile.accountManagement.home.menu.MenuItemKey
import com.selvoro.globoid.connect.mobile.components.CustomEditText
import com.selvoro.globoid.connect.model.GloboIdConnectTokens
import com.selvoro.globoid.connect.oauth.openid.jwt.JwtHelper
import com.selvoro.globosatplay.authentication.AuthConfig
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.horizonclient.HorizonClient
import com.selvoro.horizonclient.config.HorizonEnvironment
import com.selvoro.playground.globoauth.Services
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import org.json.JSONObject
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
 * The account-management screens, opened through the library's presentAccountManager for an
 * account signed in earlier, against the sign-in stand-in's account server.
 */
@RunWith(RobolectricTestRunner::class)
class AccountManagementTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The app started as it starts (AuthManager.init), with [login]'s session of an earlier sign-in. */
    private fun signedInActivity(login: String = "bia"): FragmentActivity {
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
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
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
        AccountServiceImpl(activity, AccountManagerRepositoryImpl()).addAccountFromGloboTokens(
            GloboIdConnectTokens(
                idToken = tokens.getString("id_token"),
                accessToken = tokens.getString("access_token"),
                refreshToken = tokens.getString("refresh_token"),
                accessTokenExpirationTime = 0L,
                glbId = JwtHelper.decode(tokens.getString("id_token"))["glbid"]?.toString()
            )
        )
        return activity
    }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Opens the account-management home of [login] and waits for its menu, loaded from the account server. */
    private fun presentAccountManager(login: String = "bia"): FragmentActivity {
        val activity = signedInActivity(login)
        var failure: Throwable? = null
        GloboIDConnect.presentAccountManager(activity) { failure = it }
        var start: Intent? = null
        waitUntil { failure != null || shadowOf(activity).nextStartedActivity?.also { start = it } != null }
        assertEquals(null, failure)
        val screen = Robolectric.buildActivity(AccountManagementActivity::class.java, start).setup().get()
        waitUntil { screen.findViewById<RecyclerView>(R.id.menu)?.adapter != null }
        return screen
    }

    private fun FragmentActivity.open(key: MenuItemKey) {
        waitUntil { findViewById<RecyclerView>(R.id.menu)?.adapter != null }
        (findViewById<RecyclerView>(R.id.menu).adapter as MenuAdapter).find(key)!!.action()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types the three fields and saves; the message that the screen shows then. */
    private fun FragmentActivity.changePassword(current: String, new: String, confirmation: String): String {
        val fields = listOf(R.id.current_password, R.id.new_password, R.id.new_password_confirmation)
            .map { findViewById<CustomEditText>(it) }
        fields.zip(listOf(current, new, confirmation)).forEach { (field, text) ->
            field.setText(text)
            field.error = null
        }
        findViewById<View>(R.id.primary_action).performClick()
        val feedback = findViewById<View>(R.id.feedback_scene)
        waitUntil { fields.any { it.error != null } || feedback.visibility == View.VISIBLE }
        return fields.firstNotNullOfOrNull { it.error?.toString() }
            ?: findViewById<TextView>(R.id.feedback_scene_title).text.toString()
    }

    @Test
    fun changePasswordIsRefusedForEachRuleThenAccepted() {
        val screen = presentAccountManager("eva")
        screen.open(MenuItemKey.CHANGE_PASSWORD)

        assertEquals(
            listOf(
                "Fill in this field.",
                "Fill in this field.",
                "The new password must differ from the current one.",
                "The new password must have 8 to 15 characters.",
                "Fill in this field.",
                "The passwords do not match.",
                "The current password is wrong.",
                "This password was used before. Choose another.",
                "Password changed"
            ),
            listOf(
                screen.changePassword("", "new-secret-1", "new-secret-1"),
                screen.changePassword("secret-eva", "", "new-secret-1"),
                screen.changePassword("secret-eva", "secret-eva", "secret-eva"),
                screen.changePassword("secret-eva", "short", "short"),
                screen.changePassword("secret-eva", "new-secret-1", ""),
                screen.changePassword("secret-eva", "new-secret-1", "new-secret-2"),
                screen.changePassword("wrong-eva-1", "new-secret-1", "new-secret-1"),
                screen.changePassword("secret-eva", "first-eva-1", "first-eva-1"),
                screen.changePassword("secret-eva", "new-secret-1", "new-secret-1")
            )
        )
    }

    @Test
    fun sessionsListTheDevicesAndEndingTheLastSessionOfOneRemovesIt() {
        val screen = presentAccountManager()
        screen.open(MenuItemKey.SESSIONS)

        val devices = screen.findViewById<RecyclerView>(R.id.session_group_list)
        waitUntil { devices.adapter?.itemCount == 2 && devices.findViewHolderForAdapterPosition(1) != null }
        val desktop = devices.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Windows", desktop.findViewById<TextView>(R.id.platform).text.toString())
        desktop.performClick()
        val sessions = desktop.findViewById<RecyclerView>(R.id.sessions_list)
        waitUntil { sessions.findViewHolderForAdapterPosition(0) != null }
        sessions.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.delete_session_button).performClick()

        waitUntil { devices.adapter!!.itemCount == 1 }
        assertEquals("Android", devices.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.platform).text.toString())
    }

    private fun RecyclerView.firstRow(): View {
        waitUntil { findViewHolderForAdapterPosition(0) != null }
        return findViewHolderForAdapterPosition(0)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun associatedAccountsAndProvidersShowWhatTheAccountHolds() {
        val screen = presentAccountManager()
        screen.open(MenuItemKey.ASSOCIATED_ACCOUNTS)
        val account = screen.findViewById<RecyclerView>(R.id.associated_accounts_group_list).firstRow()
        assertEquals(listOf("GOOGLE", "bia.souza@mail.example"), listOf(account.text(R.id.account_provider), account.text(R.id.account_id)))

        screen.onBackPressed()
        screen.open(MenuItemKey.ASSOCIATED_PROVIDERS)
        val provider = screen.findViewById<RecyclerView>(R.id.associated_providers_list).firstRow()
        provider.performClick()
        assertEquals(
            listOf("Cabo Sul", "Associated on 05/10/2026", View.VISIBLE),
            listOf(provider.text(R.id.provider_name), provider.text(R.id.provider_association_date),
                provider.findViewById<View>(R.id.expanded_area).visibility)
        )
    }

    @Test
    fun aFamilyMemberSeesTheOwnerAndLeavesTheFamily() {
        val activity = signedInActivity("caio")
        var failure: Throwable? = null
        GloboIDConnect.presentFamilyManager(activity) { failure = it }
        var start: Intent? = null
        waitUntil { failure != null || shadowOf(activity).nextStartedActivity?.also { start = it } != null }
        val screen = Robolectric.buildActivity(AccountManagementActivity::class.java, start).setup().get()
        waitUntil { screen.findViewById<View>(R.id.title_name)?.isShown == true }
        assertEquals("Bia Souza", screen.findViewById<TextView>(R.id.title_name).text.toString())

        screen.findViewById<View>(R.id.primary_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("You will lose the products that Bia Souza shares and keep your account caio@mail.example.",
            screen.findViewById<TextView>(R.id.subtitle).text.toString())
        screen.findViewById<View>(R.id.primary_action).performClick()
        waitUntil { screen.findViewById<View>(R.id.feedback_scene).visibility == View.VISIBLE }
        assertEquals("You left the family", screen.findViewById<View>(R.id.feedback_scene).text(R.id.feedback_scene_title))
    }

    /** Runs one of the kids service's calls and waits for its result. */
    private fun <T> await(call: ((Result<T>) -> Unit) -> Unit): T {
        var result: Result<T>? = null
        call { result = it }
        waitUntil { result != null }
        return result!!.getOrThrow()
    }

    @Test
    fun kidsAreCreatedRenamedAndDeleted() {
        val kids = GloboIDConnect.kids(signedInActivity())

        await<Unit> { kids.create("Leo", 2, "male", it) }
        val created = await<List<Kid>> { kids.list(it) }.single()
        await<Unit> { kids.update(created.copy(nickname = "Leozinho"), it) }
        assertEquals(listOf("Leozinho"), await<List<Kid>> { kids.list(it) }.map { it.nickname })
        await<Unit> { kids.delete(created.globoid, it) }
        assertEquals(emptyList<Kid>(), await<List<Kid>> { kids.list(it) })
    }

    companion object {
        private const val CLIENT_ID = "client-test"
        private const val REDIRECT_URI = "com.selvoro.muuandroidv1:/oauth2redirect"

        @BeforeClass
        @JvmStatic
        fun startServer() {
            val server = SignInServer.shared(File("stubs/standin/signin/accounts.properties"))
            System.setProperty(HorizonEnvironment.ENDPOINT_PROPERTY, "http://127.0.0.1:${server.port()}")
        }
    }
}
