/*
 * Wraps one ItemVideoRail as a list row: each constructor inflates item_video_vertical_view_holder
 * into this holder with full width and content height, and bind() copies a ThumbViewModel onto the
 * inner rail through its setter chain before calling build(). The subscriber flag is fixed at
 * construction and stays false with the one-argument constructor.
 */
package com.selvoro.globosatplay.playground.rail.video.vertical

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import com.selvoro.globosatplay.playground.R
import com.selvoro.globosatplay.playground.model.AvailableForViewModel
import com.selvoro.globosatplay.playground.model.KindViewModel
import com.selvoro.globosatplay.playground.model.ThumbViewModel
import com.selvoro.globosatplay.playground.rail.base.BaseViewHolder
import com.selvoro.globosatplay.playground.rail.base.RecyclerViewWrapper
import kotlinx.android.synthetic.main.item_video_vertical_view_holder.view.*

class ItemVideoViewHolder : BaseViewHolder<ThumbViewModel>, RecyclerViewWrapper.Binder<ThumbViewModel> {

    private var userSubscriber: Boolean = false
    private var position: Int = 0

    constructor(context: Context) : super(context) {
        RelativeLayout.inflate(context, R.layout.item_video_vertical_view_holder, this)
        this.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
    }

    constructor(context: Context, userSubscriber: Boolean) : super(context) {
        RelativeLayout.inflate(context, R.layout.item_video_vertical_view_holder, this)
        this.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        this.userSubscriber = userSubscriber
    }

    // The title feeds both the title and the placeholder text, and the enum comparisons turn
    // availability and kind into the two flags. The date pattern is read from
    // VideoRailVerticalLayout on each bind, so a change there reaches a row only when it rebinds.
    // build() must stay last.
    override fun bind(data: ThumbViewModel, position: Int) {
        this.position = position

        itemVideoViewHolder.title(data.title)
            .placeholder(data.title)
            .description(data.description)
            .thumb(data.thumb)
            .formattedDuration(data.formattedDuration)
            .availableForSubscriber(data.availableForViewModel == AvailableForViewModel.SUBSCRIBER)
            .userSubscriber(userSubscriber)
            .datePattern(VideoRailVerticalLayout.datePattern)
            .exhibitedAt(data.exhibitedAt)
            .live(data.kindViewModel == KindViewModel.LIVE)
            .build()
    }


    // The listener goes on the inner rail view, not on this holder.
    override fun clickListener(onClickListener: View.OnClickListener) {
        itemVideoViewHolder.setOnClickListener(onClickListener)
    }
}
