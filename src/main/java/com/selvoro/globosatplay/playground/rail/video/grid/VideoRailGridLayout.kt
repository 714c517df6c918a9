/*
 * Shows a titled, paged grid of video thumbnails with a fallback empty-state text. Callers chain
 * setters that only store values, then call build() to push the title, subtitle and items into the
 * views and the VideoRailGridAdapter. When EndlessRecyclerView calls loadMore, it marks paging and
 * asks the Pagination callback for the next page, and the host appends the results with concat.
 * Saved state holds the settings, the adapter's current list and the paging position, and restore
 * replays them through build().
 */
package com.selvoro.globosatplay.playground.rail.video.grid

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selvoro.globosatplay.playground.R
import com.selvoro.globosatplay.playground.endlessscroll.EndlessRecyclerView
import com.selvoro.globosatplay.playground.gridLayoutManagerFocus
import com.selvoro.globosatplay.playground.model.ThumbViewModel
import com.selvoro.globosatplay.playground.rail.base.RecyclerViewWrapper
import com.selvoro.globosatplay.playground.simpleSpacingDecoratorToGrid

class VideoRailGridLayout : ConstraintLayout, EndlessRecyclerView.PaginationCallback {

    /**
     * Events
     */
    interface Pagination {
        /**
         * Receives the page number the recycler reports; loadMore only calls it when paging is not
         * already in progress.
         */
        fun loadMoreGrid(nextPage: Int)
    }

    /**
     * Constructor methods
     */
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    /**
     * Kotlin runs the property initializers at the bottom of the class before this body. So
     * thumbAdapter already exists when it is attached, and the styled attributes overwrite the
     * default column count set by the column initializer.
     */
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        inflate(context, R.layout.video_rail_grid_layout, this)
        clipChildren = false
        context.obtainStyledAttributes(attributeSet, R.styleable.VideoRailGridLayout, defStyleAttr, 0).apply {
            indicator = getBoolean(R.styleable.VideoRailGridLayout_cvgtv_indicator, false)
            column = getInt(
                R.styleable.VideoRailGridLayout_cvgtv_column,
                resources.getInteger(R.integer.custom_view_grid_thumb_horizontal_integer_column)
            )
            // The TypedArray is recycled once both attributes are read and must not be used
            // afterwards.
            recycle()
        }

