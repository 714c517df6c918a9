/*
 * Adds a 16dp inset on the left and right of thumb rows in a ConsumptionAdapter list, converting
 * that size to pixels once for the given display. Other view types, and lists with any other
 * adapter, get no offset.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption

import android.content.Context
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import android.util.TypedValue
import android.view.View

class ConsumptionItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val margin: Int

    init {
        val resources = context.resources
        margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16F,
            resources.displayMetrics).toInt()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                state: RecyclerView.State) {
        if (parent != null && parent.adapter is ConsumptionAdapter) {
            val position = parent.getChildAdapterPosition(view)
            // Views that are being removed report position -1 and are left without offsets.
            if (position >= 0) {
                val viewType = parent.adapter!!.getItemViewType(position)
                if (viewType == ConsumptionAdapter.CONSUMPTION_TYPE) {
                    outRect?.left = margin
                    outRect?.right = margin
                }
            }
        }
    }
}
