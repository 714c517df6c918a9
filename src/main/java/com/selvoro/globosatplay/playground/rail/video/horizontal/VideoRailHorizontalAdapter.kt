/*
 * Supplies ThumbViewModel items to a rail, building each row holder with the adapter's current
 * subscriber and logged-in flags.
 */
package com.selvoro.globosatplay.playground.rail.video.horizontal

import android.view.ViewGroup

import com.selvoro.globosatplay.playground.model.ThumbViewModel
import com.selvoro.globosatplay.playground.rail.base.BaseRecyclerViewAdapter
import com.selvoro.globosatplay.playground.rail.base.BaseViewHolder

class VideoRailHorizontalAdapter : BaseRecyclerViewAdapter<ThumbViewModel, BaseViewHolder<ThumbViewModel>>() {

    /**
     * Both flags are read only in onCreateItemView, so a change reaches only holders created after
     * it, not rows already built.
     */
    var userSubscriber: Boolean = false
    var userLogged: Boolean = false

    override fun contains(itemModel: ThumbViewModel): Boolean = super.contains(itemModel)
    override fun indexOf(itemModel: ThumbViewModel): Int = super.indexOf(itemModel)
    override fun lastIndexOf(itemModel: ThumbViewModel): Int = super.lastIndexOf(itemModel)
    override fun remove(itemModel: ThumbViewModel): Boolean = super.remove(itemModel)
    override fun removeAt(index: Int): ThumbViewModel = super.removeAt(index)

    override fun onCreateItemView(parent: ViewGroup, viewType: Int): BaseViewHolder<ThumbViewModel> = ItemVideoHorizontalViewHolder(parent.context, userSubscriber, userLogged)
}
