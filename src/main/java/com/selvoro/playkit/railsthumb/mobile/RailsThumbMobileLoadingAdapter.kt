/*
 * Supplies no row or one loading row after the thumbnails. getItemCount follows isPaging, and the
 * setter sends the matching insert or remove notification at position 0. Inside the ConcatAdapter
 * that position maps to just after the thumb items.
 */
package com.selvoro.playkit.railsthumb.mobile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class RailsThumbMobileLoadingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Notifies only when the value actually changes. Going from false to true inserts row 0, and
     * going from true to false removes it.
     */
    var isPaging = false
        set(value) {
            if (field != value) {
                if (field && !value) {
                    notifyItemRemoved(0)
                } else if (value && !field) {
                    notifyItemInserted(0)
                } else if (field && value) {
                    notifyItemChanged(0)
                }
                field = value
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RailsThumbMobileViewHolderLoading(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_holder_rails_thumb_mobile_loading, parent, false)
        )
    }

    /**
     * The cast relies on this adapter creating only loading holders.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RailsThumbMobileViewHolderLoading).bind(isPaging)
    }

    override fun getItemCount(): Int {
        return if (isPaging) 1 else 0
    }

    /**
     * There is one view type. ConcatAdapter's default config keeps it apart from the thumb
     * adapter's types.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }
}
