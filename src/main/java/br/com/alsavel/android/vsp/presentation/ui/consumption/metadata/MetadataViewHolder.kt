/*
 * Fills one list row from a MetadataViewModel. The row's views are looked up once when the holder
 * is built, and build then sets each one's text and visibility. Empty or absent fields are hidden,
 * and the geofence button's clicks go to the listener that the view model carries. When a program
 * title is shown, its maximum width is capped so that it and its indicator fit across the screen.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.metadata

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.content.res.Resources

import br.com.alsavel.android.vsp.R

class MetadataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val title: TextView = itemView.findViewById(R.id.metadataTitle)
    private val subtitle: TextView = itemView.findViewById(R.id.metadataSubtitle)
    private val description: TextView = itemView.findViewById(R.id.metadataDescription)
    private val metadata: TextView = itemView.findViewById(R.id.metadataMetadata)

    private val contentRating: ImageView = itemView.findViewById(R.id.metadataContentRating)
    private val contentRatingDescriptors: TextView = itemView.findViewById(R.id.metadataContentRatingDescriptors)

    private val favorite: ImageView = itemView.findViewById(R.id.metadataFavorite)
    private val later: ImageView = itemView.findViewById(R.id.metadataLater)

    private val programTitle: TextView = itemView.findViewById(R.id.metadataProgramTitle)
    private val programTitleIndicator: ImageView = itemView.findViewById(R.id.metadataProgramTitleIndicator)

    private val geofenceWarningContainer: ConstraintLayout = itemView.findViewById(R.id.metadataGeofenceWarningContainer)
    private val geofenceWarningImage: ImageView = itemView.findViewById(R.id.metadataGeofenceWarningImage)
    private val geofenceWarningText: TextView = itemView.findViewById(R.id.metadataGeofenceWarningText)
    private val geofenceWarningButton: Button = itemView.findViewById(R.id.metadataGeofenceWarningButton)

    private val time: TextView = itemView.findViewById(R.id.metadataTime)
    private val labelLive: TextView = itemView.findViewById(R.id.metadataLiveLabel)

    /**
     * Every field sets its visibility in both branches, so a recycled row keeps no visibility from
     * the item it showed before.
     */
    fun build(viewModel: MetadataViewModel) {
        // Title and description use INVISIBLE, which keeps their layout space, while subtitle,
        // metadata and descriptors collapse with GONE.
        if (viewModel.title.isEmpty()) {
            title.visibility = INVISIBLE
        } else {
            title.visibility = VISIBLE
            title.text = viewModel.title
        }

        if (viewModel.subTitle.isEmpty()) {
            subtitle.visibility = GONE
        } else {
            subtitle.visibility = VISIBLE
            subtitle.text = viewModel.subTitle
        }

        if (viewModel.description.isEmpty()) {
            description.visibility = INVISIBLE
        } else {
            description.visibility = VISIBLE
            description.text = viewModel.description
        }

        if (viewModel.metadata.isEmpty()) {
            metadata.visibility = GONE
        } else {
            metadata.visibility = VISIBLE
            metadata.text = viewModel.metadata
        }

        favorite.visibility = if (viewModel.hasUXButtons) View.VISIBLE else View.GONE
        later.visibility = if (viewModel.hasUXButtons) View.VISIBLE else View.GONE

        if (viewModel.hasContentRating) {
            // This needs contentRating to hold a resource id whenever hasContentRating is true; a
            // null value makes the !! throw a NullPointerException.
            contentRating.setImageResource(viewModel.contentRating!!)
            contentRating.visibility = VISIBLE
        } else {
            contentRating.visibility = GONE
        }

        if (viewModel.contentRatingDescriptors.isEmpty()) {
            contentRatingDescriptors.visibility = GONE
        } else {
            contentRatingDescriptors.text = viewModel.contentRatingDescriptors
            contentRatingDescriptors.visibility = VISIBLE
        }

        // Uses isNotBlank rather than isEmpty, so a title made only of whitespace is hidden too.
        if (viewModel.programTitle.isNotBlank()) {
            programTitle.visibility = VISIBLE
            programTitleIndicator.visibility = VISIBLE
            programTitle.text = viewModel.programTitle
            setProgramTitleWidth()
        } else {
            programTitle.visibility = GONE
            programTitleIndicator.visibility = GONE
        }

        if (viewModel.hasGeofenceWarning) {
            geofenceWarningContainer.visibility = VISIBLE
            geofenceWarningImage.setImageResource(viewModel.geofenceWarningImage)
            geofenceWarningText.text = viewModel.geofenceWarningText
            geofenceWarningButton.text = viewModel.geofenceWarningButtonTitle
        } else {
            geofenceWarningContainer.visibility = GONE
        }

        // A listener is set on every bind, whether or not the warning shows, and replaces the
        // previous one. Clicks therefore reach the current item's listener, and a null listener
        // makes the click do nothing.
        geofenceWarningButton.setOnClickListener {
            viewModel.metadataGeofenceWarningClickListener?.onMetadataGeofenceWarningClicked()
        }

        if (viewModel.isLive) {
            time.text = viewModel.time
            time.visibility = VISIBLE
            labelLive.visibility = VISIBLE
        } else {
            time.visibility = GONE
            labelLive.visibility = GONE
        }
    }

    /**
     * Caps the program title at the screen width minus the indicator's intrinsic width and the
     * row's left and right padding. For example, 1080 px minus 48 px minus 16 px and 16 px of
     * padding gives 1000 px. The indicator must have a drawable set, because its width is read.
     */
    private fun setProgramTitleWidth() {
        // These system metrics give the full display width, not the width of the row's parent.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels

        val indicatorWidth = itemView.findViewById<ImageView>(R.id.metadataProgramTitleIndicator).drawable.intrinsicWidth
        val itemMarginExternal = itemView.paddingLeft + itemView.paddingRight

        val programTitle = itemView.findViewById<TextView>(R.id.metadataProgramTitle)
        programTitle.maxWidth = (screenWidth - indicatorWidth) - itemMarginExternal
    }
}
