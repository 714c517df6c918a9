/*
 * A horizontal strip of seven days that reports the picked day and, on TV, restores focus to the
 * last day view when focus comes back. The adapter calls back through onItemInteracted: a
 * selection writes the shared companion SELECTED_DATE and notifies the holder and the listener,
 * and a move changes the padding and scrolls. On TV, moving focus down saves the focused day and
 * blocks sliding. The global focus listener then refocuses that day once focus lands on the grid
 * or a day content view. On other hardware, the first layout makes the grid unfocusable and only
 * scrolls to the selected day.
 */
package com.selvoro.epga2.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.leanback.widget.HorizontalGridView
import com.selvoro.epga2.R
import com.selvoro.epga2.controller.Epga2DayLayoutManager
import com.selvoro.epga2.controller.Epga2Holder
import com.selvoro.epga2.model.Epga2Day
import com.selvoro.epga2.ui.adapter.Epga2DaysAdapter
import com.selvoro.epga2.ui.adapter.Epga2DaysAdapter.MoveDirection
import com.selvoro.epga2.ui.callback.Epga2OnDayListener
import com.selvoro.epga2.util.Hardware
import com.selvoro.epga2.util.extension.dayInMillis
import com.selvoro.epga2.util.extension.hardware
import com.selvoro.epga2.util.extension.toZonedDate
import java.util.Calendar

class Epga2DayGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalGridView(context, attrs, defStyleAttr) {

    /**
     * Days run from three days back to three ahead, so today sits at index 3 and is the only entry
     * built with two true flags. Each entry calls Calendar.getInstance() separately.
     */
    private val daysAdapter =
        Epga2DaysAdapter(
            mutableListOf(
                Epga2Day(Calendar.getInstance().dayInMillis(-3)),
                Epga2Day(Calendar.getInstance().dayInMillis(-2)),
                Epga2Day(Calendar.getInstance().dayInMillis(-1)),
                Epga2Day(Calendar.getInstance().dayInMillis(), true, true),
                Epga2Day(Calendar.getInstance().dayInMillis(1)),
                Epga2Day(Calendar.getInstance().dayInMillis(2)),
                Epga2Day(Calendar.getInstance().dayInMillis(3))
            )
        )

    /**
     * The day view saved by saveLastFocus, which the global focus listener later refocuses.
     */
    internal var lastFocusedView: View? = null
    private var rightPaddingAmount = 0
    private var dayListenerEpga2: Epga2OnDayListener? = null
    /**
     * True from saveLastFocus until focus returns to a day content view or the grid. While it is
     * true, onMoved neither pads nor scrolls.
     */
    private var blockFocusSlide = false
    /**
     * Set only by the TV branch of the first layout, after the selected day has asked for focus.
     */
    internal var initialized = false

    // holder reference
    internal var epga2Holder: Epga2Holder? = null
        set(value) {
            // The adapter gets the same holder, so both report to one place.
            daysAdapter.epga2Holder = value
            field = value
        }

    internal fun setDayListener(listenerEpga2: Epga2OnDayListener?) {
        dayListenerEpga2 = listenerEpga2
    }

    // Index of the selected day, or the first day when none is selected
    private fun getDaySelectedIndex(): Int {
        // The first selected day wins. A null list also gives 0.
        daysAdapter.list?.forEachIndexed { index, day ->
            if (day.isSelected) return index
        }
        return 0
    }

    private fun saveLastFocus(focusedView: View?) {
        focusedView?.let {
            lastFocusedView = it

            blockFocusSlide = true
            // Removing before adding keeps a single registration when saves repeat.
            viewTreeObserver.removeOnGlobalFocusChangeListener(globalFocusChangeListener)
            viewTreeObserver.addOnGlobalFocusChangeListener(globalFocusChangeListener)
        }
    }

    override fun focusSearch(focused: View, direction: Int): View {
        // While the holder is loading, focus stays put in every direction.
        if (epga2Holder?.isLoading == true) return focused

        if (direction == FOCUS_DOWN) {
            saveLastFocus(focused)
            epga2Holder?.onDaysGridViewFocusChange(false)
        }
        // A null search result keeps the current view, since this override must return non-null.
        return super.focusSearch(focused, direction) ?: focused
    }

