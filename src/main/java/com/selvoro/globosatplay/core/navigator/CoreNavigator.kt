/*
 * Opens the Play Store, a browser, another app or WebViewActivity from a weakly held context.
 * Every method first reads that reference and does nothing once the context is gone. Browser
 * launches print and swallow a missing-handler error, while the store launch retries with a web
 * page.
 */
package com.selvoro.globosatplay.core.navigator

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.selvoro.globosatplay.core.webview.WebViewActivity
import java.lang.ref.WeakReference

open class CoreNavigator(context: Context) {
    protected val contextRef: WeakReference<Context> = WeakReference(context)

    fun openPlayStore(androidPackage: String) {
        contextRef.get()?.let {

            val intent = android.content.Intent(android.content.Intent.ACTION_VIEW)
            try {
                // Tries the market scheme first, which only an installed store app handles.
                intent.data = android.net.Uri.parse("market://details?id=$androidPackage")
                it.startActivity(intent)

            } catch (anfe: android.content.ActivityNotFoundException) {
                // Reached when nothing handles the market scheme, so the same intent is reused
                // with an https store page.
                intent.data =
                    android.net.Uri.parse("https://" + "play.google.com/store/apps/details?id=$androidPackage&hl=en")
                it.startActivity(intent)
            }
        }
    }

    fun openBrowser(uri: String) {
        try {
            contextRef.get()?.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(uri)
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            anfe.printStackTrace()
        }
    }

    fun openApp(androidPackage: String) {
        contextRef.get()?.let {
            val launchIntent = it.packageManager.getLaunchIntentForPackage(androidPackage)
            // This is null for a package that is not installed or has no launcher activity, and
            // then nothing starts.
            if (launchIntent != null) it.startActivity(launchIntent)
        }
    }

    fun openPlayStore() {
        contextRef.get()?.let {
            val packageName = it.packageName
            // Uses the running app's own package, so this opens the app's own store listing.
            openPlayStore(packageName)

        }
    }

    fun navigateBrowser(url: String) {
        contextRef.get()?.let {
            try {
                it.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                anfe.printStackTrace()
            }
        }
    }

    fun navigateWebView(url: String) {
        contextRef.get()?.let {
            val intent = Intent(it, WebViewActivity::class.java).apply {
                putExtra("URL_EXTRA", url)
            }
            it.startActivity(intent)
        }
    }
}
