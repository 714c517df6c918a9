/*
 * Hosts the GlbId login in a Custom Tab and turns the returning intent into tokens. onCreate reads
 * the URL extra, picks a browser and binds its Custom Tabs service; once connected, the tab opens
 * and customTabsOpened is set. onNewIntent reads access_token and id_token from the new intent's
 * data, stores an account and reports to the callback in GlbIDAuthenticateUserAgentResultInstance.
 * If the activity resumes while the tab is still flagged open, onCancel is sent instead. onDestroy
 * clears the callback and unbinds the service.
 */
package com.selvoro.globoid.connect.externaluseragentauth.authenticate.globoid

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection

import com.selvoro.globoid.connect.account.storage.AccountManagerRepositoryImpl
import com.selvoro.globoid.connect.account.storage.AccountService
import com.selvoro.globoid.connect.account.storage.AccountServiceImpl
import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.ErrorEvent
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.core.browser.BrowserNotFoundException
import com.selvoro.globoid.connect.core.browser.BrowserNotSupportedException
import com.selvoro.globoid.connect.core.browser.BrowserSelector
import com.selvoro.globoid.connect.core.browser.UrlNotFoundException
import com.selvoro.globoid.connect.externaluseragentauth.session.error.AuthorizationErrorException
import com.selvoro.globoid.connect.model.GloboIdConnectTokens
import com.selvoro.globoid.connect.oauth.openid.jwt.JwtHelper

internal class GlbIdAuthenticateUserAgentActivity: AppCompatActivity() {

    /**
     * This flag is set when the tab launches and cleared when a result intent arrives; onResume
     * reads it to tell a cancel from a result.
     */
    private var customTabsOpened = false
    /**
     * Guards unbindService in onDestroy, which throws for a connection that was never bound. It
     * also keeps onDestroy from touching connection when onCreate returned before assigning it.
     */
    private var serviceBound = false
    private lateinit var uri: Uri
    private lateinit var connection: CustomTabsServiceConnection
    private lateinit var accountService: AccountService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before anything else, so it exists by the time onNewIntent needs it.
        accountService = AccountServiceImpl(this, AccountManagerRepositoryImpl())

        // A missing intent and a missing URL extra both end in UrlNotFoundException. onCreate then
        // returns before the connection is created or any binding is attempted.
        intent?.let { intent ->
            val externalUserAgentSession = intent.extras?.getString(GlbIdAuthenticateConstants.externalUserAgentSession)
            if (externalUserAgentSession != null) {
                val uri = Uri.parse(externalUserAgentSession)
                this.uri = uri
            } else {
                handleBrowserError(UrlNotFoundException())
                return
            }
        } ?: return handleBrowserError(UrlNotFoundException())


        connection = object: CustomTabsServiceConnection() {
            override fun onServiceDisconnected(name: ComponentName) {
            }
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                customTabsOpened = true

                val customTabsIntent = CustomTabsIntent.Builder().build()

                val intent: Intent = customTabsIntent.intent
                // These flags are set on the intent the builder produced, which launchUrl then
                // uses.
                intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_CLEAR_TOP

                client.warmup(0L)
                // This refers to the activity's uri field, not the local intent.
                customTabsIntent.launchUrl(this@GlbIdAuthenticateUserAgentActivity, this@GlbIdAuthenticateUserAgentActivity.uri)
            }
        }

        // No selectable browser ends in BrowserNotFoundException. A browser whose Custom Tabs
        // service cannot be bound ends in BrowserNotSupportedException.
        val browserDescriptor = BrowserSelector().select(this)
        if (browserDescriptor == null) {
            handleBrowserError(BrowserNotFoundException())
            return
        } else {
            val result = CustomTabsClient.bindCustomTabsService(
                this,
                browserDescriptor.packageName,
                connection
            )
            serviceBound = result
            if (!result) {
                handleBrowserError(BrowserNotSupportedException())
                return
            }
        }
    }

    /**
     * Every error path publishes the BROWSER_NOT_FOUND event type, whatever the exception. It then
     * fails the callback if one is set and closes the activity.
     */
    private fun handleBrowserError(error: Throwable) {
        EventBus.publisher.publish(ErrorEvent(ErrorEventType.BROWSER_NOT_FOUND.value, error))
        GlbIDAuthenticateUserAgentResultInstance.glbIdUserAgentResult?.onFailure(error)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared callback means no later event from this session reaches a caller;
        // the next signIn or signUp sets a new one.
        GlbIDAuthenticateUserAgentResultInstance.glbIdUserAgentResult = null
        if (serviceBound) {
            unbindService(connection)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Android calls onNewIntent before onResume. Clearing the flag first stops onResume from
        // also reporting a cancel after a result.
        customTabsOpened = false
        val accessToken = intent?.data?.getQueryParameter("access_token")
        val idToken = intent?.data?.getQueryParameter("id_token")
        // Both tokens are required. If either query parameter is missing, or the intent has no
        // data, the callback gets AuthorizationErrorException.
        if (accessToken != null && idToken != null) {
            val tokens = extractGloboIdConnectTokens(accessToken, idToken)
            accountService.addAccountFromGloboTokens(tokens)
            GlbIDAuthenticateUserAgentResultInstance.glbIdUserAgentResult?.onAuthenticate(
                tokens
            )
        } else {
            GlbIDAuthenticateUserAgentResultInstance.glbIdUserAgentResult?.onFailure(AuthorizationErrorException())
        }
        finish()
    }

    /**
     * Only the access token is decoded. Expiry comes from its exp claim, and the cast throws if
     * exp is absent or not a Long. The glbid claim becomes globoId and is null when absent. The
     * refresh token is stored as an empty string, and the provider is marked "GLBID".
     */
    private fun extractGloboIdConnectTokens(accessToken: String, idToken: String): GloboIdConnectTokens{
        val claims = JwtHelper.decode(accessToken)
        val expirationDate = claims["exp"] as Long
        val globoId = claims["glbid"]?.toString()
        return GloboIdConnectTokens(
            idToken,
            accessToken,
            refreshToken = "",
            expirationDate,
            globoId,
            idProvider = "GLBID"
        )
    }

    override fun onResume() {
        super.onResume()
        // Coming back here while the custom tab was opened means the user left the browser without finishing
        if (customTabsOpened) {
            GlbIDAuthenticateUserAgentResultInstance.glbIdUserAgentResult?.onCancel()
            finish()
        }
    }
}
