/*
 * Binds an EpisodeAds item by casting it to AdvertisementViewModel and building a new
 * PublisherAdView on every bind. Each ad view gets a custom-targeting pair for the click position,
 * the model's ad unit, and a size chosen from isTablet. The view stays out of the layout until its
 * listener reports a load. It then replaces whatever the adView frame held. Click and check hooks
 * do nothing.
 */
package com.selvoro.globosatplay.playground.rail.episode

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.selvoro.globosatplay.playground.R
import com.selvoro.globosatplay.playground.model.AdvertisementViewModel
import com.selvoro.globosatplay.playground.model.EpisodeAds
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView

/*
* Tablet has LEADERBOARD and phone has BANNER.
* The ad view is added to its container and shown once the ad has loaded.
* */
class AdViewHolder(context: Context) : BaseEpisodeAdsViewHolder(context) {

    init {
        RelativeLayout.inflate(context, R.layout.ad_view_holder, this)
    }

    override fun bind(data: EpisodeAds, position: Int) {
        // The cast throws ClassCastException for any other EpisodeAds type.
        val ads = data as AdvertisementViewModel
        val adRequest = PublisherAdRequest.Builder()
                .addCustomTargeting(ads.clickPositionKey, ads.clickPosition).build()

        val adView = PublisherAdView(context)
        val adViewLayout = findViewById<FrameLayout>(R.id.adView)
        val size: AdSize
        if (ads.isTablet) size = AdSize.LEADERBOARD else size = AdSize.BANNER

        with(adView){
            adUnitId = ads.adUnit
            setAdSizes(size)
            loadAd(adRequest)
        }

        // Only onAdLoaded is handled, so a failed load leaves the frame as it was.
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // Clearing first keeps a single ad in the frame when a recycled holder is bound
                // again.
                adViewLayout.removeAllViews()
                adViewLayout.addView(adView)
                adViewLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun clickListener(onClickListener: View.OnClickListener) {
        //no-op
    }

    override fun longClickListener(onLongClickListener: View.OnLongClickListener) {
        //no-op
    }

    override fun checkItemListener(data: EpisodeAds, position: Int, onCheckedChange: CompoundButton.OnCheckedChangeListener?) {
        //no-op
    }
}
