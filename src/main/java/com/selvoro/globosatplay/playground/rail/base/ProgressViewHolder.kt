/*
 * Inflates progress_view_holder into itself at construction; bind then shows or hides its
 * progressViewHolderRoot frame from the Boolean data. The click, long-click and check hooks from
 * RecyclerViewWrapper.Binder do nothing.
 */
package com.selvoro.globosatplay.playground.rail.base

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.selvoro.globosatplay.playground.R

class ProgressViewHolder(context: Context) : RelativeLayout(context), RecyclerViewWrapper.Binder<Boolean> {

    init {
        RelativeLayout.inflate(context, R.layout.progress_view_holder, this)
    }

    override fun clickListener(onClickListener: View.OnClickListener) {
        //no-op
    }

    override fun longClickListener(onLongClickListener: View.OnLongClickListener) {
        //no-op
    }

    override fun bind(data: Boolean, position: Int) {
        val root = findViewById<FrameLayout>(R.id.progressViewHolderRoot)
        // GONE, unlike INVISIBLE, leaves no layout space for the hidden frame.
        root.visibility = if (data) VISIBLE else GONE
    }

    override fun checkItemListener(data: Boolean, position: Int, onCheckedChange: CompoundButton.OnCheckedChangeListener?) {
        //no-op
    }
}
