/*
 * Inflates one video grid cell and fills its ItemVideoRailHorizontal view from a ThumbViewModel.
 * The subscriber flag comes from the constructor and stays fixed for the holder's life. bind maps
 * each model field onto the inner view's chained setters and ends with build(). Clicks are
 * attached to that inner view rather than to the holder itself.
 */
package com.selvoro.globosatplay.playground.rail.video.grid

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
import com.selvoro.globosatplay.playground.rail.video.horizontal.ItemVideoRailHorizontal
import com.selvoro.globosatplay.playground.rail.video.vertical.VideoRailVerticalLayout

class ItemVideoGridViewHolder(context: Context) : BaseViewHolder<ThumbViewModel>(context),
    RecyclerViewWrapper.Binder<ThumbViewModel> {

    private var position = 0
    private var userSubscriber: Boolean = false
    private var userLogged: Boolean = false

    /**
     * This body runs after init, so the layout is already inflated when the flag is stored, and
     * bind reads the flag later.
     */
    constructor(context: Context, userSubscriber: Boolean) : this(context) {
        this.userSubscriber = userSubscriber
    }

    init {
        View.inflate(context, R.layout.item_video_horizontal_view_holder, this)
        // The cell takes the full parent width and only the height its content needs.
        layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(data: ThumbViewModel, position: Int) {
        this.position = position
        // The tag on the inner view carries the adapter position of the item it currently shows.
        this.findViewById<ItemVideoRailHorizontal>(R.id.itemVideoHorizontalGridViewHolder).tag = position
        // Enums become booleans: availableForSubscriber is true only for SUBSCRIBER, and live is
        // true only for LIVE. Null progress or duration becomes 0. build() has to come last so the
        // chained values are applied.
        this.findViewById<ItemVideoRailHorizontal>(R.id.itemVideoHorizontalGridViewHolder)
            .title(data.title)
            .placeholder(data.title)
            .description(data.description)
            .thumb(data.thumb)
            .formattedDuration(data.formattedDuration)
            .userSubscriber(userSubscriber)
            .userLogged(userLogged)
            .componentType(data.componentType)
            .availableForSubscriber(data.availableForViewModel == AvailableForViewModel.SUBSCRIBER)
            .datePattern(VideoRailVerticalLayout.datePattern)
            .exhibitedAt(data.exhibitedAt)
            .live(data.kindViewModel == KindViewModel.LIVE)
            .progress(data.watchedProgress?.toInt() ?: 0)
            .duration(data.duration?.toInt() ?: 0)
            .build()

    }

    override fun clickListener(onClickListener: OnClickListener) {
        this.findViewById<ItemVideoRailHorizontal>(R.id.itemVideoHorizontalGridViewHolder).setOnClickListener(
            onClickListener
        )
    }
}
