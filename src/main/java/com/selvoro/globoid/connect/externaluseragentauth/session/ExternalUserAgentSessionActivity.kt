/*
 * Opens a URL passed in the launching intent in a custom tab and reports the outcome through the
 * shared callback in ExternalUserAgentSessionResultInstance. onCreate reads the URL, picks a
 * browser with BrowserSelector and binds to that browser's custom tabs service, and the connection
 * callback then launches the tab. A new intent delivered to this activity reports success. Coming
 * back to it while the tab was open reports cancel, and a setup error reports failure. Each of
 * these paths finishes the activity, and onDestroy clears the callback and unbinds.
 */
package com.selvoro.globoid.connect.externaluseragentauth.session

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.ErrorEvent
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.core.browser.BrowserNotFoundException
import com.selvoro.globoid.connect.core.browser.BrowserNotSupportedException
import com.selvoro.globoid.connect.core.browser.BrowserSelector
import com.selvoro.globoid.connect.core.browser.UrlNotFoundException

class ExternalUserAgentSessionActivity : AppCompatActivity() {

    /**
     * Parsed from the intent extra in onCreate and read later, when the service connects.
     */
    private lateinit var uri: Uri
    private lateinit var connection: CustomTabsServiceConnection
    /**
     * Set once the custom tabs service connects and cleared when the redirect arrives. It gates the
     * cancel in onResume.
     */
    private var customTabsOpened = false
    /**
     * Holds the result of bindCustomTabsService, so onDestroy unbinds only a connection that was
     * actually bound.
     */
    private var serviceBound = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.intent?.extras?.getString(ExternalUserAgentSessionConstants.externalUserAgentSession)?.let {
            uri = Uri.parse(it)
        } ?: kotlin.run {
            handleBrowserError(UrlNotFoundException())
        }

        connection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                // Set before launching, so the onResume that follows a return from the tab counts
                // as a cancel.
                customTabsOpened = true
                val customTabsIntent = CustomTabsIntent.Builder().build()
                customTabsIntent.intent.apply {
                    // This assignment replaces any flags the builder set, and CLEAR_TOP is then
                    // added to it.
                    flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                    flags = flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                client.warmup(0)
                customTabsIntent.launchUrl(this@ExternalUserAgentSessionActivity, uri)
            }

            override fun onServiceDisconnected(name: ComponentName) {}
        }

        BrowserSelector().select(this)?.let {
            val packageName = it.packageName
            // Returns false when the chosen package offers no custom tabs service, and that case
            // is reported as unsupported.
            CustomTabsClient.bindCustomTabsService(this@ExternalUserAgentSessionActivity, packageName, connection).also {
                serviceBound = it
                if (!it) {
                    handleBrowserError(BrowserNotSupportedException())
                }
            }
        } ?: run {
            handleBrowserError(BrowserNotFoundException())
        }
    }

    /**
     * Publishes an ErrorEvent with the given throwable, hands the throwable to onFailure, then
     * finishes.
     */
    private fun handleBrowserError(error: Throwable) {
        EventBus.publisher.publish(
            ErrorEvent(
                name = ErrorEventType.BROWSER_NOT_FOUND.value ,
                throwable = error
            )
        )
        ExternalUserAgentSessionResultInstance.externalUserAgentSessionResult?.onFailure(error)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        ExternalUserAgentSessionResultInstance.externalUserAgentSessionResult = null
        if (serviceBound) unbindService(connection)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Android delivers onNewIntent before onResume, so clearing the flag here stops the
        // following onResume from also reporting a cancel. The incoming intent itself is not
        // inspected.
        customTabsOpened = false
        ExternalUserAgentSessionResultInstance.externalUserAgentSessionResult?.onSuccess()
        finish()
    }

    override fun onResume() {
        super.onResume()
        if (customTabsOpened) {
            ExternalUserAgentSessionResultInstance.externalUserAgentSessionResult?.onCancel()
            finish()
        }
    }
}
