/*
 * Diffs lists of thumbs by id and by equality, and inflates one thumb layout per row. Each row is
 * bound with its item and the click callback held when that row is bound.
 */
package com.selvoro.playkit.railsthumb.mobile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

/**
 * Shows the thumbs of a [RailsThumbMobile] and hands their clicks to its click callback.
 */
internal class RailsThumbMobileThumbAdapter :
    ListAdapter<RailsThumbMobileVO, ViewHolder>(
        object : DiffUtil.ItemCallback<RailsThumbMobileVO>() {
            /**
             * Equal ids mark the same thumb, which lets DiffUtil animate a change instead of a
             * removal and an insertion.
             */
            override fun areItemsTheSame(oldItem: RailsThumbMobileVO, newItem: RailsThumbMobileVO): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: RailsThumbMobileVO, newItem: RailsThumbMobileVO): Boolean {
                return oldItem == newItem
            }
        }
    ) {

    // Read only at bind time, so changing it leaves rows that are already bound with the old
    // callback until they rebind.
    var clickMobileCallback: RailsThumbMobile.Callback.Click? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return RailsThumbMobileViewHolderThumb(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_holder_rails_thumb_mobile_thumb, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position)?.let {
            (holder as RailsThumbMobileViewHolderThumb).bind(it, clickMobileCallback)
        }
    }

    // The layout id is the single view type, and onCreateViewHolder does not check it.
    override fun getItemViewType(position: Int): Int {
        return R.layout.view_holder_rails_thumb_mobile_thumb
    }
}
