/*
 * Inflates a horizontal video item layout into itself and, on each bind, copies one ThumbViewModel
 * into the inflated ItemVideoRailHorizontal through a chained setter call that ends in build().
 * The subscriber and logged-in flags are fixed at construction and applied to every item this
 * holder binds. Clicks are routed to the same inner view.
 */
package com.selvoro.globosatplay.playground.rail.video.horizontal

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.selvoro.globosatplay.playground.R
import com.selvoro.globosatplay.playground.model.AvailableForViewModel
import com.selvoro.globosatplay.playground.model.KindViewModel
import com.selvoro.globosatplay.playground.model.ThumbViewModel
import com.selvoro.globosatplay.playground.rail.base.BaseViewHolder
import com.selvoro.globosatplay.playground.rail.base.RecyclerViewWrapper
import com.selvoro.globosatplay.playground.rail.video.vertical.VideoRailVerticalLayout

class ItemVideoHorizontalViewHolder : BaseViewHolder<ThumbViewModel>, RecyclerViewWrapper.Binder<ThumbViewModel> {

    /**
     * Both flags stay false when the one-argument constructor is used.
     */
    private var userSubscriber = false
    private var userLogged = false
    private var position = 0

    constructor(context: Context) : super(context) {
        RelativeLayout.inflate(this.context, R.layout.item_video_horizontal_view_holder, this)
        // Sizes the holder to wrap its inflated content inside the rail.
        layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context,
                userSubscriber: Boolean,
                userLogged: Boolean) : this(context) {
        this.userSubscriber = userSubscriber
        this.userLogged = userLogged
    }

    override fun bind(data: ThumbViewModel, position: Int) {
        this.position = position

        // A null watchedProgress or duration becomes 0; the subscriber and live flags are true
        // only for SUBSCRIBER and LIVE.
        findViewById<ItemVideoRailHorizontal>(R.id.itemVideoHorizontalGridViewHolder)
                .title(data.title)
                .placeholder(data.title)
                .description(data.description)
                .thumb(data.thumb)
                .formattedDuration(data.formattedDuration)
                .availableForSubscriber(data.availableForViewModel == AvailableForViewModel.SUBSCRIBER)
                .userSubscriber(userSubscriber)
                .userLogged(userLogged)
                .componentType(data.componentType)
                .datePattern(VideoRailVerticalLayout.datePattern)
                .exhibitedAt(data.exhibitedAt)
                .live(data.kindViewModel == KindViewModel.LIVE)
                .progress(data.watchedProgress ?: 0)
                .duration(data.duration ?: 0)
                .build()
    }

    override fun clickListener(onClickListener: View.OnClickListener) {
        // The listener goes on the inner item view, which exists because the constructor inflated
        // it.
        findViewById<ItemVideoRailHorizontal>(R.id.itemVideoHorizontalGridViewHolder)
                .setOnClickListener(onClickListener)
    }
}
