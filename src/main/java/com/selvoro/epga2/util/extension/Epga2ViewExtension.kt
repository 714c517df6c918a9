/*
 * Small View helpers: one resizes a view's width, the other runs a block once after the next
 * global layout pass.
 */
package com.selvoro.epga2.util.extension

import android.view.View
import android.view.ViewTreeObserver

fun View.changeWidth(width: Int) {
    // Assumes layoutParams is non-null. Assigning it back makes the view request a new layout.
    val layoutParams = this.layoutParams
    layoutParams.width = width
    this.layoutParams = layoutParams
}

fun View.waitForLayout(function: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself before running the block, so the function runs only
            // once.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            function.invoke()
        }
    })
}
