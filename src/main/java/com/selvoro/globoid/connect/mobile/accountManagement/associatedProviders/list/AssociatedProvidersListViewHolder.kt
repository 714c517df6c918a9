/*
 * Fills one provider row and lets the user expand or collapse its details. bindItem sets the
 * details area and the arrow from the item's isExpanded flag, fills the texts, and starts an icon
 * download in the shared scope. A tap animates to the other state and flips the flag on the item
 * itself, so a rebound row shows the state it was left in.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.associatedProviders.list

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.core.view.components.ImageDownloader
import com.selvoro.globoid.connect.mobile.accountManagement.associatedProviders.model.AssociatedProviderListItem
import com.selvoro.globoid.connect.mobile.components.Animations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AssociatedProvidersListViewHolder(
    val view: View,
    private val scope: CoroutineScope,
    val context: Context
) : RecyclerView.ViewHolder(view) {

    private val animations = Animations()
    val imageDownloader = ImageDownloader()
    /**
     * Holds this row's pending icon download so that the next bind can cancel it.
     */
    private var iconJob: Job? = null

    fun bindItem(provider: AssociatedProviderListItem) {
        setupOnCellClickListener(view, provider)
        view.findViewById<LinearLayout>(R.id.expanded_area).visibility =
            if (provider.isExpanded) View.VISIBLE else View.GONE
        view.findViewById<ImageView>(R.id.arrow_icon).rotation =
            if (provider.isExpanded) 270.toFloat() else 90.toFloat()
        downloadProviderIcon(provider.imageUrl)
        view.findViewById<AppCompatTextView>(R.id.provider_name).text = provider.name
        view.findViewById<TextView>(R.id.provider_message).text = provider.message
        view.findViewById<TextView>(R.id.provider_association_date).text =
            context.getString(R.string.associated_providers_associated_date_text, provider.associationDate)
    }

    private fun downloadProviderIcon(url: String) {
        // Cancelling the old job and clearing the icon keeps a recycled row from showing, or later
        // receiving, the bitmap of the item it displayed before.
        iconJob?.cancel()
        view.findViewById<ImageView>(R.id.provider_icon).setImageDrawable(null)
        iconJob = scope.launch {
            try {
                // The download runs on the IO dispatcher. The bitmap is then set back on the
                // scope's own dispatcher.
                val bitmap = withContext(Dispatchers.IO) {
                    imageDownloader.invoke(url)
                }

                view.findViewById<ImageView>(R.id.provider_icon).setImageBitmap(bitmap)
            } catch (_: ImageDownloader.ImageDownloaderException) {
                view.findViewById<ImageView>(R.id.provider_icon)
                    .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_associated_providers))
            }
        }
    }

    private fun setupOnCellClickListener(view: View, provider: AssociatedProviderListItem) {
        view.setOnClickListener {
            // The angles match bindItem: 270 means expanded and 90 means collapsed. A collapsed
            // item, for example, expands and its arrow turns from 90 to 270.
            if (provider.isExpanded) {
                animations.collapseView(view.findViewById<LinearLayout>(R.id.expanded_area))
                animations.rotateView(
                    view.findViewById<ImageView>(R.id.arrow_icon),
                    90.toFloat()
                )
            } else {
                animations.expandView(view.findViewById<LinearLayout>(R.id.expanded_area))
                animations.rotateView(
                    view.findViewById<ImageView>(R.id.arrow_icon),
                    270.toFloat()
                )
            }

            // The flag is flipped after the animation is chosen. It changes the same item object
            // held in the adapter's list.
            provider.isExpanded = !provider.isExpanded
        }
    }
}
