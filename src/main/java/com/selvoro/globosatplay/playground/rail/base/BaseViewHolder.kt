/*
 * Gives item views a RelativeLayout base with empty Binder methods, so a subclass overrides only
 * the steps it needs; BaseRecyclerViewAdapter calls checkItemListener, bind, clickListener and
 * longClickListener while binding each item.
 */
package com.selvoro.globosatplay.playground.rail.base

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout

/**
 * BaseViewHolder class provides a support lifecycle of the item view bind
 */
abstract class BaseViewHolder<T>(context: Context) : RelativeLayout(context),
    RecyclerViewWrapper.Binder<T> {

    override fun bind(data: T, position: Int) {

    }

    override fun checkItemListener(
        data: T, position: Int, onCheckedChangeListener: CompoundButton.OnCheckedChangeListener?
    ) {

    }

    override fun clickListener(onClickListener: View.OnClickListener) {

    }

    override fun longClickListener(onLongClickListener: View.OnLongClickListener) {

    }
}
