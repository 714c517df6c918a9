/*
 * Inflates one wrapper view per advertisement model and puts a PublisherAdView into each one. Each
 * request is targeted by the model's click position. Each wrapper is placed in the editorial
 * container only when its ad finishes loading. Ads can load in any order, so each index applies to
 * the container as it stands at that moment.
 */
package br.com.alsavel.android.vsp.presentation.ui.channelhome

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.android.utils.ViewSupport
import br.com.alsavel.android.vsp.presentation.isTablet
import br.com.alsavel.android.vsp.presentation.ui.consumption.advertisement.AdvertisementViewModel
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView

internal class ShowAdvertisementTask(
    private val activity: ChannelActivity,
    private val advertisements: List<AdvertisementViewModel>
) : () -> Unit {
    override fun invoke() {
        // Tablets get the leaderboard size and phones the standard banner.
        val adSize = if (activity.isTablet()) AdSize.LEADERBOARD else AdSize.BANNER

        advertisements.forEach { advertisement ->
            val adView = View.inflate(activity, R.layout.include_advertisement, null)
            // Each wrapper gets a freshly generated id, so several ad wrappers can sit in the same
            // container.
            val viewId = ViewSupport.generateViewId()
            adView.id = viewId
            adView.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            val publisherAdView = PublisherAdView(activity.applicationContext)
            publisherAdView.setAdSizes(adSize)
            publisherAdView.adUnitId = advertisement.adUnit
            // The model's click position is sent as a custom targeting value under its own key.
            val publisherAdRequest = PublisherAdRequest.Builder()
                .addCustomTargeting(advertisement.clickPositionKey, advertisement.clickPosition)
                .build()
            publisherAdView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // A refreshed ad is already in the container.
                    if (adView.parent != null) return
                    // The list position is shifted by the presenter's track offset. For example,
                    // position 5 with offset 3 is inserted at index 2. The index must lie between
                    // 0 and the container's current child count.
                    val index = advertisement.position - activity.presenter.tracksOffset
                    val container = activity.findViewById<LinearLayout>(R.id.editorialContainer)
                    container.addView(adView, index)
                }
            }

            // The ad view goes into the wrapper's frame before loading. The wrapper itself stays
            // detached until onAdLoaded.
            val layout = adView.findViewById<FrameLayout>(R.id.publisherAdContainer)
            layout.addView(publisherAdView)

            publisherAdView.loadAd(publisherAdRequest)
        }
    }
}
