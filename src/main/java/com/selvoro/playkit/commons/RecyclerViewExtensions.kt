package com.selvoro.playkit.commons

import android.graphics.Rect
import android.view.View

import androidx.annotation.DimenRes
import androidx.leanback.widget.BaseGridView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Extension function to easily allow to scroll back a [RecyclerView] back to the top.
 */
fun RecyclerView.scrollToTop() {
    smoothScrollToPosition(0)
}

/**
 * Provides a [GridLayoutManager] with the given number of columns.
 *
 * @param count The number of columns
 */
fun RecyclerView.gridLayoutManager(count: Int): GridLayoutManager {
    return GridLayoutManager(context, count, RecyclerView.VERTICAL, false)
}

/**
 * Provides a [LinearLayoutManager] with the given orientation.
 *
 * @param orientation The orientation of the layout manager
 */
fun RecyclerView.linearLayoutManager(@RecyclerView.Orientation orientation: Int): LinearLayoutManager {
    return LinearLayoutManager(context, orientation, false)
}

/**
 * Provides a default [LinearLayoutManager].
 */
fun RecyclerView.linearLayoutManager(): LinearLayoutManager {
    return LinearLayoutManager(context)
}

/**
 * Simple spacing decorator provides a way to manually define and indicate the margin you want between
 * two elements in your list.
 *
 * @param marginTop The margin for the top of the element
 * @param marginBottom The margin for the bottom of the element
 * @param marginLeft The margin for the left of the element
 * @param marginRight The margin for the right of the element
 */
fun RecyclerView.simpleSpacingDecorator(
    @DimenRes marginTop: Int = 0,
    @DimenRes marginBottom: Int = 0,
    @DimenRes marginLeft: Int = 0,
    @DimenRes marginRight: Int = 0
): RecyclerView.ItemDecoration {
    // A new decoration is built on each call; adding several stacks their offsets.
    return object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The base call zeroes outRect, so sides whose margin is 0 stay 0.
            super.getItemOffsets(outRect, view, parent, state)

            // A resource id of 0 means no margin and is kept as 0 rather than looked up as a
            // dimension.
            val resolvedTopAxis =
                if (marginTop != 0) context.resources.getDimensionPixelSize(marginTop) else marginTop
            val resolvedBottomAxis =
                if (marginBottom != 0) context.resources.getDimensionPixelSize(marginBottom) else marginBottom
            val resolvedLeftAxis =
                if (marginLeft != 0) context.resources.getDimensionPixelSize(marginLeft) else marginLeft
            val resolvedRightAxis =
                if (marginRight != 0) context.resources.getDimensionPixelSize(marginRight) else marginRight

            val itemPosition = parent.getChildAdapterPosition(view)

            outRect.apply {
                if (resolvedBottomAxis != 0) bottom = resolvedBottomAxis
                // Left margin is skipped for position 0 and NO_POSITION, so the first item sits
                // flush at the start.
                if (resolvedLeftAxis != 0 && itemPosition > 0) left = resolvedLeftAxis
                if (resolvedRightAxis != 0) right = resolvedRightAxis
                if (resolvedTopAxis != 0) top = resolvedTopAxis
            }
        }
    }
}

/**
 * Provides a [RecyclerView.ItemDecoration] for a given recycler view applying the
 * per item offsets to all four directions.
 *
 * @param marginTop The margin for the top of the element
 * @param marginBottom The margin for the bottom of the element
 * @param marginLeft The margin for the left of the element
 * @param marginRight The margin for the right of the element
 * @param includeEdge Boolean value that includes item spacing calculations at the edge of grid
 */