    private val globalFocusChangeListener: ViewTreeObserver.OnGlobalFocusChangeListener by lazy {
        object : ViewTreeObserver.OnGlobalFocusChangeListener {
            override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
                // Fires when focus lands on a day content view or on this grid itself.
                if (newFocus?.id == R.id.epga2_day_content_view ||
                    newFocus?.id == this@Epga2DayGridView.id
                ) {
                    viewTreeObserver?.removeOnGlobalFocusChangeListener(
                        globalFocusChangeListener
                    )

                    blockFocusSlide = false
                    // Deferred until the current focus change has finished. Focus is then moved
                    // back to the saved day and its selector is shown. The listener is not
                    // registered again until the next saveLastFocus or reattach.
                    post {
                        lastFocusedView?.apply {
                            this.findViewById<View>(R.id.view_day_selector)?.visibility =
                                VISIBLE
                            requestFocus()

                            epga2Holder?.onDaysGridViewFocusChange(true)
                        }
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // The registration made at attach is removed here. If focus matches before any save,
        // lastFocusedView is null and the posted block does nothing.
        viewTreeObserver.removeOnGlobalFocusChangeListener(globalFocusChangeListener)
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        viewTreeObserver.addOnGlobalFocusChangeListener(globalFocusChangeListener)
        super.onAttachedToWindow()
    }

    private val onItemInteracted = object : OnItemInteraction {
        override fun onSelected(view: View, position: Int) {
            // On TV a selection also saves focus and sets blockFocusSlide.
            if (context.hardware != Hardware.TV) smoothScrollToPosition(position)
            else saveLastFocus(view)

            // A null list skips all notifications. The holder gets the zoned date first, then the
            // listener gets it along with the position.
            daysAdapter.list?.let { days ->
                SELECTED_DATE = days[position].milliseconds
                epga2Holder?.onDaySelected(SELECTED_DATE.toZonedDate())
                dayListenerEpga2?.onDaySelected(SELECTED_DATE.toZonedDate(), position)
            }
        }

        override fun onMoved(view: View, currentPosition: Int, direction: MoveDirection) {
            val padding = context.resources?.getDimension(R.dimen.channel_max_width)?.toInt()
                ?: paddingLeft
            // Left padding is channel_max_width minus day_internal_spacing, for example 200 − 8 =
            // 192 px. Each value falls back to paddingLeft if resources are missing.
            val resolvedLeftPadding =
                padding - (context.resources?.getDimension(R.dimen.day_internal_spacing)
                    ?.toInt() ?: paddingLeft)
            val layoutManager = layoutManager as Epga2DayLayoutManager

            val borderChild =
                getChildAt(layoutManager.findLastCompletelyVisibleItemPosition())
            // True when the child at the last completely visible index is the same as the child at
            // the adapter's last index. If both lookups return null, it is also true.
            val handleRight =
                borderChild == getChildAt(this@Epga2DayGridView.daysAdapter.itemCount - 1)

            val selector = view.findViewById<View>(R.id.view_day_selector)
            when (direction) {
                MoveDirection.RIGHT -> {
                    if (!blockFocusSlide) {
                        // Example: with handleRight, paddingRight 0 and a width of 120, the right
                        // padding becomes 120 and is added to rightPaddingAmount. Otherwise 120
                        // replaces rightPaddingAmount.
                        val resolvedRightPadding =
                            if (handleRight) paddingRight + view.width else view.width
                        if (handleRight) rightPaddingAmount += resolvedRightPadding
                        else rightPaddingAmount = resolvedRightPadding

                        setPadding(
                            resolvedLeftPadding,
                            paddingTop,
                            resolvedRightPadding,
                            paddingBottom
                        )

                        // Runs on a later message-loop pass, after setPadding has requested
                        // layout.
                        post {
                            selector.visibility = VISIBLE

                            smoothScrollToPosition(currentPosition)
                        }
                    }
                }
                MoveDirection.LEFT -> {
                    if (!blockFocusSlide) {
                        // Example: with handleRight, paddingRight 120 and a width of 120, the
                        // padding becomes 0. Otherwise it becomes −120.
                        val resolvedRightPadding =
                            if (handleRight) paddingRight - view.width else -view.width
                        if (handleRight) rightPaddingAmount -= resolvedRightPadding
                        else rightPaddingAmount = resolvedRightPadding
                        setPadding(
                            resolvedLeftPadding,
                            paddingTop,
                            resolvedRightPadding,
                            paddingBottom
                        )

                        post {
                            selector.visibility = VISIBLE

                            smoothScrollToPosition(currentPosition)
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    init {
        val layoutManager = Epga2DayLayoutManager(context).apply {
            // Only TV anchors items at START and sets scroll speed 50f. Other hardware keeps the
            // layout manager defaults.
            if (context.hardware == Hardware.TV) {
                setAnchor(Epga2DayLayoutManager.LayoutManagerAlignment.START)
                setScrollSpeed(50f)
            }
        }
        setLayoutManager(layoutManager)

        // The callback is attached before the adapter is set on the grid.
        daysAdapter.listener = onItemInteracted

        adapter = daysAdapter

        viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // One-shot: the listener removes itself on the first layout.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (context.hardware == Hardware.TV) {
                    // The child is looked up now, but focus is requested in a post so layout can
                    // finish first.
                    val selectedDayView = getChildAt(getDaySelectedIndex())
                    post {
                        selectedDayView?.requestFocus()
                        initialized = true
                    }
                } else {
                    // Blocking the grid and its descendants from focus leaves touch and the scroll
                    // to the selected day.
                    isFocusable = false
                    descendantFocusability = FOCUS_BLOCK_DESCENDANTS
                    smoothScrollToPosition(getDaySelectedIndex())
                }
            }
        })
    }

    /**
     * Implemented by onItemInteracted and called by the adapter. Directions other than LEFT and
     * RIGHT are ignored.
     */
    internal interface OnItemInteraction {
        fun onSelected(view: View, position: Int)
        fun onMoved(
            view: View,
            currentPosition: Int,
            direction: Epga2DaysAdapter.MoveDirection
        )
    }

    companion object {
        /**
         * Shared by every instance in the process. It starts at the current time when the class
         * loads and is overwritten on each selection.
         */
        internal var SELECTED_DATE = Calendar.getInstance().timeInMillis
    }
}
