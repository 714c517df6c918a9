/*
 * Builds the list rows for premium channels. update appends view models and notifies only the
 * inserted range, so rows already shown are not rebound. onBindViewHolder fills each row's
 * background and logo through ImageLoader and wires the row click to the constructor callback,
 * which receives the adapter position.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore.premium

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.ImageLoader

class PremiumAdapter(private val clickFunction: (position: Int) -> Unit) : RecyclerView.Adapter<PremiumViewHolder>() {

    private val premiums: MutableList<PremiumViewModel> = mutableListOf()

    /**
     * Appends and never replaces: with 3 rows present and 2 new models, it notifies an insert at
     * start 3 with count 2.
     */
    fun update(viewModels: List<PremiumViewModel>) {
        val start = premiums.size
        premiums += viewModels
        notifyItemRangeInserted(start, viewModels.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            = PremiumViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_premium, parent, false))

    override fun getItemCount() = premiums.size

    override fun onBindViewHolder(holder: PremiumViewHolder, position: Int) {
        val premium = premiums[position]
        // An empty URL means no image to load, so the row shows only the model's colour; otherwise
        // the colour is passed to the loader with the URL.
        if (premium.backgroundImageURL.isEmpty()) {
            holder.backgroundImage.setBackgroundColor(premium.color)
        } else {
            ImageLoader.loadFitCenter(holder.backgroundImage.context, premium.backgroundImageURL, premium.color, holder.backgroundImage)
        }
        ImageLoader.loadCenterCrop(holder.logo.context, premium.logo, null, holder.logo)
        // The lambda captures the position at bind time, and the presenter uses it as an index
        // into its own channel list.
        holder.clickable.setOnClickListener { clickFunction(position) }
    }
}