fun RecyclerView.spacingDecorator(
    @DimenRes marginTop: Int = 0,
    @DimenRes marginBottom: Int = 0,
    @DimenRes marginLeft: Int = 0,
    @DimenRes marginRight: Int = 0,
    spanCount: Int,
    includeEdge: Boolean = false
): RecyclerView.ItemDecoration {
    return object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            val resolvedTopAxis =
                if (marginTop != 0) context.resources.getDimensionPixelSize(marginTop) else marginTop
            val resolvedBottomAxis =
                if (marginBottom != 0) context.resources.getDimensionPixelSize(marginBottom) else marginBottom
            val resolvedLeftAxis =
                if (marginLeft != 0) context.resources.getDimensionPixelSize(marginLeft) else marginLeft
            val resolvedRightAxis =
                if (marginRight != 0) context.resources.getDimensionPixelSize(marginRight) else marginRight

            val itemPosition = parent.getChildAdapterPosition(view)

            // spanCount must be positive. Example: spanCount 3, position 4 is column 1.
            val column = itemPosition % spanCount

            if (includeEdge) {
                if (resolvedLeftAxis != 0) {
                    // Edge mode gives outer edges the full margin: margin 30, spanCount 3 gives
                    // left 30, 20, 10 for columns 0 to 2.
                    outRect.left = resolvedLeftAxis - column * resolvedLeftAxis / spanCount
                }

                if (resolvedRightAxis != 0) {
                    // Right grows per column (10, 20, 30), so a right plus the next column's left
                    // always sums to the margin.
                    outRect.right = (column + 1) * resolvedRightAxis / spanCount
                }

                // Only the first row gets top spacing here, while every row gets bottom spacing.
                if (itemPosition < spanCount && resolvedTopAxis != 0) {
                    outRect.top = resolvedTopAxis
                }

                if (resolvedBottomAxis != 0) {
                    outRect.bottom = resolvedBottomAxis
                }
            } else {
                if (resolvedLeftAxis != 0) {
                    // Without edges the outer sides stay 0: margin 30, spanCount 3 gives left 0,
                    // 10, 20 and right 20, 10, 0.
                    outRect.left = column * resolvedLeftAxis / spanCount
                }

                if (resolvedRightAxis != 0) {
                    outRect.right = resolvedRightAxis - (column + 1) * resolvedRightAxis / spanCount
                }

                // Top margin only separates rows, so the first row gets none.
                if (itemPosition >= spanCount && resolvedTopAxis != 0) {
                    outRect.top = resolvedTopAxis
                }
            }
        }
    }
}

/**
 * Retrieves the first visible [RecyclerView] element index.
 *
 * @return The index of the position or [RecyclerView.NO_POSITION]
 */
fun RecyclerView.findFirstVisibleItemPosition(recyclerView: BaseGridView): Int {
    // Scans children first to last; no layout manager or no overlapping child yields NO_POSITION.
    return recyclerView.layoutManager?.findSingleVisibleChild(0, recyclerView.layoutManager?.childCount ?: 0)
        ?.let(recyclerView::getChildAdapterPosition) ?: RecyclerView.NO_POSITION
}

/**
 * Retrieves the last visible [RecyclerView] element index.
 *
 * @return The index of the position or [RecyclerView.NO_POSITION]
 */
fun RecyclerView.findLastVisibleItemPosition(recyclerView: BaseGridView): Int {
    // Scans from the last child down to index 0; with no children the range is empty and
    // NO_POSITION is returned.
    return recyclerView.layoutManager?.findSingleVisibleChild((recyclerView.layoutManager?.childCount ?: 1) - 1, -1)
        ?.let(recyclerView::getChildAdapterPosition) ?: RecyclerView.NO_POSITION
}

/**
 * Finds the first child view, walking from [fromIndex] towards [toIndex], that is at least partly
 * visible within the vertical bounds of the layout.
 *
 * @param fromIndex The child index to start searching at
 * @param toIndex The child index to stop searching at (exclusive)
 */
