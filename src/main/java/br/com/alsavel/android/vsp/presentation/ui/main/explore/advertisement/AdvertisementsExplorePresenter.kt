/*
 * Same delayed fetch-and-show flow as the channel home presenter, but with no slug. The requested
 * page position is tracksCount plus continueCount, and only an editorial notification enables
 * fetching.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore.advertisement

import br.com.alsavel.android.vsp.domain.advertisement.perpage.ShowOneAdvertisementPerPage
import br.com.alsavel.android.vsp.presentation.ui.consumption.advertisement.AdvertisementViewModel
import br.com.alsavel.android.vsp.presentation.ui.consumption.advertisement.AdvertisementViewModelMapper
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

class AdvertisementsExplorePresenter(view: AdvertisementsView,
                                     private val showOneAdvertisementPerPage: ShowOneAdvertisementPerPage) {

    companion object {
        private const val AD_CLICK_POSITION = "home"
        private const val ADS_DELAY = 800L
    }

    private val viewRef = WeakReference(view)

    /**
     * Starts at 3, so editorial reports totalling 2 and a continue count of 1 make build request
     * position 6.
     */
    private var tracksCount = 3
    private var hasEditorial = false
    /**
     * Replaced, not summed, on each continue notification.
     */
    private var continueCount = 0

    private var ads: List<AdvertisementViewModel>? = null

    fun build() {
        if (ads == null && hasEditorial) {
            showOneAdvertisementPerPage
                .with(tracksCount + continueCount, null, AD_CLICK_POSITION)
                .execute().let {
                    ads = AdvertisementViewModelMapper.from(it)
                    ads?.let { ads ->
                        val timer = Timer()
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

    fun notifyContinuePresenceInTracks(count: Int) {
        // Before any editorial notification this only stores the count, because build does nothing
        // while hasEditorial is false.
        continueCount = count
        build()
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
