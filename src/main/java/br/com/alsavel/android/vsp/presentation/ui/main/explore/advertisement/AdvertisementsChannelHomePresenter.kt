/*
 * Fetches one advertisement per page once editorial content has been reported, then hands the
 * mapped ads to a weakly held view after a short delay. Each call to
 * notifyEditorialsPresenceInTracks adds to the track count and triggers build. Once the mapper
 * returns a non-null list, later calls do nothing.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore.advertisement

import br.com.alsavel.android.vsp.domain.advertisement.perpage.ShowOneAdvertisementPerPage
import br.com.alsavel.android.vsp.presentation.ui.consumption.advertisement.AdvertisementViewModel
import br.com.alsavel.android.vsp.presentation.ui.consumption.advertisement.AdvertisementViewModelMapper
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

class AdvertisementsChannelHomePresenter(view: AdvertisementsView,
                                         private val showOneAdvertisementPerPage: ShowOneAdvertisementPerPage,
                                         private val slug: String) {

    companion object {
        private const val AD_CLICK_POSITION = "home"
        private const val ADS_DELAY = 800L
    }

    private val viewRef = WeakReference(view)

    /**
     * Starts at 1 and grows by each reported count, for example reports of 2 then 3 give 6, but
     * only the value at the first non-null fetch is used.
     */
    private var tracksCount = 1
    private var hasEditorial = false

    private var ads: List<AdvertisementViewModel>? = null

    fun build() {
        if (ads == null && hasEditorial) {
            showOneAdvertisementPerPage.with(tracksCount, slug, AD_CLICK_POSITION).execute().let {
                ads = AdvertisementViewModelMapper.from(it)
                ads?.let { ads ->
                    val timer = Timer()
                    // The task runs on the timer's own background thread, so showAdvertisement is
                    // called off the caller's thread; cancelling inside run ends that thread after
                    // this single run.
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            timer.cancel()
                            viewRef.get()?.showAdvertisement(ads)
                        }
                    }, ADS_DELAY)
                }
            }
        }
    }

    fun notifyEditorialsPresenceInTracks(count: Int) {
        tracksCount += count
        hasEditorial = true
        build()
    }

    fun onDestroyView() {
        viewRef.get()?.removeAdsFromView()
    }

}
