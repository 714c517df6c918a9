/*
 * Loads the FAQ into a view and reports its screen on resume. Creation and the try-again action
 * run the same fetch, which shows progress and passes each mapped result to the view. On an
 * IOException it shows try-again instead, and progress is hidden in every case.
 */
package com.selvoro.globosatplay.account.help.faq

import com.selvoro.globosatplay.account.help.faq.get.FaqFetcher
import com.selvoro.globosatplay.account.help.faq.view.FaqView
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import java.io.IOException
import java.lang.ref.WeakReference

internal class FaqController(
        private val faqFetcher: FaqFetcher,
        private val screenSender: ScreenSender,
        view: FaqView?
) {

    private val presenter: FaqPresenter = FaqPresenter()
    /**
     * Held weakly and re-read on each call, so updates are skipped once the view is gone;
     * exceptions other than IOException still propagate after progress is hidden.
     */
    private val viewRef = WeakReference(view)

    fun onViewCreated() {
        tryGetFaq()
    }

    fun onViewResumed() {
        screenSender.sendHelpCentralScreen()
    }

    fun onClickTryAgain() = tryGetFaq()

    private fun tryGetFaq() =
        try {
            viewRef.get()?.showProgress()
            val faq = faqFetcher.getFaq()
            viewRef.get()?.update(faq.map { presenter.map(it) })
        } catch (exception: IOException) {
            viewRef.get()?.showTryAgain()
        } finally {
            viewRef.get()?.hideProgress()
        }

}
