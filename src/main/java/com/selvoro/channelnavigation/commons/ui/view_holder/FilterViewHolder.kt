package com.selvoro.channelnavigation.commons.ui.view_holder

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.channelnavigation.commons.R
import com.selvoro.channelnavigation.commons.model.FilterVO
import com.selvoro.channelnavigation.commons.ui.view.ListClickListener

/**
 * One category of the filter: shows its name, marks it when selected and reports its clicks by
 * adapter position.
 */
internal class FilterViewHolder(
    view: View,
    private val listener: ListClickListener
) : RecyclerView.ViewHolder(view) {

    private val label = view.findViewById<AppCompatTextView>(R.id.cn_filter_item_text_view)

    init {
        itemView.setOnClickListener { listener.onItemClicked(bindingAdapterPosition) }
    }

    fun bind(filter: FilterVO) {
        label.text = filter.name
        itemView.isSelected = filter.isSelected
    }
}
