/*
 * Shows a list of FilterVO entries in a RecyclerView, inflating one item layout per holder and
 * giving every holder the same click listener. ListAdapter with FilterDiffUtils diffs each
 * submitted list, so callers replace the whole list instead of changing items in place.
 */
package com.selvoro.channelnavigation.commons.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.selvoro.channelnavigation.commons.R
import com.selvoro.channelnavigation.commons.model.FilterVO
import com.selvoro.channelnavigation.commons.ui.view.ListClickListener
import com.selvoro.channelnavigation.commons.ui.view_holder.FilterViewHolder

internal class FilterAdapter(private val listener: ListClickListener) :
    ListAdapter<FilterVO, FilterViewHolder>(FilterDiffUtils()) {

    /**
     * Passing false to inflate leaves attaching the item view to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LayoutInflater.from(parent.context).inflate(R.layout.cn_view_filter_item, parent, false).let {
            FilterViewHolder(it, listener)
        }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) = getItem(position).run {
        holder.bind(this)
    }
}
