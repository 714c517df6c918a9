/*
 * Holds one banner ad row in a RecyclerView. build collapses the row to zero height, hides it and
 * places a banner-sized PublisherAdView for the given ad unit inside the row's container. show
 * later expands the row and reveals it.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.advertisement

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import br.com.alsavel.android.vsp.R
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdView

class AdvertisementViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  var publisherAdView: PublisherAdView? = null

  fun build(advertisement: AdvertisementViewModel) {
    // Collapsing the row first means the ad takes no space in the list until show is called.
    itemView.layoutParams.height = 0
    itemView.visibility = View.GONE

    publisherAdView = PublisherAdView(itemView.context.applicationContext)
    publisherAdView?.adUnitId = advertisement.adUnit
    publisherAdView?.setAdSizes(AdSize.BANNER)

    itemView.findViewById<FrameLayout>(R.id.itemPublisherAdContainer)
        ?.addView(publisherAdView)
  }

  fun show() {
    itemView.visibility = View.VISIBLE
    itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
  }

}
