/*
 * Binds featured view models to RecyclerView rows. Each row shows a title and a description, a
 * center-cropped background resized to fixed integer dimensions, and a fit-centered logo, and it
 * reports taps by row position to the click listener. Rows come only from update, which replaces
 * the whole list; until the first call the adapter reports zero items.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore.featured

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.ImageLoader

class FeaturedsAdapter(private val clickListener: FeaturedClickListener) :
    RecyclerView.Adapter<FeaturedViewHolder>() {

    /**
     * This stays null until update is first called, and getItemCount counts null as empty.
     */
    private var featureds: List<FeaturedViewModel>? = null

    override fun onBindViewHolder(holder: FeaturedViewHolder, position: Int) {
        featureds?.get(position)?.let {
            val context = holder.backgroundImage.context
            with(holder) {
                title.text = it.title
                description.text = it.description
                ImageLoader.loadCenterCrop(
                    context, it.backgroundImageUrl,
                    R.drawable.shape_placeholder, backgroundImage,
                    context.resources.getInteger(R.integer.resize_featured_width),
                    context.resources.getInteger(R.integer.resize_featured_height)
                )
                ImageLoader.loadFitCenter(context,
                    it.logoImageUrl,
                    null,
                    logoImage)
                // The adapter position is passed on, and the presenter uses it to index its own
                // Featured list, so that list must keep the same order as these rows.
                setOnClickListener(clickListener, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FeaturedViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_featured, parent, false)
        )

    override fun getItemCount() = featureds?.size ?: 0

    fun update(featureds: List<FeaturedViewModel>) {
        this.featureds = featureds
        // The whole list is replaced, and its size may differ from the last one.
        notifyDataSetChanged()
    }
}
