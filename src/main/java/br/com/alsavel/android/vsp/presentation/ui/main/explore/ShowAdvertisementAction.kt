/*
 * For each advertisement model, inflates an ad row, puts a banner-sized ad view inside it
 * (leaderboard-sized on tablets) and starts loading an ad with the model's click-position
 * targeting. Rows are attached only when their ad loads: the listener then inserts the row into
 * the explore container at the model's position plus the presenter's tracksOffset, and records
 * that position and layout on the fragment.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.isTablet
import br.com.alsavel.android.vsp.presentation.android.utils.ViewSupport
import br.com.alsavel.android.vsp.presentation.ui.consumption.advertisement.AdvertisementViewModel
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView

class ShowAdvertisementAction(
    private val fragment: ExploreFragment,
    private val advertisements: List<AdvertisementViewModel>) : () -> Unit {

  override fun invoke() {
    val adSize = if (fragment.isTablet()) AdSize.LEADERBOARD else AdSize.BANNER

    advertisements.forEach {
      val layout = View.inflate(fragment.activity, R.layout.include_advertisement, null)
      // Each row gets its own generated id, since every row inflates the same layout.
      layout.id = ViewSupport.generateViewId()

      layout.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT).apply {
        setMargins(0, 0, 0, fragment.resources.getDimensionPixelSize(R.dimen.track_bottom_padding))
      }

      val publisherAdView = PublisherAdView(fragment.activity?.applicationContext)
      publisherAdView.setAdSizes(adSize)
      publisherAdView.adUnitId = it.adUnit

      val publisherAdRequest = PublisherAdRequest.Builder()
          .addCustomTargeting(it.clickPositionKey, it.clickPosition)
          .build()

      publisherAdView.setAdListener(AdvertisementListener(it, layout))

      layout.findViewById<FrameLayout>(R.id.publisherAdContainer).addView(publisherAdView)
      publisherAdView.loadAd(publisherAdRequest)
    }
  }

  inner class AdvertisementListener(private val advertisement: AdvertisementViewModel, private val layout: View) : AdListener() {

    override fun onAdLoaded() {
      super.onAdLoaded()

      val container = fragment.view?.findViewById<LinearLayout>(R.id.exploreParentLinearContainer)
      // Skips when the fragment has no view or the row is already attached, so a repeated
      // onAdLoaded does not add the row again.
      if (container == null || layout.parent != null) return

      fragment.advertisementsPosition.add(advertisement.position)

      // For example, position 1 with a continue track (offset 2) lands at child index 3.
      container.addView(layout, advertisement.position + fragment.presenter.tracksOffset)
      fragment.advertisementsLayouts.add(layout)
    }
  }

}
