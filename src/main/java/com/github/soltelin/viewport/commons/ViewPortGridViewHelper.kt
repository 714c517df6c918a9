/*
 * Finds the adapter positions of the first visible child and of the last completely visible child,
 * for any RecyclerView layout manager. Each public method passes a scan range and flags to
 * findOneVisibleChild, which tests attached children against the padded bounds on the scroll axis.
 * The chosen view is mapped to its adapter position, or NO_POSITION when there is no layout
 * manager or no match.
 */
package com.github.soltelin.viewport.commons

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

object ViewPortGridViewHelper {

    /** @see LinearLayoutManager.findFirstVisibleItemPosition */
    fun findFirstVisibleItemPosition(recyclerView: RecyclerView): Int {
        val child = recyclerView.layoutManager?.let { layoutManager ->
            findOneVisibleChild(
                layoutManager,
                0,
                layoutManager.childCount,
                false,
                true
            )
        }
        return child?.let { recyclerView.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION
    }

    /** @see LinearLayoutManager.findLastCompletelyVisibleItemPosition */
    fun findLastCompletelyVisibleItemPosition(recyclerView: RecyclerView): Int {
        // Walks backwards from the last attached child; toIndex -1 is exclusive, so index 0 is
        // still checked.
        val child = recyclerView.layoutManager?.let { layoutManager ->
            findOneVisibleChild(
                layoutManager,
                layoutManager.childCount - 1,
                -1,
                true,
                false
            )
        }
        return child?.let { recyclerView.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION
    }

    private fun findOneVisibleChild(
        layoutManager: RecyclerView.LayoutManager,
        fromIndex: Int,
        toIndex: Int,
        completelyVisible: Boolean,
        acceptPartiallyVisible: Boolean
    ): View? {
        // A layout manager that cannot scroll vertically is measured on the horizontal axis.
        val helper = if (layoutManager.canScrollVertically()) {
            OrientationHelper.createVerticalHelper(layoutManager)
        } else {
            OrientationHelper.createHorizontalHelper(layoutManager)
        }
        val boundsStart = helper.startAfterPadding
        val boundsEnd = helper.endAfterPadding
        val next = if (toIndex > fromIndex) 1 else -1
        var partiallyVisible: View? = null
        // toIndex is exclusive, in either direction
        var i = fromIndex
        while (i != toIndex) {
            val child = layoutManager.getChildAt(i)
            val childStart = helper.getDecoratedStart(child)
            val childEnd = helper.getDecoratedEnd(child)
            // A child counts only if it overlaps the padded range: with bounds 0 to 1000, a child
            // spanning 950 to 1100 overlaps, but one starting at 1000 does not.
            if (childStart < boundsEnd && childEnd > boundsStart) {
                if (completelyVisible) {
                    if (childStart >= boundsStart && childEnd <= boundsEnd) {
                        return child
                    } else if (
                        acceptPartiallyVisible
                        && partiallyVisible == null
                    ) {
                        partiallyVisible = child
                    }
                } else {
                    return child
                }
            }
            i += next
        }
        // Null when nothing matched, or when only partly visible children were found and
        // acceptPartiallyVisible was false.
        return partiallyVisible
    }

}
