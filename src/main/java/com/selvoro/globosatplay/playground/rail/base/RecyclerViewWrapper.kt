package com.selvoro.globosatplay.playground.rail.base

import android.view.View
import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

/**
 * The view holder of BaseRecyclerViewAdapter: it holds the item view and hands its clicks, long
 * clicks and checked changes to the adapter's listeners with the item's position.
 */
class RecyclerViewWrapper<T, V : View>(
    val view: V,
    private val onItemClickListener: OnItemClickListener?,
    private val onItemLongClickListener: OnItemLongClickListener?,
    private val onItemCheckedChangedListener: OnItemCheckedChangedListener?
) : RecyclerView.ViewHolder(view),
    View.OnClickListener,
    View.OnLongClickListener,
    CompoundButton.OnCheckedChangeListener {

    override fun onClick(view: View) {
        onItemClickListener?.onItemClick(view, adapterPosition)
    }

    override fun onLongClick(view: View): Boolean {
        return onItemLongClickListener?.onItemLongClick(view, adapterPosition) ?: false
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        onItemCheckedChangedListener?.onItemCheckChanged(buttonView, adapterPosition, isChecked)
    }

    /**
     * Implemented by the item views: the adapter binds the data and hands the wrapper in as the
     * listener of each kind.
     */
    interface Binder<T> {
        fun bind(data: T, position: Int)
        fun checkItemListener(
            data: T,
            position: Int,
            onCheckedChangeListener: CompoundButton.OnCheckedChangeListener?
        )
        fun clickListener(onClickListener: View.OnClickListener)
        fun longClickListener(onLongClickListener: View.OnLongClickListener)
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int) {}
        fun onItemClick(view: View, positionParent: Int, positionChild: Int) {}
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(view: View, position: Int): Boolean
    }

    interface OnItemCheckedChangedListener {
        fun onItemCheckChanged(view: View, position: Int, checked: Boolean)
    }
}
