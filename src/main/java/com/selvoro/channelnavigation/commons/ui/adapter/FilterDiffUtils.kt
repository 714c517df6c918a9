package com.selvoro.channelnavigation.commons.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.selvoro.channelnavigation.commons.model.FilterVO

/**
 * A filter is the same item when its name is; its content changes with its selection.
 */
internal class FilterDiffUtils : DiffUtil.ItemCallback<FilterVO>() {

    override fun areItemsTheSame(oldItem: FilterVO, newItem: FilterVO) = oldItem.name == newItem.name

    override fun areContentsTheSame(oldItem: FilterVO, newItem: FilterVO) = oldItem == newItem
}
