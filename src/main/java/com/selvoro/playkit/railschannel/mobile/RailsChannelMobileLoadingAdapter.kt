/*
 * Provides the loading row for a rail that is present only while paging. Changing isPaging adds or
 * removes a single item at position 0 and tells the RecyclerView. RailsChannelMobile puts this
 * adapter after the channel adapter in a ConcatAdapter, so the loading view appears after the last
 * channel.
 */
package com.selvoro.playkit.railschannel.mobile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView.Adapter] for [RailsChannelMobile] that shows a single
 * [RailsChannelMobileViewHolderLoading] item while paging.
 */
internal class RailsChannelMobileLoadingAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var isPaging: Boolean = false
        set(value) {
            if (field != value) {
                when {
                    // True to false drops the item count from 1 to 0, so the single row is
                    // reported removed.
                    field && !value -> notifyItemRemoved(0)
                    // False to true raises the count from 0 to 1, so position 0 is reported
                    // inserted.
                    value && !field -> notifyItemInserted(0)
                    field && value -> notifyItemChanged(0)
                }
                field = value
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RailsChannelMobileViewHolderLoading(
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_holder_rails_channel_mobile_loading,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RailsChannelMobileViewHolderLoading).bind(isPaging)
    }

    /**
     * The row exists only while paging, so the count is at most 1.
     */
    override fun getItemCount() = if (isPaging) 1 else 0

    override fun getItemViewType(position: Int) = 0
}
