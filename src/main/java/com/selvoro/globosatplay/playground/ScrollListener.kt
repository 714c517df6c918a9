/*
 * Declares a callback receiving a RecyclerView with its scroll deltas.
 */
package com.selvoro.globosatplay.playground

import androidx.recyclerview.widget.RecyclerView

interface ScrollListener {
    fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
}
