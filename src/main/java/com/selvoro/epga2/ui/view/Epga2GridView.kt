package com.selvoro.epga2.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.leanback.widget.VerticalGridView
import com.selvoro.epga2.R
import com.selvoro.epga2.controller.Epga2Manager
import com.selvoro.epga2.model.Epga2ChannelContent

/**
 * The EPG grid: one row a channel, each row a horizontal list of its programmes on the shared
 * timeline. Moving focus up or down lands on the programme that airs at the same time in the
 * next row, so the cursor keeps its place on the timeline.
 */
class Epga2GridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VerticalGridView(context, attrs, defStyleAttr) {

    interface ChildFocusListener {
        fun onRequestChildFocus(oldFocus: View?, newFocus: View?)
    }

    interface ScheduleSelectionListener {
        fun onSelectionChanged(schedule: Epga2ChannelContent)
    }

    private var epga2Manager: Epga2Manager? = null
    private var childFocusListener: ChildFocusListener? = null
    private var scheduleSelectionListener: ScheduleSelectionListener? = null
    private var overlapLeft = 0

    /**
     * When set, a move to another row lands on that channel's current programme.
     */
    var isFeatureKeepCurrentProgramFocused = false

    /**
     * When set, moving past the last channel goes to the first one, and back, while that row is
     * laid out.
     */
    var isFeatureFocusWrapAround = false

    fun initialize(epga2Manager: Epga2Manager) {
        this.epga2Manager = epga2Manager
    }

    fun setChildFocusListener(childFocusListener: ChildFocusListener?) {
        this.childFocusListener = childFocusListener
    }

    fun setScheduleSelectionListener(scheduleSelectionListener: ScheduleSelectionListener?) {
        this.scheduleSelectionListener = scheduleSelectionListener
    }

    /**
     * Width of the channel column that the programme rows pass under, left of the timeline.
     */
    fun setOverlapLeft(overlapLeft: Int) {
        this.overlapLeft = overlapLeft
    }

    override fun requestChildFocus(child: View?, focused: View?) {
        val oldFocus = findFocus()
        super.requestChildFocus(child, focused)
        childFocusListener?.onRequestChildFocus(oldFocus, focused)
        (focused as? Epga2ItemView)?.epga2ChannelContent?.let { scheduleSelectionListener?.onSelectionChanged(it) }
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        if (focused !is Epga2ItemView || (direction != FOCUS_UP && direction != FOCUS_DOWN)) {
            return super.focusSearch(focused, direction)
        }
        val row = findContainingItemView(focused) ?: return super.focusSearch(focused, direction)
        val channelCount = layoutManager?.itemCount ?: 0
        var targetIndex = getChildLayoutPosition(row) + if (direction == FOCUS_DOWN) 1 else -1
        if (isFeatureFocusWrapAround && (targetIndex < 0 || targetIndex >= channelCount)) {
            targetIndex = if (targetIndex < 0) channelCount - 1 else 0
        }
        val targetRow = findViewHolderForLayoutPosition(targetIndex)?.itemView?.findViewById<Epga2RowGridView>(R.id.epg_channel_content_recycler_view)
            ?: return super.focusSearch(focused, direction)
        val programmes = (0 until targetRow.childCount).mapNotNull { targetRow.getChildAt(it) as? Epga2ItemView }
        val target = if (isFeatureKeepCurrentProgramFocused) {
            programmes.firstOrNull { it.epga2ChannelContent?.isCurrentProgram == true }
        } else {
            val location = IntArray(2).also { focused.getLocationOnScreen(it) }
            val focusedStart = maxOf(location[0], overlapLeft)
            programmes.firstOrNull { candidate ->
                val candidateLocation = IntArray(2).also { candidate.getLocationOnScreen(it) }
                candidateLocation[0] <= focusedStart && focusedStart < candidateLocation[0] + candidate.width
            }
        }
        return target ?: programmes.firstOrNull { it.isFocusable } ?: super.focusSearch(focused, direction)
    }
}
