/*
 * Opens web pages from a Context held only weakly, so the navigator does not keep an activity
 * alive.
 */
package com.selvoro.globosatplay.player.navigator

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.selvoro.globosatplay.core.navigator.CoreNavigator
import java.lang.ref.WeakReference

internal class PlayerNavigatorImpl(context: Context) : PlayerNavigator {

    companion object {
        private const val URL_PARENTAL_CENTRAL = "https://canaisglobo.selvoro.com/perfil/configuracoes/controle-pais/"
        private const val URL_HELP_CENTRAL = "https://centraldeajuda.selvoro.com/canaisglobo"
    }

    /**
     * Holds no strong reference, so each method must dereference it and may get null once the
     * context is collected.
     */
    private val contextRef = WeakReference(context)

    override fun navigateParentalControlSite() {
        // If the context was collected nothing happens; otherwise the page opens through an
        // implicit ACTION_VIEW intent with the URL as its data.
        contextRef.get()?.let { context ->
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(URL_PARENTAL_CENTRAL)
            context.startActivity(intent)
        }
    }

    override fun navigateWebHelpCentral() {
        // A context that has been collected throws here.
        CoreNavigator(contextRef.get()!!).navigateWebView(URL_HELP_CENTRAL)
    }
}
