/*
 * Diffs lists of channel items by id and by equality, and inflates one channel layout per row.
 * Each row is bound with its item and whatever click callback is set at that moment.
 */
package com.selvoro.playkit.railschannel.mobile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

/**
 * Shows the channels of a [RailsChannelMobile] and hands their clicks to its click callback.
 */
internal class RailsChannelMobileChannelAdapter :
    ListAdapter<RailsChannelMobileVO, ViewHolder>(
        object : DiffUtil.ItemCallback<RailsChannelMobileVO>() {
            /**
             * Matching ids mean the same channel, so a changed channel is updated in place instead
             * of being removed and inserted.
             */
            override fun areItemsTheSame(oldItem: RailsChannelMobileVO, newItem: RailsChannelMobileVO): Boolean {
                return oldItem.id == newItem.id
            }

            /**
             * Equal items skip the rebind, while unequal items with the same id are redrawn.
             */
            override fun areContentsTheSame(oldItem: RailsChannelMobileVO, newItem: RailsChannelMobileVO): Boolean {
                return oldItem == newItem
            }
        }
    ) {

    private var clickMobileCallback: RailsChannelMobile.Callback.Click? = null

    // Rows already on screen keep the callback they were bound with and get the new one only when
    // they are bound again.
    fun setClickMobileCallback(clickMobileCallback: RailsChannelMobile.Callback.Click?) {
        this.clickMobileCallback = clickMobileCallback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return RailsChannelMobileViewHolderChannel(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_holder_rails_channel_mobile_channel, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position)?.let {
            (holder as RailsChannelMobileViewHolderChannel).bind(it, clickMobileCallback)
        }
    }

    // The layout id doubles as the only view type, so onCreateViewHolder ignores viewType.
    override fun getItemViewType(position: Int): Int {
        return R.layout.view_holder_rails_channel_mobile_channel
    }
}
