/*
 * Creates one ItemVideoViewHolder per new item view, passing the current subscriber flag.
 */
package com.selvoro.globosatplay.playground.rail.video.vertical

import android.view.ViewGroup
import com.selvoro.globosatplay.playground.model.ThumbViewModel
import com.selvoro.globosatplay.playground.rail.base.BaseRecyclerViewAdapter
import com.selvoro.globosatplay.playground.rail.base.BaseViewHolder

class VideoRailVerticalAdapter :
    BaseRecyclerViewAdapter<
        ThumbViewModel,
        BaseViewHolder<ThumbViewModel>>() {

    /**
     * Read only when a holder is created, so changing it later leaves existing holders as they
     * were.
     */
    var userSubscriber: Boolean = false

    override fun onCreateItemView(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ThumbViewModel> {
        return ItemVideoViewHolder(parent.context, userSubscriber)
    }
}
