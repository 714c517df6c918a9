/*
 * Feeds ChannelVO items into RecyclerView rows and lets ListAdapter work out list changes with
 * ChannelDiffUtils. Every row inflates the same channel list layout and gets the shared selection
 * listener. The two flags are read only at bind time, so changing them affects only rows bound
 * afterwards.
 */
package com.selvoro.channelnavigation.mobile.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.selvoro.channelnavigation.commons.model.ChannelVO
import com.selvoro.channelnavigation.commons.ui.adapter.ChannelDiffUtils
import com.selvoro.channelnavigation.mobile.R
import com.selvoro.channelnavigation.mobile.ui.holder.ChannelNavigationViewHolder
import com.selvoro.channelnavigation.mobile.ui.view.ChannelNavigation

/**
 * Channel Navigation Adapter.
 *
 */
internal class ChannelNavigationAdapter(
    private val channelNavigationListener: ChannelNavigation.Listener? = null
) : ListAdapter<ChannelVO, ChannelNavigationViewHolder>(ChannelDiffUtils()) {

    /**
     * Passed to each holder's bind and used when the current transmission is built.
     */
    var isAspectRatioPreserved: Boolean = false
    /**
     * When true, rows show loading placeholders instead of channel data.
     */
    var isLoading: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelNavigationViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.cn_channel_list, parent, false)
        return ChannelNavigationViewHolder(layout, channelNavigationListener)
    }

    override fun onBindViewHolder(holder: ChannelNavigationViewHolder, position: Int) {
        // Guards getItem against an empty current list; with no items nothing is bound.
        if (currentList.isNotEmpty()) {
            holder.bind(getItem(position), isAspectRatioPreserved, isLoading)
        }
    }
}
