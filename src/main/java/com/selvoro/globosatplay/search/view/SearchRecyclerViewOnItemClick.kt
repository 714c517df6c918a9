/*
 * Gives both RecyclerViewWrapper item-click callbacks empty bodies, so implementers override only
 * the form they need.
 */
package com.selvoro.globosatplay.search.view

import android.view.View
import com.selvoro.globosatplay.playground.rail.base.RecyclerViewWrapper

interface SearchRecyclerViewOnItemClick : RecyclerViewWrapper.OnItemClickListener {
    override fun onItemClick(view: View, positionParent: Int, positionChild: Int) {}

    override fun onItemClick(view: View, position: Int) {}
}
