package com.selvoro.globosatplay.playground.rail.title

import android.view.ViewGroup
import com.selvoro.globosatplay.playground.model.TitleViewModel
import com.selvoro.globosatplay.playground.rail.base.BaseRecyclerViewAdapter
import com.selvoro.globosatplay.playground.rail.base.BaseViewHolder

class TitleRailAdapter : BaseRecyclerViewAdapter<TitleViewModel, BaseViewHolder<TitleViewModel>>() {
    override fun onCreateItemView(parent: ViewGroup, viewType: Int): BaseViewHolder<TitleViewModel> {
        return ItemTitleViewHolder(parent.context)
    }

    /**
     * Each position reports its own view type, so a holder is only reused for the same position.
     * The paging row past the list keeps the base adapter's progress type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < list.size) position else super.getItemViewType(position)
    }
}
