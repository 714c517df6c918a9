/*
 * Shows a horizontal rail of thumbnail items with an optional title, subtitle and empty-state
 * text. Callers set values through chained setters and then call build(), which copies them onto
 * the child views; restoring saved state also calls build(). Items come in through submit() to the
 * thumb adapter, which sits in a ConcatAdapter ahead of a loading adapter that adds one row while
 * paging is on. When the EndlessRecyclerView asks for more, loadMore turns paging on and passes
 * railsId and the page number to the Pagination callback. The caller later submits the longer list
 * and calls stopPaging() to remove the loading row.
 */
package com.selvoro.playkit.railsthumb.mobile

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globosatplay.playground.endlessscroll.EndlessRecyclerView
import com.selvoro.playkit.commons.ListAdapterForNestedRecyclerViews
import com.selvoro.playkit.commons.gone
import com.selvoro.playkit.commons.linearLayoutManagerScrollOffset
import com.selvoro.playkit.commons.linearLayoutManagerScrollPosition
import com.selvoro.playkit.commons.linearLayoutManagerScrollTo
import com.selvoro.playkit.commons.simpleSpacingDecorator
import com.selvoro.playkit.commons.visible

/**
 * EndlessRecyclerView.Callback lets the list ask this view for the next page.
 * RecyclerViewScrollRestorer lets an enclosing adapter read this rail's scroll position and offset
 * and apply them again.
 */
