/*
 * Declares listener interfaces for item clicks, focus, long clicks and checked changes, each
 * receiving the view and either a single position or a parent and child position.
 */
package com.selvoro.playkit.commons

import android.view.View

interface OnRecyclerViewListener {
    interface OnItemClickListener {
        /**
         * Both click overloads have empty default bodies, so implementers override only the form
         * they use.
         */
        fun onItemClick(view: View, position: Int) {}
        fun onItemClick(view: View, positionParent: Int, positionChild: Int) {}
    }

    interface OnItemFocusedListener {
        fun onFocused(view: View, position: Int)
        fun onFocused(view: View, positionParent: Int, positionChild: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(view: View, position: Int): Boolean
    }

    interface OnItemCheckedChangedListener {
        fun onItemCheckChanged(view: View, position: Int, checked: Boolean)
    }
}
