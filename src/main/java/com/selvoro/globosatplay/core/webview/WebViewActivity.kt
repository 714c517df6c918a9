/*
 * Shows the page whose URL arrives in the URL_EXTRA intent extra inside a JavaScript-enabled
 * WebView, after applying the shared screen-orientation setting.
 */
package com.selvoro.globosatplay.core.webview

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.selvoro.globosatplay.core.R
import com.selvoro.globosatplay.core.extensions.setScreenOrientation

class WebViewActivity : AppCompatActivity() {

    companion object {
        /**
         * Key under which callers put the URL string when starting this activity.
         */
        const val URL_EXTRA = "URL_EXTRA"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_web_view)
        setScreenOrientation()

        val url = getURL(intent)

        // Configuring WebView
        findViewById<WebView>(R.id.webview).settings.javaScriptEnabled = true

        // Without the extra, getURL returns null and no page is loaded.
        url?.let{ findViewById<WebView>(R.id.webview).loadUrl(it) }
    }

    private fun getURL(intent: Intent): String? = intent.getStringExtra(URL_EXTRA)
}