class RailsThumbMobile @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr),
    EndlessRecyclerView.Callback,
    ListAdapterForNestedRecyclerViews.RecyclerViewScrollRestorer {

    private val railsThumbMobileThumbAdapter = RailsThumbMobileThumbAdapter()
    private val railsThumbMobileLoadingAdapter = RailsThumbMobileLoadingAdapter()

    /**
     * Holds the last position and offset passed to restoreScroll. A later submit with
     * restoreScrollPosition applies them again. While this is null, nothing is restored.
     */
    private var lastScrollRestoration: Pair<Int, Int>? = null

    private var callbackPagination: Callback.Pagination? = null

    private var railsId: String? = null
    private var title: String? = null
    private var subtitle: String? = null
    /**
     * Starts from the rtm_indicator XML attribute, and enableIndicator can override it.
     * configureTitle reads it to decide whether the title gets the arrow drawable.
     */
    private var indicator = false

    /**
     * For this and the two style fields below, 0 means no style was set, and the configure methods
     * then skip setTextAppearance.
     */
    @StyleRes
    private var titleStyle = 0

    @StyleRes
    private var subTitleStyle = 0

    @StyleRes
    private var emptyStateStyle = 0

    init {
        // The layout must be inflated first, because every findViewById in this class looks up
        // children of this layout.
        inflate(context, R.layout.rails_thumb_mobile, this)
        context.obtainStyledAttributes(
            attributeSet,
            R.styleable.RailsThumbMobile, defStyleAttr,
            0
        ).apply {
            indicator = getBoolean(R.styleable.RailsThumbMobile_rtm_indicator, false)
            // The TypedArray is recycled once the only attribute has been read.
            recycle()
        }

        findViewById<EndlessRecyclerView>(R.id.rails_thumb_mobile_recycler_view_items)?.also {
            // With nested scrolling turned off, this horizontal list does not send nested-scroll
            // events to a scrolling parent.
            it.isNestedScrollingEnabled = false
            // The thumb adapter comes first, so the loading row, when there is one, appears after
            // the last thumbnail.
            it.adapter = ConcatAdapter(
                railsThumbMobileThumbAdapter,
                railsThumbMobileLoadingAdapter
            )
            it.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            it.callback(this)
            it.setHasFixedSize(false)
            it.addItemDecoration(
                it.simpleSpacingDecorator(
                    0,
                    0,
                    R.dimen.rails_thumb_mobile_spacings_four,
                    R.dimen.rails_thumb_mobile_spacings_four
                )
            )
        }
    }

    /**
     * Saves the super state plus every configuration field in one Bundle. The item list and scroll
     * position are not stored in it.
     */
    override fun onSaveInstanceState(): Bundle {
        return Bundle().also {
            it.putParcelable(INSTANCE_STATE_KEY, super.onSaveInstanceState())
            it.putString(INSTANCE_STATE_RAILS_ID, railsId)
            it.putString(INSTANCE_STATE_TITLE, title)
            it.putString(INSTANCE_STATE_SUBTITLE, subtitle)
            it.putBoolean(INSTANCE_STATE_INDICATOR, indicator)
            it.putInt(INSTANCE_STATE_TITLE_STYLE, titleStyle)
            it.putInt(INSTANCE_STATE_SUB_TITLE_STYLE, subTitleStyle)
            it.putInt(INSTANCE_STATE_EMPTY_STATE_STYLE, emptyStateStyle)
        }
    }

    /**
     * If the state is not a Bundle, the fields keep their current values and the super class
     * receives null.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        var superState: Parcelable? = null
        if (state is Bundle) {
            railsId = state.getString(INSTANCE_STATE_RAILS_ID)
            title = state.getString(INSTANCE_STATE_TITLE)
            subtitle = state.getString(INSTANCE_STATE_SUBTITLE)
            indicator = state.getBoolean(INSTANCE_STATE_INDICATOR)
            titleStyle = state.getInt(INSTANCE_STATE_TITLE_STYLE)
            subTitleStyle = state.getInt(INSTANCE_STATE_SUB_TITLE_STYLE)
            emptyStateStyle = state.getInt(INSTANCE_STATE_EMPTY_STATE_STYLE)
            superState = state.getParcelable(INSTANCE_STATE_KEY)
        }
        super.onRestoreInstanceState(superState)
        // Restoring only fills the fields, so build() is needed to show the title, subtitle and
        // styles again.
        build()
    }

    /**
     * Paging is turned on before the callback runs, so the loading row is inserted at once. It
     * stays until stopPaging() is called. railsId is passed on as it is and may be null.
     */
    override fun loadMore(nextPage: Int) {
        railsThumbMobileLoadingAdapter.isPaging = true
        callbackPagination?.loadMoreThumb(railsId, nextPage)
    }

    fun title(): String? = title

    /**
     * This setter and the similar ones below only store the value. Nothing on screen changes until
     * build() is called.
     */
    fun title(title: String?): RailsThumbMobile {
        this.title = title
        return this
    }

    fun railsId(railsId: String?): RailsThumbMobile {
        this.railsId = railsId
        return this
    }

    fun subTitle(subtitle: String?): RailsThumbMobile {
        this.subtitle = subtitle
        return this
    }

    fun enableIndicator(enableIndicator: Boolean): RailsThumbMobile {
        this.indicator = enableIndicator
        return this
    }

    /**
     * This takes effect at once because it goes straight to the thumb adapter, with no need for
     * build().
     */
    fun clickItem(clickMobileCallback: Callback.Click?): RailsThumbMobile {
        railsThumbMobileThumbAdapter.clickMobileCallback = clickMobileCallback
        return this
    }

    /**
     * The listener is attached at once. With a null callback a listener is still set, and a tap
     * then does nothing.
     */
    fun clickTitle(clickMobileCallback: Callback.Click?): RailsThumbMobile {
        findViewById<AppCompatTextView>(
            R.id.rails_thumb_mobile_text_view_title
        ).setOnClickListener {
            clickMobileCallback?.onTitleClickThumb(it)
        }
        return this
    }

    fun pagination(callbackPagination: Callback.Pagination?): RailsThumbMobile {
        this.callbackPagination = callbackPagination
        return this
    }

    /**
     * The value, including null, goes straight to the EndlessRecyclerView.
     */
    fun nextPage(nextPage: Int?): RailsThumbMobile {
        findViewById<EndlessRecyclerView>(
            R.id.rails_thumb_mobile_recycler_view_items
        ).nextPage(nextPage)
        return this
    }

    fun hasNextPage(hasNextPage: Boolean?): RailsThumbMobile {
        findViewById<EndlessRecyclerView>(
            R.id.rails_thumb_mobile_recycler_view_items
        ).hasNextPage(hasNextPage)
        return this
    }

    /**
     * This undoes loadMore: it removes the loading row and tells the list that paging has ended.
     */
    fun stopPaging(): RailsThumbMobile {
        railsThumbMobileLoadingAdapter.isPaging = false
        findViewById<EndlessRecyclerView>(
            R.id.rails_thumb_mobile_recycler_view_items
        ).stopPaging()
        return this
    }

    fun titleStyle(@StyleRes titleStyle: Int): RailsThumbMobile {
        this.titleStyle = titleStyle
        return this
    }

    fun subTitleStyle(@StyleRes subTitleStyle: Int): RailsThumbMobile {
        this.subTitleStyle = subTitleStyle
        return this
    }

    fun emptyStateStyle(@StyleRes emptyStateStyle: Int): RailsThumbMobile {
        this.emptyStateStyle = emptyStateStyle
        return this
    }

    fun lifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        findViewById<EndlessRecyclerView>(
            R.id.rails_thumb_mobile_recycler_view_items
        ).lifecycleOwner = lifecycleOwner
    }

    fun nextPage(): Int {
        return findViewById<EndlessRecyclerView>(
            R.id.rails_thumb_mobile_recycler_view_items
        ).nextPage()
    }

    fun hasNextPage(): Boolean {
        return findViewById<EndlessRecyclerView>(
            R.id.rails_thumb_mobile_recycler_view_items
        ).hasNextPage()
    }

    fun isPaging(): Boolean {
        return findViewById<EndlessRecyclerView>(
            R.id.rails_thumb_mobile_recycler_view_items
        ).isPaging()
    }

    fun currentList(): List<RailsThumbMobileVO> {
        return railsThumbMobileThumbAdapter.currentList
    }

    fun lifecycleOwner(): LifecycleOwner? {
        return findViewById<EndlessRecyclerView>(
            R.id.rails_thumb_mobile_recycler_view_items
        ).lifecycleOwner
    }

    fun viewedItemsLiveData(): LiveData<List<Int>>? {
        return findViewById<EndlessRecyclerView>(
            R.id.rails_thumb_mobile_recycler_view_items
        ).viewedItemsLiveData
    }

    /**
     * recycleChildrenOnDetach is on only when a pool is given, so item views are recycled when the
     * rail detaches. Passing null turns it off again.
     */
    fun recycledViewPool(recycledViewPool: RecyclerView.RecycledViewPool?) {
        findViewById<EndlessRecyclerView>(
            R.id.rails_thumb_mobile_recycler_view_items
        ).also {
            it.setRecycledViewPool(recycledViewPool)
            (it.layoutManager as? LinearLayoutManager)?.recycleChildrenOnDetach = recycledViewPool != null
        }
    }

    /**
     * Reads the LinearLayoutManager position through a commons helper. The result can be null.
     */
    override fun scrollPosition(): Int? {
        return findViewById<EndlessRecyclerView>(
            R.id.rails_thumb_mobile_recycler_view_items
        ).linearLayoutManagerScrollPosition()
    }

    override fun scrollOffset(): Int? {
        return findViewById<EndlessRecyclerView>(
            R.id.rails_thumb_mobile_recycler_view_items
        ).linearLayoutManagerScrollOffset()
    }

    /**
     * The pair is stored before scrolling so that restoreScrollIfNeeded can apply the same
     * position after a later submit.
     */
    override fun restoreScroll(scrollPosition: Int, scrollOffset: Int) {
        lastScrollRestoration = scrollPosition to scrollOffset
        findViewById<EndlessRecyclerView>(
            R.id.rails_thumb_mobile_recycler_view_items
        ).linearLayoutManagerScrollTo(scrollPosition, scrollOffset)
    }

    /**
     * The result and the optional success callback are delivered through the callback given to
     * submitList. The empty or list visibility switch below runs right away and does not wait for
     * it.
     */
    fun submit(
        pageList: List<RailsThumbMobileVO>?,
        restoreScrollPosition: Boolean = false,
        success: (() -> Unit)? = null
    ): RailsThumbMobile {
        railsThumbMobileThumbAdapter.submitList(pageList) {
            // The scroll is restored inside the submitList callback, so it is applied to the newly
            // submitted items.
            if (restoreScrollPosition) {
                restoreScrollIfNeeded()
            }
            success?.invoke()
        }

        // A null list and an empty list are handled the same way. For example, submit(emptyList())
        // hides the list and shows the empty-state string.
        if (pageList.isNullOrEmpty()) {
            findViewById<AppCompatTextView>(
                R.id.rails_thumb_mobile_text_view_empty_sate
            ).text = context.getString(R.string.rails_thumb_mobile_text_view_empty_state_title)
            findViewById<EndlessRecyclerView>(
                R.id.rails_thumb_mobile_recycler_view_items
            ).gone()
            findViewById<AppCompatTextView>(
                R.id.rails_thumb_mobile_text_view_empty_sate
            ).visible()
        } else {
            // Visibility is switched only when the list is hidden. Repeated non-empty submits
            // leave the views as they are.
            if (findViewById<EndlessRecyclerView>(
                    R.id.rails_thumb_mobile_recycler_view_items
                ).visibility != View.VISIBLE
            ) {
                findViewById<AppCompatTextView>(
                    R.id.rails_thumb_mobile_text_view_empty_sate
                ).gone()
                findViewById<EndlessRecyclerView>(
                    R.id.rails_thumb_mobile_recycler_view_items
                ).visible()
            }
        }
        return this
    }

    /**
     * Does nothing if restoreScroll has never been called.
     */
    private fun restoreScrollIfNeeded() {
        lastScrollRestoration?.also {
            restoreScroll(it.first, it.second)
        }
    }

    /**
     * Call this after the setters. Each configure step sets its own view on its own, so their
     * order does not matter.
     */
    fun build() {
        configureTitle()
        configureSubTitle()
        configureEmptyState()
    }

    private fun configureTitle() {
        findViewById<AppCompatTextView>(
            R.id.rails_thumb_mobile_text_view_title
        ).also {
            // The condition is true for both null and "". Working through it: null gives null !=
            // false, which is true, so the title is hidden. "" gives true != false, which is true,
            // so it is hidden. "News" gives false != false, which is false, so it is shown. A
            // title of only blanks still counts as present.
            if (title?.isEmpty() != false) {
                it.gone()
            } else {
                it.text = title
                val icon = if (indicator) {
                    ContextCompat.getDrawable(
                        it.context,
                        R.drawable.rails_thumb_mobile_selector_vector_arrow_right
                    )
                } else {
                    null
                }
                // The end drawable is set even when icon is null, which clears any arrow left from
                // an earlier build with the indicator on.
                it.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
                // With a style of 0 the current text appearance stays as it is.
                if (titleStyle != 0) {
                    TextViewCompat.setTextAppearance(it, titleStyle)
                }
                it.visible()
            }
        }
    }

    private fun configureSubTitle() {
        findViewById<AppCompatTextView>(
            R.id.rails_thumb_mobile_text_view_subtitle
        ).also {
            // Uses the same rule as the title: null or "" hides the subtitle.
            if (subtitle?.isEmpty() != false) {
                it.gone()
            } else {
                it.text = subtitle
                if (subTitleStyle != 0) {
                    TextViewCompat.setTextAppearance(it, subTitleStyle)
                }
                it.visible()
            }
        }
    }

    private fun configureEmptyState() {
        findViewById<AppCompatTextView>(
            R.id.rails_thumb_mobile_text_view_empty_sate
        ).also {
            // Only the style is applied here. The empty-state text itself is set in submit.
            if (emptyStateStyle != 0) {
                TextViewCompat.setTextAppearance(it, emptyStateStyle)
            }
        }
    }

    interface Callback {
        /**
         * Both methods have empty default bodies, so an implementer overrides only the clicks it
         * needs.
         */
        interface Click {
            fun onItemClickThumb(view: View, position: Int) {}
            fun onTitleClickThumb(view: View) {}
        }

        interface Pagination {
            fun loadMoreThumb(railsId: String?, nextPage: Int)
        }
    }

    /**
     * Each field has its own Bundle key, and save and restore must use the same keys.
     */
    companion object {
        private const val INSTANCE_STATE_KEY = "instanceState"
        private const val INSTANCE_STATE_RAILS_ID = "instanceStateRailsId"
        private const val INSTANCE_STATE_TITLE = "instanceStateTitle"
        private const val INSTANCE_STATE_SUBTITLE = "instanceStateSubTitle"
        private const val INSTANCE_STATE_INDICATOR = "instanceStateIndicator"
        private const val INSTANCE_STATE_TITLE_STYLE = "instanceStateTitleStyle"
        private const val INSTANCE_STATE_SUB_TITLE_STYLE = "instanceStateSubTitleStyle"
        private const val INSTANCE_STATE_EMPTY_STATE_STYLE = "instanceStateEmptySateStyle"
    }
}