        // VIEW RECYCLER
        with(findViewById<EndlessRecyclerView>(R.id.videoRailGridLayoutRecylerItems)) {
            this?.addPaginationCallback(this@VideoRailGridLayout)
            // The span count is the column value resolved above, from the attribute or from the
            // integer resource default.
            this?.layoutManager = gridLayoutManagerFocus(context, column, RecyclerView.VERTICAL)
            this?.isNestedScrollingEnabled = false
            this?.adapter = thumbAdapter
        }
    }

    /**
     * State methods
     */
    override fun onSaveInstanceState(): Bundle {
        // The superclass state is nested under INSTANCE_STATE_KEY so that onRestoreInstanceState
        // can hand it back unchanged.
        val bundle = Bundle()
        bundle.putParcelable(INSTANCE_STATE_KEY, super.onSaveInstanceState())
        bundle.putString(INSTANCE_STATE_TITLE, title)
        bundle.putString(INSTANCE_STATE_SUBTITLE, subtitle)
        bundle.putBoolean(INSTANCE_STATE_INDICATOR, indicator)
        bundle.putBoolean(INSTANCE_STATE_USER_SUBSCRIBER, userSubscriber)
        bundle.putInt(INSTANCE_STATE_COLUMN, column)
        // This saves the adapter contents, including pages added with concat, copied into an
        // ArrayList. Null or empty stored items are saved as they are, and restore then shows
        // the empty state.
        val savedItems = if (items.isNullOrEmpty()) items else thumbAdapter.list?.takeIf { it.isNotEmpty() } ?: items
        // For example, 10 items given to build() plus 10 appended by concat save all 20. If items
        // was never set, null is saved even when concat filled the adapter.
        bundle.putParcelableArrayList(INSTANCE_STATE_ITEMS, savedItems?.let { ArrayList(it) })
        // The paging flags are read from the recycler so a restored grid asks for the same next
        // page.
        bundle.putBoolean(
            INSTANCE_STATE_HAS_NEXT_PAGE,
            findViewById<EndlessRecyclerView>(R.id.videoRailGridLayoutRecylerItems).hasNextPage()
        )
        bundle.putInt(
            INSTANCE_STATE_NEXT_PAGE,
            findViewById<EndlessRecyclerView>(R.id.videoRailGridLayoutRecylerItems).nextPage()
        )

        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // The state is expected to be the Bundle built by onSaveInstanceState.
        val bundle: Bundle? = state as Bundle
        title = bundle!!.getString(INSTANCE_STATE_TITLE)
        subtitle = bundle.getString(INSTANCE_STATE_SUBTITLE)
        indicator = bundle.getBoolean(INSTANCE_STATE_INDICATOR)
        // This goes through the setter so the adapter also gets the flag before build() creates
        // cells.
        userSubscriber(bundle.getBoolean(INSTANCE_STATE_USER_SUBSCRIBER))
        column = bundle.getInt(INSTANCE_STATE_COLUMN)
        items = bundle.getParcelableArrayList(INSTANCE_STATE_ITEMS)
        findViewById<EndlessRecyclerView>(R.id.videoRailGridLayoutRecylerItems).hasNextPage(
            bundle.getBoolean(
                INSTANCE_STATE_HAS_NEXT_PAGE
            )
        )
        findViewById<EndlessRecyclerView>(R.id.videoRailGridLayoutRecylerItems).nextPage(
            bundle.getInt(
                INSTANCE_STATE_NEXT_PAGE
            )
        )
        // The superclass state is restored from the nested parcel, and then build() refills the
        // adapter from the restored items.
        super.onRestoreInstanceState(bundle.getParcelable<Parcelable>(INSTANCE_STATE_KEY))
        build()
    }

    override fun onDetachedFromWindow() {
        // Dropping the callback stops loadMore from reaching the host after detach. A view that is
        // attached again needs paginationCallback set anew.
        paginationCallback = null
        super.onDetachedFromWindow()
    }

    /**
     * Paginator
     */
    override fun loadMore(nextPage: Int) {
        // Paging is marked before the callback fires, so repeated scroll events do not send
        // duplicate requests. This class never calls stopPaging itself, so the host must call it
        // after handling a page before another loadMore can pass.
        if (hasNextPage() && !isPaging()) {
            startPaging()
            paginationCallback?.loadMoreGrid(nextPage)
        }
    }

    /**
     * Setters methods
     */

    fun title(title: String?): VideoRailGridLayout {
        // These setters only store values and return this for chaining; the views change only when
        // build() runs.
        this.title = title
        return this
    }

    fun subtitle(subtitle: String?): VideoRailGridLayout {
        this.subtitle = subtitle
        return this
    }

    fun hasNextPage(hasNextPage: Boolean?): VideoRailGridLayout {
        // Forwarded straight to the recycler, so it takes effect without build().
        findViewById<EndlessRecyclerView>(R.id.videoRailGridLayoutRecylerItems).hasNextPage(hasNextPage)
        return this
    }

    fun nextPage(nextPage: Int?): VideoRailGridLayout {
        findViewById<EndlessRecyclerView>(R.id.videoRailGridLayoutRecylerItems).nextPage(nextPage)
        return this
    }

    fun indicator(indicator: Boolean = false): VideoRailGridLayout {
        this.indicator = indicator
        return this
    }

    fun userSubscriber(userSubscriber: Boolean): VideoRailGridLayout {
        this.userSubscriber = userSubscriber
        // The adapter reads this flag only when it creates a cell, so it should be set before
        // build().
        this.thumbAdapter.userSubscriber = userSubscriber
        return this
    }

    fun datePattern(datePattern: String): VideoRailGridLayout {
        this.datePattern = datePattern
        return this
    }

    fun items(items: List<ThumbViewModel>?): VideoRailGridLayout {
        // Replaces the list that build() will show; pages appended with concat are not part of it.
        this.items = items
        return this
    }

    fun items(): MutableList<ThumbViewModel>? {
        // Returns the adapter's live list, which includes pages appended by concat, not the list
        // passed to items().
        return this.thumbAdapter.list
    }

    fun clickItem(onItemClickListener: RecyclerViewWrapper.OnItemClickListener?): VideoRailGridLayout {
        this.thumbAdapter.onItemClickListener = onItemClickListener
        return this
    }

    fun clickTitle(onClickListener: OnClickListener?): VideoRailGridLayout {
        findViewById<AppCompatTextView>(R.id.videoRailGridTitle).setOnClickListener(onClickListener)
        return this
    }

    fun paginationCallback(paginationCallback: Pagination?): VideoRailGridLayout {
        this.paginationCallback = paginationCallback
        return this
    }

    /**
     * Returns adapter
     */

    fun concat(items: List<ThumbViewModel>?) {
        // A null list is ignored. A non-null list is appended to the adapter only, so a later
        // build() resets the grid to the items list and drops the appended pages.
        items?.let {
            thumbAdapter.concat(it)
        }
    }

    fun title(): String? {
        return title
    }

    fun adapter(): VideoRailGridAdapter {
        return thumbAdapter
    }

    /**
     * Gets Recycler properties
     */

    fun isPaging(): Boolean {
        return findViewById<EndlessRecyclerView>(R.id.videoRailGridLayoutRecylerItems).isPaging()
    }

    fun hasNextPage(): Boolean {
        return findViewById<EndlessRecyclerView>(R.id.videoRailGridLayoutRecylerItems).hasNextPage()
    }

    fun nextPage(): Int {
        return findViewById<EndlessRecyclerView>(R.id.videoRailGridLayoutRecylerItems).nextPage()
    }

    fun stopPaging(): EndlessRecyclerView {
        return findViewById<EndlessRecyclerView>(R.id.videoRailGridLayoutRecylerItems).stopPaging()
    }

    fun startPaging(): EndlessRecyclerView {
        return findViewById<EndlessRecyclerView>(R.id.videoRailGridLayoutRecylerItems).startPaging()
    }

    /**
     * Returns the LayoutManager of the RecyclerView
     */
    fun layoutManager(): RecyclerView.LayoutManager? {
        return findViewById<EndlessRecyclerView>(R.id.videoRailGridLayoutRecylerItems).layoutManager
    }

    fun setSpanCount(context: Context, newSpanCount: Int) {
        // Replaces the layout manager built by gridLayoutManagerFocus with a plain vertical
        // GridLayoutManager. The column field stays unchanged.
        findViewById<EndlessRecyclerView>(R.id.videoRailGridLayoutRecylerItems).layoutManager =
            GridLayoutManager(context, newSpanCount)
    }


    /**
     * Adds item decoration
     */
    fun addItemDecorationMargins(marginTop: Int, marginBottom: Int, marginLeft: Int, marginRight: Int) {
        with(findViewById<EndlessRecyclerView>(R.id.videoRailGridLayoutRecylerItems)) {
            // Each call adds another decoration, so calling this twice stacks the margins.
            this?.addItemDecoration(simpleSpacingDecoratorToGrid(marginTop, marginBottom, marginLeft, marginRight))
            // Fixed size tells the RecyclerView that adapter changes do not alter its own size.
            this?.setHasFixedSize(true)
        }
    }

    /**
     * Adds padding to title
     * @param paddingLeft The left padding in pixels
     * @param paddingTop The top padding in pixels
     * @param paddingRight The right padding in pixels
     * @param paddingBottom The bottom padding in pixels
     */
    fun addPaddingPxVideoRailTitle(paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int) {
        findViewById<AppCompatTextView>(R.id.videoRailGridTitle).setPadding(
            paddingLeft,
            paddingTop,
            paddingRight,
            paddingBottom
        )
    }

    /**
     * Build
     */
    fun build() {
        // A null or empty title hides the title view. Otherwise the title is shown, with the end
        // arrow only when indicator is true. Passing null clears an arrow left from an earlier
        // build.
        if (title.isNullOrEmpty()) {
            findViewById<AppCompatTextView>(R.id.videoRailGridTitle).visibility = View.GONE
        } else {
            findViewById<AppCompatTextView>(R.id.videoRailGridTitle).also {
                it.visibility = View.VISIBLE
                it.text = title
                val drawableEnd = if (indicator) {
                    ContextCompat.getDrawable(context, R.drawable.selector_vector_arrow_right)
                } else null
                it.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableEnd, null)
            }
        }

        // The subtitle follows the same rule as the title, without a drawable.
        if (subtitle.isNullOrEmpty()) {
            findViewById<AppCompatTextView>(R.id.videoRailGridLayoutSubtitle).visibility = View.GONE
        } else {
            findViewById<AppCompatTextView>(R.id.videoRailGridLayoutSubtitle).also {
                it.visibility = View.VISIBLE
                it.text = subtitle
            }
        }

        // For null or empty items the recycler is hidden and the empty text is shown, while the
        // adapter keeps whatever it already held.
        if (items.isNullOrEmpty()) {
            findViewById<AppCompatTextView>(R.id.videoRailGridLayoutEmptyState).text =
                context.getString(R.string.custom_view_grid_text_view_empty_state_title)
            findViewById<EndlessRecyclerView>(R.id.videoRailGridLayoutRecylerItems).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.videoRailGridLayoutEmptyState).visibility = View.VISIBLE
        } else {

            // The adapter is cleared before addAll, so build() replaces its contents: 20 rows
            // shown and 8 items given leave 8.
            thumbAdapter.clear()
            thumbAdapter.addAll(items!!)
            findViewById<AppCompatTextView>(R.id.videoRailGridLayoutEmptyState).visibility = View.GONE
            findViewById<EndlessRecyclerView>(R.id.videoRailGridLayoutRecylerItems).visibility = View.VISIBLE
        }
    }

    private var title: String? = null
    private var datePattern: String = PATTERN_YYYY_MM_DD
    private var indicator: Boolean = false
    private var subtitle: String? = null
    private var items: List<ThumbViewModel>? = null
    private var userSubscriber: Boolean = false
    private var column = resources.getInteger(R.integer.custom_view_grid_thumb_horizontal_integer_column)
    /**
     * Held until detach; it is the only receiver of loadMoreGrid.
     */
    private var paginationCallback: Pagination? = null
    /**
     * One adapter per layout; it outlives build() calls, which clear and refill it.
     */
    private val thumbAdapter = VideoRailGridAdapter()

    companion object {
        private const val PATTERN_YYYY_MM_DD = "yyyy-MM-dd"
        private const val INSTANCE_STATE_KEY = "instanceState"
        private const val INSTANCE_STATE_TITLE = "instanceStateTitle"
        private const val INSTANCE_STATE_SUBTITLE = "instanceStateSubTitle"
        private const val INSTANCE_STATE_INDICATOR = "instanceStateIndicator"
        private const val INSTANCE_STATE_ITEMS = "instanceStateItems"
        private const val INSTANCE_STATE_USER_SUBSCRIBER = "instanceStateUserSubscriber"
        private const val INSTANCE_STATE_COLUMN = "instanceStateColumn"
        private const val INSTANCE_STATE_HAS_NEXT_PAGE = "instanceStateHasNextPage"
        private const val INSTANCE_STATE_NEXT_PAGE = "instanceStateNextPage"
    }
}
