/*
 * Renders a program guide: a vertical grid of channel rows, each row a horizontal list of
 * programs, under a shared timeline row, with a day picker, a preview panel and a current-time
 * indicator. setChannels computes the visible time span from screen width and hands the channels
 * to Epga2Manager, which calls back onSchedulesUpdated to refresh rows and the timeline, and
 * onTimeRangeUpdated to scroll the timeline. Horizontal scrolling is mirrored both ways: a
 * timeline scroll is replayed on every visible row, and a row scroll is replayed on the timeline.
 * timelineStartMillis and timelineAdjustmentPixels are written by the timeline update and read
 * when the indicator is placed, and currentState gates whether the indicator shows.
 * setLifecycleOwner must be called for the periodic indicator and progress refresh to start on
 * resume and stop on pause or destroy.
 */
package com.selvoro.epga2.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.SystemClock
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.setFocusOutAllowed
import androidx.leanback.widget.setFocusOutSideAllowed
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.epga2.R
import com.selvoro.epga2.controller.Epga2Holder
import com.selvoro.epga2.controller.Epga2Manager
import com.selvoro.epga2.model.Epga2Channel
import com.selvoro.epga2.model.Epga2ChannelContent
import com.selvoro.epga2.ui.adapter.Epga2GridVerticalAdapter
import com.selvoro.epga2.ui.adapter.Epga2TimeListAdapter
import com.selvoro.epga2.ui.callback.Epga2OnDayListener
import com.selvoro.epga2.ui.callback.Epga2ProgramClickListener
import com.selvoro.epga2.util.Epga2Util
import com.selvoro.epga2.util.Hardware
import com.selvoro.epga2.util.extension.getHardware
import com.selvoro.epga2.util.extension.isToday
import com.selvoro.epga2.util.extension.nowMillis
import com.selvoro.epga2.util.extension.toZonedDate
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Implements the manager listener, the grid's focus and selection callbacks, the holder interface
 * and a lifecycle observer, so the manager, the grid, the day grid and the lifecycle owner all
 * call back into this one object.
 */
@Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate")
internal class Epga2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Epga2Manager.Listener,
    Epga2GridView.ChildFocusListener, Epga2GridView.ScheduleSelectionListener, Epga2Holder,
    LifecycleObserver {

    /**
     * Loading is the starting state, Content is the only state in which the time indicator is
     * drawn, and Error is shown when setChannels receives an empty list.
     */
    enum class State {
        Loading, Content, Error
    }

    /**
     * Fixed at true, so currentState alone decides whether the indicator is visible.
     */
    private val displayCurrentTimeIndicator = true
    /**
     * Looked up lazily, on first access from setupComponents, after the init block has inflated
     * the layout that holds this id.
     */
    override val epga2Grid: Epga2GridView by lazy {
        findViewById(R.id.epga2_grid_view) as Epga2GridView
    }
    /**
     * One manager per view; this view adds itself to the manager's listeners in setupComponents
     * and removes itself in onDestroy.
     */
    override val epga2Manager: Epga2Manager = Epga2Manager()

    /**
     * Time at the left edge of the timeline, placed before the range start and aligned to a
     * quarter-hour step.
     */
    private var timelineStartMillis = 0L
    /**
     * Time span that the visible grid width covers, in milliseconds; for example, a 1500 px grid
     * at 600 px per hour gives 2.5 hours, or 9,000,000 ms.
     */
    private var viewportMillis = 0L
    /**
     * Pixel width of the gap between timelineStartMillis and the manager's start time, subtracted
     * when the indicator is placed.
     */
    private var timelineAdjustmentPixels = 0
    private var rowHeight = 0
    /**
     * Row index at which the focused row is held; multiplied by rowHeight to give the grid's
     * window alignment offset.
     */
    private var selectionRow = 0
    private var widthPerHour = 0
    private var gridWidth = 0
    /**
     * When true, the next onTimeRangeUpdated takes the smooth-scroll branch instead of the
     * focus-blocking instant scroll; it is set before the automatic jump.
     */
    private var isInitialScroll = true

    private var currentState = State.Loading
    /**
     * Keeps the automatic jump to the current program to one per load; setChannels resets it only
     * when the selected day is today, and onFinishInflate also resets it.
     */
    private var didScrollToBestProgramme = false
    /**
     * Down time of the previous key-down event; the key intercept compares each new event with it.
     */
    private var lastDownTime = SystemClock.uptimeMillis()
    /**
     * Row that started the scroll now being mirrored, so onHorizontalScrolled skips it and does
     * not scroll it twice.
     */
    private var lastRowGridViewScrolled: RecyclerView? = null
    /**
     * Assigning true moves the view into Loading, while assigning false is ignored and leaves the
     * current state as it is.
     */
    override var isLoading: Boolean
        get() = currentState == State.Loading
        set(value) {
            if (value) currentState = State.Loading
        }

    /**
     * Measured width of the indicator, cached after the first measurement; 0 means it has not been
     * measured yet.
     */
    private var currentTimeIndicatorWidth = 0
    /**
     * Created with no argument, so it posts to the looper of the thread that constructs the view.
     */
    private val progressUpdateHandler = Handler()
    /**
     * Reschedules itself every TIME_INDICATOR_UPDATE_INTERVAL until onPause or onDestroy removes
     * it, and passes one timestamp to both updates so the indicator and the progress bars agree.
     */
    private val progressUpdateRunnable = object : Runnable {
        override fun run() {
            val now = System.currentTimeMillis()
            updateCurrentTimeIndicator(now)
            updateCurrentProgramProgress(now)
            progressUpdateHandler.postDelayed(this, TIME_INDICATOR_UPDATE_INTERVAL)
        }
    }
    private var epga2ProgramClickListener: Epga2ProgramClickListener? = null
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Scroll listener left by the last onTimeRangeUpdated to give focus back to the grid; a new
     * call removes it first, and the idle runnable clears it.
     */
    private var focusEnabledScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Acts only on purely horizontal movement; it is attached to each channel row while that row
     * is attached to the window.
     */
    private val rowGridViewScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy == 0 && dx != 0) onRowGridViewHorizontalScrolled(recyclerView, dx)
        }
    }

    /**
     * Inflates the guide layout into this ConstraintLayout itself, so every later findViewById
     * searches that layout.
     */
    init {
        View.inflate(context, R.layout.epga2_view, this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.epga2_content_background))
    }

    /**
     * Runs only while the current time lies inside the manager's range. It jumps to ten minutes
     * before now if that is still after the range start, otherwise to the start of the current
     * program. For example, with a range start of 18:00 and now at 18:05, 17:55 is not after
     * 18:00, so the jump goes to the current program's start.
     */
    private fun autoScrollToBestProgramme() {
        val now = nowMillis()
        if (epga2Manager.startTime <= now && now <= epga2Manager.endTime) {
            val currentProgramme = epga2Manager.currentProgram
            if (currentProgramme == null) {
                Log.w(TAG, "Can't scroll to current program because schedule not found.")
                return
            }

            Log.i(
                TAG,
                "Scrolling to ${currentProgramme.title}, started at ${currentProgramme.startDate}"
            )

            val tenMinutesInMillis = TimeUnit.MINUTES.toMillis(10)
            val offset = (now - tenMinutesInMillis).takeIf { it > epga2Manager.startTime }
                ?: currentProgramme.startDate

            epga2Manager.jumpTo(timeMillis = offset)
        }
    }

    /**
     * Reads sizes from resources, wires the timeline, the grid and the day picker together, and
     * registers with the manager. widthPerHour must be set here before setupTimeDateViewPort
     * divides by it.
     */
    private fun setupComponents() {
        selectionRow = resources.getInteger(R.integer.epga2_selection_row)
        rowHeight = resources.getDimensionPixelSize(R.dimen.channel_content_min_height_with_white_space)
        widthPerHour = resources.getDimensionPixelSize(R.dimen.epga2_table_width_per_hour)
        // Stores the scale in the shared Epga2Util field before the grid and adapters are created.
        Epga2Util.widthPerHour = widthPerHour
        // Uses the full display width, not this view's measured width, minus the channel name
        // column.
        gridWidth = Resources.getSystem().displayMetrics.widthPixels -
                resources.getDimensionPixelSize(R.dimen.epga2_channel_column_width)

        val timelineRow = findViewById<Epga2TimelineRowView>(R.id.epga2_time_row)
        timelineRow.adapter = Epga2TimeListAdapter(res = timelineRow.resources)
        timelineRow.recycledViewPool.setMaxRecycledViews(
            R.layout.epga2_item_time,
            timelineRow.resources.getInteger(R.integer.epga2_max_recycled_view_pool_time_row_item)
        )
        // Every timeline scroll, whether started by the user or by code, is forwarded so the rows
        // follow it.
        timelineRow.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onHorizontalScrolled(dx)
            }
        })

        epga2Grid.initialize(epga2Manager)
        epga2Grid.setFocusOutSideAllowed(false, false)
        epga2Grid.setFocusOutAllowed(true, false)
        epga2Grid.isFeatureKeepCurrentProgramFocused = false
        epga2Grid.isFeatureFocusWrapAround = false
        epga2Grid.setOverlapLeft(
            epga2Grid.resources.getDimensionPixelOffset(R.dimen.epga2_channel_column_width)
        )
        epga2Grid.setChildFocusListener(this)
        epga2Grid.setScheduleSelectionListener(this)

        // Align the selection in the Y axis
        epga2Grid.windowAlignmentOffset = selectionRow * rowHeight
        // A percent of -1 turns off percentage alignment in the leanback grid, so only the pixel
        // offset counts; for example, selectionRow 2 with 120 px rows holds the focused row 240 px
        // from the top.
        epga2Grid.windowAlignmentOffsetPercent = -1f
        epga2Grid.itemAlignmentOffset = 0
        epga2Grid.itemAlignmentOffsetPercent = -1f

        // On TV the focused row stays aligned while the grid scrolls; on other hardware the grid
        // scrolls a page at a time.
        epga2Grid.focusScrollStrategy =
            if (context.getHardware() != Hardware.TV) BaseGridView.FOCUS_SCROLL_PAGE
            else BaseGridView.FOCUS_SCROLL_ALIGNED

        // Set the adapter for this grid only after we initialize it.
        epga2Grid.adapter = Epga2GridVerticalAdapter(context, this)

        // Adding on attach and removing on detach keeps at most one copy of the shared listener on
        // each recycled row.
        epga2Grid.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                view.findViewById<Epga2RowGridView>(R.id.epg_channel_content_recycler_view)
                    .addOnScrollListener(rowGridViewScrollListener)
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                view.findViewById<Epga2RowGridView>(R.id.epg_channel_content_recycler_view)
                    .removeOnScrollListener(rowGridViewScrollListener)
            }
        })

        // On each key-down the day button is made focusable only if at least 80 ms separate this
        // event's down time from the previous one. A held key repeats with the same down time,
        // giving 0 ms, so the button cannot take focus during key repeat. elapsed is an absolute
        // value, so only the 80 ms test decides. Returning false leaves the event unconsumed.
        epga2Grid.setOnKeyInterceptListener { event ->
            if (event?.action == KeyEvent.ACTION_DOWN) {
                val downTime = event.downTime
                val elapsed = Math.abs(lastDownTime - downTime)
                lastDownTime = downTime
                findViewById<Epga2ProgramPreview>(R.id.epga2_preview_layout_content)
                    .findViewById<AppCompatTextView>(R.id.epga2_btn_navigate_by_day)
                    .isFocusable = 0L > elapsed || 80 <= elapsed
            }
            false
        }

        // When the day button gains focus, the grid is blocked from taking focus back, then a
        // posted step shows the day grid, collapses the preview and moves focus into the day grid;
        // when the button loses focus, the grid can take focus again.
        findViewById<Epga2ProgramPreview>(R.id.epga2_preview_layout_content)
            .findViewById<AppCompatTextView>(R.id.epga2_btn_navigate_by_day)
            .setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    findViewById<Epga2GridView>(R.id.epga2_grid_view)
                        .descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                    post {
                        findViewById<Epga2DayGridView>(R.id.epga2_days_grid_view).visibility =
                            View.VISIBLE
                        setProgramPreviewVisibility(false)
                        findViewById<Epga2DayGridView>(R.id.epga2_days_grid_view).requestFocus()
                    }
                } else {
                    findViewById<Epga2GridView>(R.id.epga2_grid_view)
                        .descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
                }
            }

        // Registration comes last, so no manager callback arrives before the grid, timeline and
        // listeners are in place.
        epga2Manager.listeners.add(this@Epga2View)
        findViewById<Epga2DayGridView>(R.id.epga2_days_grid_view).epga2Holder = this@Epga2View
    }

    /**
     * Sets the initial window from the selected date: its length is the screen's worth of time,
     * and its start is the selected time minus the minimum entry duration, passed to
     * Epga2Util.floorTime with a quarter-hour step. widthPerHour must be non-zero, so
     * setupComponents has to run first.
     */
    private fun setupTimeDateViewPort(selectedDate: Date) {
        viewportMillis = gridWidth * HOUR_IN_MILLIS / widthPerHour

        timelineStartMillis = Epga2Util.floorTime(
            timeInMillis = selectedDate.time - MIN_DURATION_FROM_START_TIME_TO_CURRENT_TIME,
            roundingMillis = QUARTER_OF_HOUR_IN_MILLIS
        )

        epga2Manager.updateInitialTimeRange(
            timelineStartMillis,
            viewportMillis + timelineStartMillis
        )
    }

    /**
     * Animates the preview's height between 0 and its full dimension over 200 ms after a 100 ms
     * delay. The view is set VISIBLE when an expanding animation starts and GONE when a collapsing
     * one ends, so it takes no space while hidden.
     */
    private fun setProgramPreviewVisibility(visible: Boolean) {
        val previewHeight =
            context.resources.getDimension(R.dimen.epga2_program_preview_height).roundToInt()
        val animation = ValueAnimator.ofInt(
            if (visible) 0 else previewHeight,
            if (visible) previewHeight else 0
        ).apply {
            addUpdateListener {
                interpolator = AccelerateDecelerateInterpolator()
                val value = it.animatedValue as Int
                findViewById<Epga2ProgramPreview>(R.id.epga2_preview_layout_content).run {
                    layoutParams = layoutParams.apply { height = value }
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {
                    if (!visible) post {
                        findViewById<Epga2ProgramPreview>(
                            R.id.epga2_preview_layout_content
                        ).visibility = View.GONE
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {}

                override fun onAnimationStart(animation: Animator?) {
                    if (visible) post {
                        findViewById<Epga2ProgramPreview>(
                            R.id.epga2_preview_layout_content
                        ).visibility = View.VISIBLE
                    }
                }
            })
            startDelay = 100
            duration = 200
        }
        animation.start()
    }

    /**
     * Rebuilds the constraints of the top margin view: when visible, its top is attached below the
     * menu space; otherwise its top is attached to the parent's top, since 0 is
     * ConstraintSet.PARENT_ID. If either view is missing, nothing changes.
     */
    private fun setTopMarginVisibility(visible: Boolean) {
        with(ConstraintSet()) {
            findViewById<View>(R.id.epga2_top_margin)?.let { topMargin ->
                findViewById<Space>(R.id.epga2_menu_visible_margin)?.let { space ->
                    clone(this@Epga2View)
                    if (visible) {
                        clear(topMargin.id, ConstraintSet.TOP)
                        connect(topMargin.id, ConstraintSet.TOP, space.id, ConstraintSet.BOTTOM)
                    } else {
                        clear(topMargin.id, ConstraintSet.TOP)
                        connect(topMargin.id, ConstraintSet.TOP, 0, ConstraintSet.TOP)
                    }
                    applyTo(this@Epga2View)
                }
            }
        }
    }

    /**
     * Replays a timeline scroll of dx pixels on every visible row except the one that started it.
     * The row listener is removed during scrollBy so the copied scroll does not come back to the
     * timeline as a new row scroll.
     */
    private fun onHorizontalScrolled(dx: Int) {
        if (dx == 0) return
        updateCurrentTimeIndicator()

        val childCount = findViewById<Epga2GridView>(R.id.epga2_grid_view).childCount
        for (i in 0 until childCount) {
            val recyclerView =
                findViewById<Epga2GridView>(R.id.epga2_grid_view).getChildAt(i).findViewById<Epga2RowGridView>(
                    R.id.epg_channel_content_recycler_view
                )
            if (recyclerView != lastRowGridViewScrolled) {
                recyclerView.removeOnScrollListener(rowGridViewScrollListener)
                recyclerView.scrollBy(dx, 0)
                recyclerView.addOnScrollListener(rowGridViewScrollListener)
            }
        }
    }

    /**
     * RecyclerView.scrollBy sends onScrolled before it returns, so onHorizontalScrolled runs while
     * this row is still marked as the origin and skips it; the mark is cleared right after.
     */
    private fun onRowGridViewHorizontalScrolled(rv: RecyclerView, dx: Int) {
        lastRowGridViewScrolled = rv
        findViewById<Epga2TimelineRowView>(R.id.epga2_time_row).scrollBy(dx, 0)
        lastRowGridViewScrolled = null
        invalidate()
    }

    /**
     * The indicator's x position is the pixel distance from timelineStartMillis to now, less the
     * timeline's scroll offset and the adjustment gap. A negative result means now has scrolled
     * off the left edge, so the indicator is hidden. Otherwise it is centred on that x; for
     * example, left 300 with a 10 px indicator gives a translation of 295.
     */
    private fun updateCurrentTimeIndicator(now: Long = System.currentTimeMillis()) {
        if (currentState == State.Content && displayCurrentTimeIndicator) {
            var left = Epga2Util.convertMillisToPixel(timelineStartMillis, now)
            left -= findViewById<Epga2TimelineRowView>(R.id.epga2_time_row)?.getCurrentScrollOffset() ?: 0
            left -= timelineAdjustmentPixels

            if (left < 0) {
                findViewById<View>(R.id.epga2_current_time_indicator)?.visibility = View.GONE
            } else {
                if (currentTimeIndicatorWidth == 0) {
                    findViewById<View>(R.id.epga2_current_time_indicator)?.measure(
                        View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED
                    )
                    currentTimeIndicatorWidth =
                        findViewById<View>(R.id.epga2_current_time_indicator)?.measuredWidth ?: 0
                }
                findViewById<View>(R.id.epga2_current_time_indicator)?.translationX =
                        left - (currentTimeIndicatorWidth / 2f
                        )
                findViewById<View>(R.id.epga2_current_time_indicator)
                    ?.visibility = View.VISIBLE
            }
        } else findViewById<View>(R.id.epga2_current_time_indicator)?.visibility = View.GONE
    }

    /**
     * Walks only the rows and items currently attached, so progress is refreshed for what is on
     * screen; items that are not Epga2ItemView are skipped.
     */
    private fun updateCurrentProgramProgress(now: Long = System.currentTimeMillis()) {
        (0 until findViewById<Epga2GridView>(R.id.epga2_grid_view).childCount)
            .mapNotNull {
                findViewById<Epga2GridView>(R.id.epga2_grid_view).getChildAt(it)
                    ?.findViewById<RecyclerView>(R.id.epg_channel_content_recycler_view)
            }
            .forEach { rowView ->
                for (itemIndex in 0 until rowView.childCount) {
                    val view = rowView.getChildAt(itemIndex)
                    if (view is Epga2ItemView) view.updateProgress(now)
                }
            }
    }

    /**
     * Moves timelineStartMillis to before the manager's start, aligned to a quarter hour, and
     * turns the gap into pixels so the indicator and the timeline adapter stay in step. The scroll
     * reset of each row is posted so it runs after the pending layout.
     */
    private fun updateTimeline() {
        timelineStartMillis = Epga2Util.floorTime(
            epga2Manager.startTime - MIN_DURATION_FROM_START_TIME_TO_CURRENT_TIME,
            QUARTER_OF_HOUR_IN_MILLIS
        )

        val shiftedMillis = epga2Manager.startTime - timelineStartMillis
        timelineAdjustmentPixels = Epga2Util.convertMillisToPixel(shiftedMillis)
        Log.i(
            TAG, "Adjusting timeline with $timelineAdjustmentPixels" +
                    "px, for a difference of ${shiftedMillis / TimeUnit.MINUTES.toMillis(1).toFloat()} minutes."
        )
        (findViewById<Epga2TimelineRowView>(R.id.epga2_time_row)?.adapter as? Epga2TimeListAdapter)
            ?.let { adapter ->
                adapter.update(timelineStartMillis, timelineAdjustmentPixels)
                // The timeline's scroll is reset only when its adapter is an Epga2TimeListAdapter,
                // because also runs on the non-null result of let.
                val childCount = findViewById<Epga2GridView>(R.id.epga2_grid_view).childCount
                for (i in 0 until childCount) {
                    val child = findViewById<Epga2GridView>(R.id.epga2_grid_view).getChildAt(i) ?: continue
                    child.post {
                        val view = child.findViewById<RecyclerView>(R.id.row)
                        view?.let {
                            val layoutManager = view.layoutManager
                            if (layoutManager is LinearLayoutManager)
                                layoutManager.scrollToPosition(0)
                        }
                    }
                }
            }?.also {
                findViewById<Epga2TimelineRowView>(R.id.epga2_time_row)?.resetScroll()
            }
    }

    /**
     * Lifecycle events
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        // Removing before posting keeps a single refresh chain even if resume fires twice without
        // a pause in between.
        progressUpdateHandler.removeCallbacks(
            progressUpdateRunnable
        )
        progressUpdateHandler.post(
            progressUpdateRunnable
        )
    }

    /**
     * Stops the refresh while the owner is paused.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        progressUpdateHandler.removeCallbacks(
            progressUpdateRunnable
        )
    }

    /**
     * Stops the refresh, drops every listener this view registered, resets the shared selected
     * date to now so the next guide opens on today, and detaches from the lifecycle owner.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        progressUpdateHandler.removeCallbacks(
            progressUpdateRunnable
        )
        epga2Manager.listeners.remove(this)
        findViewById<Epga2GridView>(
            R.id.epga2_grid_view
        ).setScheduleSelectionListener(null)
        findViewById<Epga2GridView>(
            R.id.epga2_grid_view
        ).setChildFocusListener(null)
        Epga2DayGridView.SELECTED_DATE = nowMillis()
        lifecycleOwner?.lifecycle?.removeObserver(this)
    }

    /**
     * Public functions
     */
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        // A lifecycle observer added to an owner that is already resumed is brought up to the
        // current state, so onResume and the refresh start straight away.
        lifecycleOwner.lifecycle.addObserver(this@Epga2View)
        this.lifecycleOwner = lifecycleOwner
    }

    /**
     * An empty list shows the error state at once. Otherwise each channel is copied with its id
     * replaced by its list position ("0", "1", …), the view enters Loading, the automatic jump is
     * re-armed only when the selected day is today, and the time window is set before the data
     * goes to the manager, which answers through onSchedulesUpdated.
     */
    fun setChannels(channelsList: List<Epga2Channel>) {
        if (channelsList.isEmpty()) {
            setState(State.Error)
            return
        }
        channelsList
            .mapIndexed { index, channel -> channel.copy(id = index.toString()) }
            .also { channels ->
                setState(State.Loading)
                val selectedDate =
                    Epga2DayGridView.SELECTED_DATE.toZonedDate()
                if (selectedDate.isToday()) didScrollToBestProgramme = false

                setupTimeDateViewPort(selectedDate)
                epga2Manager.setData(
                    channels,
                    selectedDate
                )
            }
    }

    fun setDayListener(listenerEpga2: Epga2OnDayListener?) {
        findViewById<Epga2DayGridView>(R.id.epga2_days_grid_view).setDayListener(listenerEpga2)
    }

    fun setProgramClickListener(listenerEpga2: Epga2ProgramClickListener?) {
        epga2ProgramClickListener = listenerEpga2
    }

    fun setTopMenuVisibility(isVisible: Boolean) {
        setTopMarginVisibility(isVisible)
    }

    /**
     * Exactly one of grid, loading view and error text is visible; Loading falls into the else
     * branch.
     */
    fun setState(state: State) {
        currentState = state
        when (state) {
            State.Content -> {
                findViewById<Epga2GridView>(R.id.epga2_grid_view).visibility = View.VISIBLE
                findViewById<Epga2LoadingView>(R.id.epga2_loading_view).visibility = View.GONE
                findViewById<TextView>(R.id.epga2_error_content).visibility = View.GONE
            }
            State.Error -> {
                findViewById<Epga2GridView>(R.id.epga2_grid_view).visibility = View.GONE
                findViewById<Epga2LoadingView>(R.id.epga2_loading_view).visibility = View.GONE
                findViewById<TextView>(R.id.epga2_error_content).visibility = View.VISIBLE
            }
            else -> {
                findViewById<Epga2GridView>(R.id.epga2_grid_view).visibility = View.GONE
                findViewById<Epga2LoadingView>(R.id.epga2_loading_view).visibility = View.VISIBLE
                findViewById<TextView>(R.id.epga2_error_content).visibility = View.GONE
            }
        }
    }

    /**
     * Interface callbacks
     */
    override val timelineRowScrollOffset: Int
        get() = findViewById<Epga2TimelineRowView>(R.id.epga2_time_row)?.getCurrentScrollOffset()
            ?: 0

    /**
     * Runs the one-time setup before the superclass call; the Content check keeps the setup from
     * running on a view that is already showing data.
     */
    override fun onFinishInflate() {
        if (currentState != State.Content) {
            setupComponents()
            findViewById<Epga2TimelineRowView>(R.id.epga2_time_row)?.alpha = 1f
            updateCurrentTimeIndicator()
            didScrollToBestProgramme = false
        }
        super.onFinishInflate()
    }

    /**
     * Refreshes the rows, rebuilds the timeline, makes the one-time jump to the current program
     * and only then shows Content, so the indicator becomes visible with the new start time
     * already in place.
     */
    override fun onSchedulesUpdated() {
        (findViewById<Epga2GridView>(R.id.epga2_grid_view)?.adapter as? Epga2GridVerticalAdapter)?.update()
        updateTimeline()
        if (!didScrollToBestProgramme) {
            didScrollToBestProgramme = true
            isInitialScroll = true
            autoScrollToBestProgramme()
        }
        setState(State.Content)
        // On TV, focus goes back to the view the day picker last held, posted so it runs after the
        // layout change from setState.
        if (context.getHardware() == Hardware.TV) {
            post { findViewById<Epga2DayGridView>(R.id.epga2_days_grid_view).lastFocusedView?.run { requestFocus() } }
        }
    }

    /**
     * Converts the manager's shift to pixels; for example, 600 px per hour and a 90-minute shift
     * give 900 px. Since && binds tighter than ||, the smooth scroll runs when the timeline has no
     * laid-out children or when isInitialScroll is set. Otherwise the timeline jumps instantly,
     * and if the grid is not focused it is blocked from taking focus until the scroll settles.
     */
    override fun onTimeRangeUpdated() {
        val offsetInPixels = (widthPerHour * epga2Manager.shiftedTime / HOUR_IN_MILLIS).toInt()
        Log.v(TAG, "Scrolling program guide with ${offsetInPixels}px.")

        val view = findViewById<Epga2TimelineRowView>(R.id.epga2_time_row)
        if (view != null && view.layoutManager != null && view.layoutManager?.childCount == 0 || isInitialScroll) {
            isInitialScroll = false
            findViewById<Epga2TimelineRowView>(R.id.epga2_time_row)?.post {
                findViewById<Epga2TimelineRowView>(R.id.epga2_time_row)?.scrollTo(
                    offsetInPixels,
                    instant = false
                )
            }
        } else {
            // Any listener left by an earlier call is removed first, so a stale one cannot restore
            // focus partway through this scroll.
            if (!findViewById<Epga2GridView>(R.id.epga2_grid_view).hasFocus()) {
                focusEnabledScrollListener?.apply {
                    findViewById<Epga2TimelineRowView>(R.id.epga2_time_row)
                        ?.removeOnScrollListener(this)
                }

                findViewById<Epga2GridView>(
                    R.id.epga2_grid_view
                ).descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

                // Set by the first scroll-state change; it tells the child-attach fallback that
                // the scroll listener is already handling the focus return.
                var willUseScrollListener = false

                // Lets the grid take focus again, clears the stored listener and repositions the
                // indicator for the new offset.
                val idleScrollRunnable = object : Runnable {
                    override fun run() {
                        findViewById<Epga2GridView>(
                            R.id.epga2_grid_view
                        ).descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
                        this@Epga2View.focusEnabledScrollListener = null
                        updateCurrentTimeIndicator()
                    }
                }

                // Each state change cancels a pending fallback run; reaching IDLE removes this
                // listener and restores focus at once.
                val scrollStateListener = object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        willUseScrollListener = true
                        findViewById<Epga2TimelineRowView>(
                            R.id.epga2_time_row
                        )?.removeCallbacks(idleScrollRunnable)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            findViewById<Epga2TimelineRowView>(
                                R.id.epga2_time_row
                            )?.removeOnScrollListener(this)
                            idleScrollRunnable.run()
                        }
                    }
                }

                findViewById<Epga2TimelineRowView>(
                    R.id.epga2_time_row
                )?.addOnScrollListener(scrollStateListener)

                /*
                 * In some situations scroll listener wont be fired, that means we'll never get to return the focus.
                 * In order to fix this, we are using another listener to detect when the view is laid out and
                 * an extra check before starting the onIdleScroll.
                 */
                var didPostCallback = false
                // Declared before it is assigned so the listener can remove itself when it first
                // fires.
                var childAttachListener: RecyclerView.OnChildAttachStateChangeListener? = null
                childAttachListener =
                    object : RecyclerView.OnChildAttachStateChangeListener {
                        override fun onChildViewAttachedToWindow(view: View) {
                            childAttachListener?.let {
                                findViewById<Epga2TimelineRowView>(
                                    R.id.epga2_time_row
                                )?.removeOnChildAttachStateChangeListener(it)
                            }
                            // If no scroll-state change has arrived by the time the first child
                            // attaches, the focus return is posted 50 ms later, and only once.
                            if (!willUseScrollListener && !didPostCallback) {
                                Log.v(
                                    TAG,
                                    "Scroll listener will not fire, posting idle scroll runnable."
                                )
                                findViewById<Epga2TimelineRowView>(R.id.epga2_time_row)?.postDelayed(
                                    idleScrollRunnable,
                                    50
                                )
                                didPostCallback = true
                            }
                        }

                        override fun onChildViewDetachedFromWindow(view: View) {}
                    }
                findViewById<Epga2TimelineRowView>(R.id.epga2_time_row)?.addOnChildAttachStateChangeListener(
                    childAttachListener
                )
                // Stored so the next onTimeRangeUpdated can remove it.
                focusEnabledScrollListener = scrollStateListener
            }
            findViewById<Epga2TimelineRowView>(R.id.epga2_time_row)?.post {
                findViewById<Epga2TimelineRowView>(R.id.epga2_time_row)?.scrollTo(
                    offsetInPixels,
                    instant = true
                )
            }
        }
    }

    /**
     * Keeps the focused row in the same band whichever way focus moves. With 120 px rows and
     * selectionRow 2, moving down aligns the new row's bottom edge at 360 px and moving up aligns
     * its top edge at 240 px, so it sits between 240 and 360 either way. When the tops are equal,
     * the alignment is left unchanged.
     */
    override fun onRequestChildFocus(oldFocus: View?, newFocus: View?) {
        if (oldFocus == null || newFocus == null) return

        val rowOffset = selectionRow * rowHeight
        when {
            oldFocus.top < newFocus.top -> {
                findViewById<Epga2GridView>(R.id.epga2_grid_view).windowAlignmentOffset =
                    rowOffset + rowHeight
                findViewById<Epga2GridView>(R.id.epga2_grid_view).itemAlignmentOffsetPercent = 100f
            }
            oldFocus.top > newFocus.top -> {
                findViewById<Epga2GridView>(R.id.epga2_grid_view).windowAlignmentOffset = rowOffset
                findViewById<Epga2GridView>(R.id.epga2_grid_view).itemAlignmentOffsetPercent = 0f
            }
        }
    }

    /**
     * For a program that is on now, progress is the elapsed share of its length in percent; for
     * example, 15 minutes into a 60-minute program gives 25. Any other program gets -1. The
     * clicked schedule is also stored on Epga2Util before the copy with its progress goes to the
     * click listener.
     */
    override fun onScheduleClickedInternal(schedule: Epga2ChannelContent) {
        val percentageWatched = Epga2Util.run {
            lastClickedSchedule = schedule
            (if (schedule.isCurrentProgram) {
                val duration = schedule.endDate - schedule.startDate
                val watchedDuration = System.currentTimeMillis() - schedule.startDate
                (watchedDuration / duration.toFloat() * 100).roundToInt()
            } else -1)
        }
        epga2ProgramClickListener?.onProgramClickListener(
            schedule.copy(progress = percentageWatched)
        )
    }

    /**
     * Fills the preview panel with the program that just gained focus.
     */
    override fun onProgramInFocus(program: Epga2ChannelContent) {
        findViewById<Epga2ProgramPreview>(R.id.epga2_preview_layout_content)
            .setProgramInfo(program)
    }

    /**
     * Detaches the shared listener from the last origin row and clears the mark when the day
     * changes.
     */
    override fun onDaySelected(date: Date) {
        lastRowGridViewScrolled?.removeOnScrollListener(rowGridViewScrollListener)
        lastRowGridViewScrolled = null
    }

    override fun onSelectionChanged(schedule: Epga2ChannelContent) {}

    /**
     * Reverses the day-button flow: when the day grid loses focus, the grid can take focus again,
     * the day grid is hidden and the day button made focusable in a posted step, and the preview
     * expands. While the day grid holds focus, the grid stays blocked.
     */
    override fun onDaysGridViewFocusChange(hasFocus: Boolean) {
        if (!hasFocus) {
            findViewById<Epga2GridView>(
                R.id.epga2_grid_view
            ).descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
            post {
                findViewById<Epga2DayGridView>(R.id.epga2_days_grid_view).visibility = View.GONE
                findViewById<Epga2ProgramPreview>(R.id.epga2_preview_layout_content)
                    .findViewById<AppCompatTextView>(R.id.epga2_btn_navigate_by_day)
                    .isFocusable = true
            }
            setProgramPreviewVisibility(true)
        } else
            findViewById<Epga2GridView>(
                R.id.epga2_grid_view
            ).descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }

    private fun setSelectedSchedule(schedule: Epga2ChannelContent) {}

    /**
     * Shared constants; the refresh interval is 6 seconds, and the log tag is the fully qualified
     * class name.
     */
    companion object {
        private const val EPGA_CREATED_KEY = "epga_created_key"
        private const val INSTANCE_STATE_KEY = "instance_state_key"
        private const val MORNING_STARTS_AT_HOUR = 6
        private const val MORNING_UNTIL_HOUR = 12
        private const val AFTERNOON_UNTIL_HOUR = 19
        private val HOUR_IN_MILLIS = TimeUnit.HOURS.toMillis(1)
        private val HALF_HOUR_IN_MILLIS = HOUR_IN_MILLIS / 2
        private val QUARTER_OF_HOUR_IN_MILLIS = HOUR_IN_MILLIS / 4
        /**
         * Same value as the manager's minimum entry duration, so the timeline always starts at
         * least that long before the range or selected time.
         */
        private val MIN_DURATION_FROM_START_TIME_TO_CURRENT_TIME = Epga2Manager.ENTRY_MIN_DURATION
        private val TIME_INDICATOR_UPDATE_INTERVAL =
            TimeUnit.SECONDS.toMillis(6)
        internal val TAG = Epga2View::class.java.name
    }
}
