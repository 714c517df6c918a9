/*
 * Shows a web page whose URL arrives in the launching intent under URL_EXTRA, with JavaScript
 * turned on before the page loads.
 */
package br.com.alsavel.android.vsp.presentation.ui.webview

import android.content.Intent
import android.os.Bundle
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.ui.DefaultOrientationActivity
import kotlinx.android.synthetic.main.activity_web_view.*

class WebViewActivity : DefaultOrientationActivity() {

    companion object {
        const val URL_EXTRA = "URL_EXTRA"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_web_view)
        val url = getURL(intent)

        // Set before loadUrl so that scripts run on the first page load.
        webview.settings.javaScriptEnabled = true
        webview.loadUrl(url)
    }

    // Returns null when the intent carries no URL_EXTRA string.
    private fun getURL(intent: Intent): String? {
        return intent.getStringExtra(URL_EXTRA)
    }
}
