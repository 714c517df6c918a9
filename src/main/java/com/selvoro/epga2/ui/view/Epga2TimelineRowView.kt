package com.selvoro.epga2.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The hour marks above the grid. It keeps how far it has scrolled from its start, which is the
 * offset every programme row and the current time indicator follow.
 */
class Epga2TimelineRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var scrollOffset = 0

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        scrollOffset += dx
    }

    fun getCurrentScrollOffset(): Int = scrollOffset

    fun resetScroll() {
        scrollToPosition(0)
        scrollOffset = 0
    }

    /**
     * Scrolls so that offset pixels of the timeline lie left of the view.
     */
    fun scrollTo(offset: Int, instant: Boolean) {
        val dx = offset - scrollOffset
        if (instant) scrollBy(dx, 0) else smoothScrollBy(dx, 0)
    }
}
