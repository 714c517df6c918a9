package com.selvoro.channelnavigation.commons.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.selvoro.channelnavigation.commons.model.ChannelVO

/**
 * A channel is the same item when its id is; its content changes with its transmissions.
 */
internal class ChannelDiffUtils : DiffUtil.ItemCallback<ChannelVO>() {

    override fun areItemsTheSame(oldItem: ChannelVO, newItem: ChannelVO) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ChannelVO, newItem: ChannelVO) = oldItem == newItem
}
