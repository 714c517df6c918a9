/*
 * Creates each grid cell as an ItemVideoGridViewHolder and passes it the current userSubscriber
 * flag.
 */
package com.selvoro.globosatplay.playground.rail.video.grid

import android.view.ViewGroup

import com.selvoro.globosatplay.playground.model.ThumbViewModel
import com.selvoro.globosatplay.playground.rail.base.BaseRecyclerViewAdapter
import com.selvoro.globosatplay.playground.rail.base.BaseViewHolder

class VideoRailGridAdapter : BaseRecyclerViewAdapter<ThumbViewModel, BaseViewHolder<ThumbViewModel>>() {

    override fun onCreateItemView(parent: ViewGroup, viewType: Int): BaseViewHolder<ThumbViewModel> {
        return ItemVideoGridViewHolder(parent.context, userSubscriber)
    }

    /**
     * Read only when a cell is created, so cells created earlier keep the old value.
     */
    var userSubscriber: Boolean = false
}
