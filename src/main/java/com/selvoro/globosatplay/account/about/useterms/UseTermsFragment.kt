/*
 * Loads the terms of use page into the layout's webView and reports the terms of use screen
 * through ScreenSender. onCreateView inflates the layout, then onViewCreated finds webView in that
 * view and starts the load.
 */
package com.selvoro.globosatplay.account.about.useterms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.selvoro.globosatplay.account.R
import com.selvoro.globosatplay.analytics.screen.ScreenSender

class UseTermsFragment : Fragment(R.layout.fragment_use_terms) {

    companion object {
        private const val URL_USE_TERMS = "https://login.example/termosUso/6772"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates fragment_use_terms, the same layout passed to the constructor. attachToRoot is
        // false because the fragment manager adds the returned view to the container itself.
        return inflater.inflate(R.layout.fragment_use_terms, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sent from onViewCreated, so each new view of this fragment produces one terms of use
        // event.
        ScreenSender.Builder().setActivity(activity).build()
            .sendTermsOfUseScreen()

        requireView().findViewById<WebView>(R.id.webView)
            .loadUrl(URL_USE_TERMS)
    }
}
