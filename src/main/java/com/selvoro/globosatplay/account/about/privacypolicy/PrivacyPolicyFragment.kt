/*
 * Loads the privacy policy page into the layout's webView and reports the privacy policy screen.
 * It needs only its host activity for ScreenSender, so any activity can show it.
 */
package com.selvoro.globosatplay.account.about.privacypolicy

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.selvoro.globosatplay.account.R
import com.selvoro.globosatplay.analytics.screen.ScreenSender

class PrivacyPolicyFragment : Fragment(R.layout.fragment_privacy_policy) {

    companion object {
        private const val URL_PRIVACY_POLICY = "https://privacy-policy.example/privacy-policy/"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reported in onViewCreated rather than onResume, so one event is sent each time the view
        // is created, including every tablet swap that adds a new instance.
        ScreenSender.Builder().setActivity(activity).build()
            .sendPrivacyPolicyScreen()

        requireView().findViewById<WebView>(R.id.webView)
            .loadUrl(URL_PRIVACY_POLICY)
    }
}
