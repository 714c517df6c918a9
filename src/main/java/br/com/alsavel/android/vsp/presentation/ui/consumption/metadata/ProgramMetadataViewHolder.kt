/*
 * Binds one program's metadata to a list row: title, description, content rating image and rating
 * descriptors, followed by sponsor ads. The sponsor list is handed to a ProgramSponsorPresenter
 * that is created with this holder as its ProgramSponsorView. The presenter then calls back into
 * buildSponsor, showSponsors, showSponsorTitle and removeSponsor to shape the sponsor area. Each
 * ad view reports its load result to the same presenter, so ad state lives in the presenter and is
 * shared with shouldRecycle.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.metadata

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.ui.consumption.metadata.advertisement.ProgramSponsorPresenter
import br.com.alsavel.android.vsp.presentation.ui.consumption.metadata.advertisement.ProgramSponsorView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView

class ProgramMetadataViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView), ProgramSponsorView {

    private val title = itemView.findViewById<TextView>(R.id.metadataTitle)
    private val description = itemView.findViewById<TextView>(R.id.metadataDescription)
    private val contentRating = itemView.findViewById<ImageView>(R.id.metadataContentRating)
    private val contentRatingDescriptors = itemView.findViewById<TextView>(R.id.metadataContentRatingDescriptors)

    /**
     * Created with this holder as its view, so the presenter's calls come back to the sponsor
     * methods below; one presenter lives as long as the holder.
     */
    private val programSponsorPresenter = ProgramSponsorPresenter(this)
    /**
     * Read once per holder from a string resource and set on the title as its content description
     * on every build.
     */
    private val programCalabashFlag = itemView.context.getString(R.string.calabash_program_metadata)

    fun build(viewModel: ProgramMetadataViewModel) {
        // INVISIBLE keeps the title's space in the layout when it is empty, whereas the rating
        // views below use GONE and collapse.
        if (viewModel.title.isEmpty()) {
            title.visibility = View.INVISIBLE
        } else {
            title.visibility = View.VISIBLE
            title.text = viewModel.title
        }
        title.contentDescription = programCalabashFlag

        if (viewModel.description.isEmpty()) {
            description.visibility = View.INVISIBLE
        } else {
            description.visibility = View.VISIBLE
            description.text = viewModel.description
        }

        // A null drawable id hides the rating image; otherwise the id comes from the mapper's
        // rating-to-drawable table.
        viewModel.contentRating?.let {
            contentRating.setImageResource(it)
            contentRating.visibility = View.VISIBLE
        } ?: run {
            contentRating.visibility = View.GONE
        }

        if (viewModel.contentRatingDescriptors.isEmpty()) {
            contentRatingDescriptors.visibility = View.GONE
        } else {
            contentRatingDescriptors.text = viewModel.contentRatingDescriptors
            contentRatingDescriptors.visibility = View.VISIBLE
        }

        // Sponsor setup runs after all text fields are bound; the presenter decides which sponsor
        // callbacks follow.
        programSponsorPresenter.build(viewModel.sponsorADS)
    }

    /**
     * Each call builds a new ad view and places it in the container numbered index plus one, so
     * index 0 goes to sponsorContainer1.
     */
    override fun buildSponsor(index: Int, adUnit: String, clickPosition: String, clickPositionKey: String) {
        val context = itemView.context.applicationContext
        val publisherAdView = PublisherAdView(context)
        publisherAdView.setAdSizes(AdSize(45, 45))
        publisherAdView.adUnitId = adUnit
        // Success is reported to the presenter without an index; failure passes this call's index
        // back with it.
        publisherAdView.adListener = object: AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                programSponsorPresenter.onAdLoaded()
            }
            override fun onAdFailedToLoad(errorCode:Int) {
                super.onAdFailedToLoad(errorCode)
                programSponsorPresenter.onAdFailedToLoad(index)
            }
        }
        // Only indices 0 to 4 have a container; any other index matches no branch and the view is
        // attached nowhere.
        when (index) {
            0 -> itemView.findViewById<FrameLayout>(R.id.sponsorContainer1).addView(publisherAdView)
            1 -> itemView.findViewById<FrameLayout>(R.id.sponsorContainer2).addView(publisherAdView)
            2 -> itemView.findViewById<FrameLayout>(R.id.sponsorContainer3).addView(publisherAdView)
            3 -> itemView.findViewById<FrameLayout>(R.id.sponsorContainer4).addView(publisherAdView)
            4 -> itemView.findViewById<FrameLayout>(R.id.sponsorContainer5).addView(publisherAdView)
        }

        // The click position is sent as one custom targeting pair keyed by clickPositionKey.
        val request = PublisherAdRequest.Builder()
                .addCustomTargeting(clickPositionKey, clickPosition)
                .build()

        // The listener is set before loading starts, so every load result reaches the presenter.
        publisherAdView.loadAd(request)
    }

    override fun showSponsors() {
        val containers = itemView.findViewById<LinearLayout>(R.id.sponsorContainers)
        containers.visibility = View.VISIBLE
    }

    override fun showSponsorTitle() {
        val advertiser = itemView.findViewById<TextView>(R.id.metadataProgramSponsorTitle)
        advertiser.visibility = View.VISIBLE
    }

    /**
     * GONE lets the remaining sponsor slots close up; the ad view stays inside the hidden
     * container, and indices outside 0 to 4 change nothing.
     */
    override fun removeSponsor(index: Int) {
        when (index) {
            0 -> itemView.findViewById<FrameLayout>(R.id.sponsorContainer1).visibility = View.GONE
            1 -> itemView.findViewById<FrameLayout>(R.id.sponsorContainer2).visibility = View.GONE
            2 -> itemView.findViewById<FrameLayout>(R.id.sponsorContainer3).visibility = View.GONE
            3 -> itemView.findViewById<FrameLayout>(R.id.sponsorContainer4).visibility = View.GONE
            4 -> itemView.findViewById<FrameLayout>(R.id.sponsorContainer5).visibility = View.GONE
        }
    }

    /**
     * The answer comes from the presenter alone; the holder keeps no state of its own for it.
     */
    fun shouldRecycle(): Boolean = programSponsorPresenter.shouldRecycle()
}
