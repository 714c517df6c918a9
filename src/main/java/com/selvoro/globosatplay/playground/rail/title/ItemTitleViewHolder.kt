package com.selvoro.globosatplay.playground.rail.title

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import com.selvoro.globosatplay.playground.R
import com.selvoro.globosatplay.playground.model.TitleViewModel
import com.selvoro.globosatplay.playground.rail.base.BaseViewHolder
import com.selvoro.globosatplay.playground.rail.base.RecyclerViewWrapper
import kotlinx.android.synthetic.main.item_title_view_holder.view.*

/**
 * Title view holder.
 *
 * @param [context] Context to instance the view holder.
 *
 */
class ItemTitleViewHolder(context: Context) : BaseViewHolder<TitleViewModel>(context),
    RecyclerViewWrapper.Binder<TitleViewModel> {

    /**
     * Position of the bound item.
     */
    private var position = 0

    // Wraps its content in both directions, so the item's size comes from the inner rail.
    init {
        RelativeLayout.inflate(context, R.layout.item_title_view_holder, this)
        layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Performs item binding
     *
     * @param data View model to be bound.
     */
    override fun bind(data: TitleViewModel, position: Int) {
        this.position = position

        // The tag holds the position so a shared click listener can read it from the clicked view.
        itemTitleViewHolder.tag = position

        // data.headline fills the placeholder text; headline() is not called, so the headline view
        // gets a null value.
        itemTitleViewHolder
            .placeholder(data.headline)
            .poster(data.thumb)
            .build()
    }

    /**
     * Sets the on click listener for the whole item
     *
     * @param [onClickListener] Click listener.
     */
    override fun clickListener(onClickListener: View.OnClickListener) {
        // Set on the inner rail, so the listener receives the view that carries the position tag.
        itemTitleViewHolder.setOnClickListener(onClickListener)
    }
}
