/*
 * Drives the premium channel screen. The channel list loads on a Timer thread one second after it
 * is requested, and the view receives either mapped rows or a try-again prompt. A row click finds
 * the channel's detail in a local cache, fetching it by slug when it is absent. The view then
 * shows a redirect message, and confirming it opens the partner app or its site. Clicks do nothing
 * until a load has succeeded, because the channel list is still null.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore.premium

import br.com.alsavel.android.vsp.domain.channels.premium.PremiumChannel
import br.com.alsavel.android.vsp.domain.channels.premium.PremiumChannelDetail
import br.com.alsavel.android.vsp.domain.channels.premium.detail.GetPremiumDetail
import br.com.alsavel.android.vsp.domain.channels.premium.show.ShowPremiumChannels
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.ui.main.explore.premium.detail.RedirectMessageMapper

import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

class PremiumPresenter(view: PremiumView,
                       private val showPremium: ShowPremiumChannels,
                       private val getPremiumDetail: GetPremiumDetail,
                       private val navigator: Navigator) {

    /**
     * Held weakly so the presenter does not keep the view alive; every view call goes through ?.
     * and is dropped once the view is gone.
     */
    private val viewRef = WeakReference(view)
    /**
     * Null until showPremium returns a list; onPremiumClicked ignores clicks while it is null.
     */
    private var premiums: List<PremiumChannel>? = null
    /**
     * Details fetched so far, found by slug; entries are only appended.
     */
    private val details = ArrayList<PremiumChannelDetail>()

    fun onViewCreated() {
        showPremiums()
        viewRef.get()?.setPremiumHeader()
    }

    private fun showPremiums() {
        viewRef.get()?.showPremiumLoading()
        val timer = Timer()
        // run executes on the Timer's own thread after 1000 ms, so the view callbacks below are
        // made from that thread.
        timer.schedule(object : TimerTask() {
            override fun run() {
                // Cancelling inside the one-shot task lets the timer thread finish after this run.
                timer.cancel()
                premiums = showPremium.execute()
                premiums?.let { premiums ->
                    viewRef.get()?.updatePremiumChannels(premiums.map { PremiumViewModelMapper.from(it) })
                } ?: viewRef.get()?.showPremiumTryAgain()
            }
        }, 1000)
    }

    fun onClickPremiumTryAgain() {
        showPremiums()
    }

    fun onPremiumClicked(position: Int) {
        premiums?.let {
            it[position].let {
                val detail = details.firstOrNull { detail -> detail.slug == it.slug }
                // showRedirectMessage yields null when the view reference is cleared, so the
                // detail is fetched again both when it is not cached and when the view was gone.
                if (detail == null || showRedirectMessage(detail) == null) {
                    getDetail(it.slug)
                }
            }
        }
    }

    private fun getDetail(slug: String) {
        // A fetched detail is cached before it is shown; a null result or a missing view falls
        // through to the error.
        getPremiumDetail.with(slug).execute()?.let { detail ->
            details += detail
            showRedirectMessage(detail)?.let { return }
        }
        showRedirectError(slug)
    }

    private fun showRedirectMessage(detail: PremiumChannelDetail) = viewRef.get()?.showPremiumRedirectMessage(RedirectMessageMapper.from(detail))

    fun onClickRedirectMessage(slug: String) {
        details.firstOrNull { it.slug == slug }?.let {
            redirect(it)
        }
    }

    private fun redirect(detail: PremiumChannelDetail) {
        // A blank package name means there is no app to open, so the channel's site URL is used
        // instead.
        if (detail.androidPackage.isBlank()) {
            navigator.navigateURL(detail.siteURL)
        } else {
            navigator.navigatePremiumApp(detail.androidPackage)
        }
    }

    private fun showRedirectError(slug: String) = viewRef.get()?.showPremiumRedirectError(slug)

    fun onClickRedirectTryAgain(slug: String) {
        getDetail(slug)
    }
}
