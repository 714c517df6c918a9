/*
 * Adds horizontal spacing between track items: the first item gets firstItemsSpacing on the left,
 * the last gets it on the right, and every other item gets spacing on the right, so a single item
 * gets firstItemsSpacing on both sides.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import android.view.View

class ExploreTracksItemDecoration(spacing: Float, firstItemsSpacing: Float) : RecyclerView.ItemDecoration() {

  private val spacingPoints = spacing
  private val firstItemSpacingPoints = firstItemsSpacing

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    if (parent == null) {
      return
    }

    val firstItemSpacingPoints = this@ExploreTracksItemDecoration.firstItemSpacingPoints
    val spacingPoints = this@ExploreTracksItemDecoration.spacingPoints
    val viewPosition = parent.getChildAdapterPosition(view)
    // Last adapter index, not a count, e.g. 5 items give 4, so the item at index 4 gets the end
    // spacing.
    val itemCount = parent.adapter!!.itemCount - 1

    if (viewPosition == 0) {
      outRect?.left = firstItemSpacingPoints.toInt()
    }

    if (viewPosition == itemCount) {
      outRect?.right = firstItemSpacingPoints.toInt()
    } else {
      outRect?.right = spacingPoints.toInt()
    }
  }

}