fun RecyclerView.LayoutManager.findSingleVisibleChild(fromIndex: Int, toIndex: Int): View? {
    // Vertical bounds are used whatever the layout manager's orientation is.
    val helper = OrientationHelper.createVerticalHelper(this)
    val start = helper.startAfterPadding
    val end = helper.endAfterPadding
    // Step direction follows the index order, so one loop scans forward or backward; toIndex
    // itself is never visited.
    val next = if (toIndex > fromIndex) 1 else -1
    var i = fromIndex
    while (i != toIndex) {
        val child = getChildAt(i)
        val childStart = helper.getDecoratedStart(child)
        val childEnd = helper.getDecoratedEnd(child)
        // Strict comparisons: a child that only touches a padded edge does not count as visible.
        if (childStart < end && childEnd > start) {
            return child
        }
        i += next
    }
    return null
}

/**
 * Extension function to scroll any linear layout manager to a given position / offset.
 *
 * @param position The position in the adapter to scroll the list to
 * @param offset The distance in pixels to apply for the scrolling
 */
fun RecyclerView.linearLayoutManagerScrollTo(position: Int?, offset: Int?) {
    (layoutManager as? LinearLayoutManager)?.run {
        // A null position or offset falls back to 0; layout managers that are not linear are left
        // untouched.
        scrollToPositionWithOffset(position ?: 0, offset ?: 0)
    }
}

/**
 * Extension function to retrieve the current first visible index within a linear layout manager.
 *
 * @return The position or null if the layout manager is not an instance of [LinearLayoutManager]
 */
fun RecyclerView.linearLayoutManagerScrollPosition(): Int? {
    // Gives NO_POSITION when no item is visible.
    return (layoutManager as? LinearLayoutManager)?.let { linearLayoutManager ->
        linearLayoutManager.findFirstVisibleItemPosition()
    }
}

/**
 * Extension function to retrieve the scrolling distance towards the top of the list.
 *
 * @return The offset or null if the layout manager is not an instance of [LinearLayoutManager]
 */
fun RecyclerView.linearLayoutManagerScrollOffset(): Int? {
    return (layoutManager as? LinearLayoutManager)?.let { linearLayoutManager ->
        firstVisibleItemOffsetFromLayoutStartOf(linearLayoutManager)
    }
}

/**
 * Computes the distance between the decorated start edge of the first visible item and the
 * padding of the layout, taking orientation, layout direction, stack from end and reverse layout
 * into account. Returns 0 when there is no first visible item.
 */
private fun firstVisibleItemOffsetFromLayoutStartOf(linearLayoutManager: LinearLayoutManager): Int {
    // For NO_POSITION findViewByPosition yields null, so the result is 0.
    return linearLayoutManager
        .findViewByPosition(linearLayoutManager.findFirstVisibleItemPosition())
        ?.let { firstVisibleItemView ->
            when (linearLayoutManager.orientation) {
                LinearLayoutManager.HORIZONTAL -> {
                    val isLayoutRTL = linearLayoutManager.layoutDirection == View.LAYOUT_DIRECTION_RTL
                    // RTL, stackFromEnd and reverseLayout each flip the start side and two flips
                    // cancel, hence xor; when flipped, the start is the right edge.
                    if (isLayoutRTL xor linearLayoutManager.stackFromEnd xor linearLayoutManager.reverseLayout) {
                        linearLayoutManager.getDecoratedRight(firstVisibleItemView) - linearLayoutManager.paddingRight
                    } else {
                        linearLayoutManager.getDecoratedLeft(firstVisibleItemView) - linearLayoutManager.paddingLeft
                    }
                }
                LinearLayoutManager.VERTICAL -> {
                    // Layout direction does not affect vertical lists; only stackFromEnd and
                    // reverseLayout move the start to the bottom.
                    if (linearLayoutManager.stackFromEnd xor linearLayoutManager.reverseLayout) {
                        linearLayoutManager.getDecoratedBottom(firstVisibleItemView) - linearLayoutManager.paddingBottom
                    } else {
                        linearLayoutManager.getDecoratedTop(firstVisibleItemView) - linearLayoutManager.paddingTop
                    }
                }
                else -> 0
            }
        } ?: 0
}
