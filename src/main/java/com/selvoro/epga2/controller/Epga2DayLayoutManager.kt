/*
 * Lays out day items in a horizontal row, scrolls smoothly to a target with a configurable
 * alignment and speed, and limits focus movement. One reused smooth scroller reads the outer
 * anchor at each fit calculation, so setAnchor affects later scrolls. setScrollSpeed changes the
 * speed of that shared scroller. Focus cannot move left past the first item, right past the last,
 * or upward at all, and child focus requests suppress the default scroll.
 */
package com.selvoro.epga2.controller

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class Epga2DayLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

    companion object {
        /**
         * The default speed, used while no positive custom speed is set.
         */
        private const val MILLISECONDS_PER_INCH = 100f
    }

    enum class LayoutManagerAlignment {
        START, END, CENTER
    }

    private var anchor = LayoutManagerAlignment.CENTER

    private inner class SmoothScroller constructor(context: Context) : LinearSmoothScroller(context) {

        /**
         * Stays at -1 until setScrollSpeed is called; a value of zero or below falls back to the
         * default.
         */
        private var milliSecondsPerInch: Float = -1f

        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            return this@Epga2DayLayoutManager.computeScrollVectorForPosition(targetPosition)
        }

        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            return when (anchor) {
                // -1 and 1 are SNAP_TO_START and SNAP_TO_END, which line up the item's start or
                // end with the box.
                LayoutManagerAlignment.START -> super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, -1)
                LayoutManagerAlignment.END -> super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, 1)
                // Centers the item: with a box of 0..1000 and a view at 100..300, the shift is 500
                // - 200 = 300, which moves the view to 400..600.
                LayoutManagerAlignment.CENTER -> (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2
            }
        }

        fun setScrollSpeed(scrollSpeed: Float) {
            milliSecondsPerInch = scrollSpeed
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return if (milliSecondsPerInch > 0) {
                // Gives milliseconds per pixel: at 100 ms per inch and 400 dpi, each pixel takes
                // 0.25 ms.
                milliSecondsPerInch / displayMetrics.densityDpi
            } else {
                MILLISECONDS_PER_INCH / displayMetrics.densityDpi
            }
        }

    }

    private val smoothScroller = SmoothScroller(context)

    fun setAnchor(anchor: LayoutManagerAlignment) {
        this.anchor = anchor
    }

    fun setScrollSpeed(scrollSpeed: Float) {
        smoothScroller.setScrollSpeed(scrollSpeed)
    }

    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        return when (direction) {
            View.FOCUS_LEFT -> {
                // Returning the focused view itself keeps focus in place at the first item.
                if (getPosition(focused) == 0) {
                    focused
                } else {
                    super.onInterceptFocusSearch(focused, direction)
                }
            }
            View.FOCUS_RIGHT -> {
                // Likewise holds focus on the last item.
                if (getPosition(focused) == itemCount - 1) {
                    focused
                } else {
                    super.onInterceptFocusSearch(focused, direction)
                }
            }
            View.FOCUS_UP -> focused
            else -> super.onInterceptFocusSearch(focused, direction)
        }
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        // The target is set before the start call because the scroller reads it when it starts.
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    override fun onRequestChildFocus(parent: RecyclerView, state: RecyclerView.State, child: View, focused: View?): Boolean {
        // Returning true suppresses the default scroll that would bring a newly focused child into
        // view.
        return true
    }
}
