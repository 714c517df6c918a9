/*
 * Builds a FaqController for a FaqFragment, with a fetcher made from InfoDocsInjection and
 * AuthManager and a ScreenSender built from the fragment's activity.
 */
package com.selvoro.globosatplay.account.help.faq

import com.selvoro.globosatplay.account.help.faq.get.FaqFetcher
import com.selvoro.globosatplay.account.help.faq.get.FaqFetcherImpl
import com.selvoro.globosatplay.account.help.faq.view.FaqFragment
import com.selvoro.globosatplay.account.infodocs.InfoDocsInjection
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.authentication.AuthManager
import java.lang.ref.WeakReference

internal class FaqInjection(fragment: FaqFragment) {

    private val fragmentRef = WeakReference(fragment)
    private val faqFetcherFactory = object : FaqFetcher.Factory {
        override fun make(): FaqFetcherImpl = FaqFetcherImpl(
            InfoDocsInjection.instance(),
            AuthManager.instance
        )
    }

    fun make(): FaqController {
        // If the fragment has already been collected, the controller gets a null view and the
        // sender gets a null activity.
        val view = fragmentRef.get()
        val screenSender = ScreenSender.Builder().setActivity(view?.activity).build()
        return FaqController(faqFetcherFactory.make(), screenSender, view)
    }
}
