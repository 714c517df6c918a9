package com.selvoro.playkit.railschannel.mobile

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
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
import com.selvoro.playkit.commons.linearLayoutManager
import com.selvoro.playkit.commons.linearLayoutManagerScrollOffset
import com.selvoro.playkit.commons.linearLayoutManagerScrollPosition
import com.selvoro.playkit.commons.linearLayoutManagerScrollTo
import com.selvoro.playkit.commons.simpleSpacingDecorator
import com.selvoro.playkit.commons.visible

/**
 * Display a channel card in a row.
 *
 * A RecyclerView wrapper that holds a dynamic [RailsChannelMobileChannelAdapter] content
 */
class RailsChannelMobile @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr),
    EndlessRecyclerView.Callback, ListAdapterForNestedRecyclerViews.RecyclerViewScrollRestorer {

    /**
     * Null until pagination() is called; loadMore then shows the loader without requesting
     * anything.
     */
    private var railsChannelMobileCallbackPagination: Callback.Pagination? = null
    private val railsChannelMobileChannelAdapter: RailsChannelMobileChannelAdapter =
        RailsChannelMobileChannelAdapter()
    private val railsChannelMobileLoadingAdapter: RailsChannelMobileLoadingAdapter =
        RailsChannelMobileLoadingAdapter()
    private var railsId: String? = null

    /**
     * The main title content
     */
    private var title: String? = null
    private var indicator: Boolean = false
    private var titleStyle: Int = 0
    private var subTitleStyle: Int = 0
    private var emptyStateStyle: Int = 0
    /**
     * The sub title content
     */
    private var subtitle: String? = null
    private var lastScrollRestoration: Pair<Int, Int>? = null

    init {
        inflate(context, R.layout.rails_channel_mobile, this)

        // Only rcm_indicator is read from XML; titles, ids and styles come from the builder
        // setters.
        context.obtainStyledAttributes(
            attributeSet,
            R.styleable.RailsChannelMobile,
            defStyleAttr,
            0
        ).apply {
            indicator = getBoolean(
                R.styleable.RailsChannelMobile_rcm_indicator,
                false
            )
            // Returns the TypedArray to its pool; it must not be read after this call.
            recycle()
        }

        findViewById<EndlessRecyclerView>(R.id.rails_channel_mobile_recycler_view_items)
            .also { endlessRecyclerView ->
                endlessRecyclerView?.run {
                    // Scrolls of this row are not dispatched to a nested-scrolling parent.
                    setNestedScrollingEnabled(false)
                    // The loading adapter comes second, so its single loader item appears after
                    // the last channel.
                    adapter = ConcatAdapter(railsChannelMobileChannelAdapter, railsChannelMobileLoadingAdapter)
                    layoutManager = linearLayoutManager(RecyclerView.HORIZONTAL)
                    // This view receives loadMore when the endless list decides another page is
                    // needed.
                    callback(this@RailsChannelMobile)

                    setHasFixedSize(false)
                    addItemDecoration(
                        simpleSpacingDecorator(
                            0,
                            0,
                            R.dimen.rails_channel_mobile_spacings_four,
                            R.dimen.rails_channel_mobile_spacings_four
                        )
                    )
                }
            }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }

    /**
     * Saves the builder fields together with the superclass state. Adapter contents and scroll
     * position are not saved.
     */
    override fun onSaveInstanceState(): Bundle {
        val savedState = Bundle()
        savedState.putParcelable(INSTANCE_STATE_KEY, super.onSaveInstanceState())
        savedState.putString(INSTANCE_STATE_RAILS_ID, railsId)
        savedState.putString(INSTANCE_STATE_TITLE, title)
        savedState.putString(INSTANCE_STATE_SUBTITLE, subtitle)
        savedState.putBoolean(INSTANCE_STATE_INDICATOR, indicator)
        savedState.putInt(INSTANCE_STATE_TITLE_STYLE, titleStyle)
        savedState.putInt(INSTANCE_STATE_SUB_TITLE_STYLE, subTitleStyle)
        savedState.putInt(INSTANCE_STATE_EMPTY_STATE_STYLE, emptyStateStyle)

        return savedState
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // For a state that is not a Bundle the fields keep their values and super receives null.
        val inBundle = state as? Bundle

        if (inBundle != null) {
            railsId = inBundle.getString(INSTANCE_STATE_RAILS_ID)
            title = inBundle.getString(INSTANCE_STATE_TITLE)
            subtitle = inBundle.getString(INSTANCE_STATE_SUBTITLE)
            indicator = inBundle.getBoolean(INSTANCE_STATE_INDICATOR)
            titleStyle = inBundle.getInt(INSTANCE_STATE_TITLE_STYLE)
            subTitleStyle = inBundle.getInt(INSTANCE_STATE_SUB_TITLE_STYLE)
            emptyStateStyle = inBundle.getInt(INSTANCE_STATE_EMPTY_STATE_STYLE)
        }

        // Super gets back the parcel it produced, unwrapped from the bundle it was stored in.
        super.onRestoreInstanceState(inBundle?.getParcelable(INSTANCE_STATE_KEY))

        // Restored fields only reach the views through build().
        build()
    }

    override fun loadMore(nextPage: Int) {
        // The loader item shows before the page is requested. Without a pagination callback it
        // stays until stopPaging is called.
        railsChannelMobileLoadingAdapter.isPaging = true
        railsChannelMobileCallbackPagination?.loadMoreChannel(railsId, nextPage)
    }

    /**
     * The main title of this rail.
     *
     * If not present, it has no to be shown
     */
    @Suppress("unused")
    fun title(): String? = title

    /**
     * Sets a main title of this rail.
     *
     * @param title - main title text
     */
    fun title(title: String?): RailsChannelMobile {
        // The setters only store values; the views change on the next build().
        this.title = title

        return this@RailsChannelMobile
    }

    /**
     * Sets a RailsId of this rail.
     *
     * @param railsId - railsId text
     */
    fun railsId(railsId: String?): RailsChannelMobile {
        this.railsId = railsId

        return this@RailsChannelMobile
    }

    /**
     * Sets a sub title to main title.
     *
     * @param subtitle - sub title to main title
     */
    fun subTitle(subtitle: String?): RailsChannelMobile {
        this.subtitle = subtitle

        return this@RailsChannelMobile
    }

    /**
     * Configure the indicator to be inline with main title content.
     *
     * @param enableIndicator - `true` if `enabled` otherwise `false`
     */
    fun enableIndicator(enableIndicator: Boolean): RailsChannelMobile {
        this.indicator = enableIndicator

        return this@RailsChannelMobile
    }

    /**
     * Add a callback to be invoked when the poster is clicked.
     *
     * @param clickMobileCallback - item click callbacks
     */
    fun clickItem(
        clickMobileCallback: Callback.Click?
    ): RailsChannelMobile {
        railsChannelMobileChannelAdapter.setClickMobileCallback(clickMobileCallback)

        return this@RailsChannelMobile
    }

    /**
     * Adds [clickMobileCallback] to title click event
     *
     * @param clickMobileCallback - title click callback
     */
    fun clickTitle(
        clickMobileCallback: Callback.Click?
    ): RailsChannelMobile {
        // Each call replaces the previous listener. A null callback still leaves the title
        // clickable while ignoring the click.
        findViewById<AppCompatTextView>(R.id.rails_channel_mobile_text_view_title).setOnClickListener {
            clickMobileCallback?.onTitleClickChannel(it)
        }

        return this@RailsChannelMobile
    }

    /**
     * Adds [railsTitleMobileCallbackPagination] to pagination scroll event
     *
     * @param railsTitleMobileCallbackPagination - callback that handles pagination
     */
    fun pagination(
        railsTitleMobileCallbackPagination: Callback.Pagination?
    ): RailsChannelMobile {
        this.railsChannelMobileCallbackPagination = railsTitleMobileCallbackPagination

        return this@RailsChannelMobile
    }

    /**
     * Set the next page index
     *
     * @param nextPage - the next page index
     */
    fun nextPage(nextPage: Int?): RailsChannelMobile {
        // Forwards to the endless list, which owns the page index, has-next and paging state.
        findViewById<EndlessRecyclerView>(R.id.rails_channel_mobile_recycler_view_items)
            .nextPage(nextPage)

        return this@RailsChannelMobile
    }

    /**
     * Set if has next page
     *
     * @param hasNextPage - if is a full list
     */
    fun hasNextPage(hasNextPage: Boolean?): RailsChannelMobile {
        findViewById<EndlessRecyclerView>(R.id.rails_channel_mobile_recycler_view_items)
            .hasNextPage(hasNextPage)

        return this@RailsChannelMobile
    }

    /**
     * Set paging to `false`
     *
     */
    fun stopPaging(): RailsChannelMobile {
        // Hides the loader item and clears paging on the endless list, so both must be reset
        // together.
        railsChannelMobileLoadingAdapter.isPaging = false
        findViewById<EndlessRecyclerView>(R.id.rails_channel_mobile_recycler_view_items)
            .stopPaging()

        return this@RailsChannelMobile
    }

    /**
     * Given a text appearance resource id, to set the title
     *
     * @param titleStyle - text appearance resource id
     */
    fun titleStyle(titleStyle: Int): RailsChannelMobile {
        this.titleStyle = titleStyle

        return this@RailsChannelMobile
    }

    /**
     * Given a text appearance resource id, to set the sub title
     *
     * @param subTitleStyle - text appearance resource id
     */
    fun subTitleStyle(subTitleStyle: Int): RailsChannelMobile {
        this.subTitleStyle = subTitleStyle

        return this@RailsChannelMobile
    }

    /**
     * Given a text appearance resource id, to set the empty state
     *
     * @param emptyStateStyle - text appearance resource id
     */
    fun emptyStateStyle(emptyStateStyle: Int): RailsChannelMobile {
        this.emptyStateStyle = emptyStateStyle

        return this@RailsChannelMobile
    }

    /**
     * Get an index of next page
     *
     * @return - index of next page
     */
    fun nextPage(): Int =
        findViewById<EndlessRecyclerView>(R.id.rails_channel_mobile_recycler_view_items)
            .nextPage()

    /**
     * Get if has a next page
     *
     * @return - true if this list has a next page
     */
    fun hasNextPage(): Boolean =
        findViewById<EndlessRecyclerView>(R.id.rails_channel_mobile_recycler_view_items)
            .hasNextPage()

    /**
     * Get if is paging
     *
     * @return - true if is in page
     */
    fun isPaging(): Boolean =
        findViewById<EndlessRecyclerView>(R.id.rails_channel_mobile_recycler_view_items)
            .isPaging()

    /**
     * Assign an owner that supports the [LifecycleOwner] contract to listen
     * to nested viewed items related events.
     *
     * @param lifecycleOwner - host of nested recycler view-related events
     */
    fun lifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        // A null owner leaves any previously set owner in place.
        lifecycleOwner?.let {
            findViewById<EndlessRecyclerView>(R.id.rails_channel_mobile_recycler_view_items)
                .lifecycleOwner = it
        }
    }

    /**
     * Lifecycle owner with lifecycle-related information, typically the activity or the fragment.
     *
     * @return - current owner to listen to nested viewed items
     */
    @Suppress("UNUSED", "unused")
    fun lifecycleOwner(): LifecycleOwner? =
        findViewById<EndlessRecyclerView>(R.id.rails_channel_mobile_recycler_view_items)
            .lifecycleOwner

    /**
     * Current state of this rail
     *
     * @return - if viewed items is not empty returns a current list of indexes otherwise empty will
     * be returned
     */
    fun viewedItemsLiveData():LiveData<List<Int>> =
        findViewById<EndlessRecyclerView>(R.id.rails_channel_mobile_recycler_view_items)
            .viewedItemsLiveData

    /**
     * Set a new RecycledViewPool
     *
     * @param recycledViewPool - the pool
     */
    fun recycledViewPool(recycledViewPool: RecyclerView.RecycledViewPool?) {
        // Children are recycled on detach only when a pool is given, so views from a detached row
        // return to that pool; passing null turns this off again.
        findViewById<EndlessRecyclerView>(R.id.rails_channel_mobile_recycler_view_items).run {
            setRecycledViewPool(recycledViewPool)
            (layoutManager as? LinearLayoutManager)?.setRecycleChildrenOnDetach(recycledViewPool != null)
        }
    }

    /**
     * Getter for canonical lists to be setted for a recyclerView
     *
     * @return the current scroll position
     */
    override fun scrollPosition(): Int? =
        findViewById<EndlessRecyclerView>(R.id.rails_channel_mobile_recycler_view_items)
            .linearLayoutManagerScrollPosition()

    /**
     * Getter for canonical lists to be setted for a recyclerView
     *
     * @return the current scroll offset
     */
    override fun scrollOffset(): Int? =
        findViewById<EndlessRecyclerView>(R.id.rails_channel_mobile_recycler_view_items)
            .linearLayoutManagerScrollOffset()

    /**
     * Setter for canonical lists based on its scroll position / offset
     *
     * @param scrollPosition  - the current scroll position
     * @param scrollOffset - the current scroll offset
     */
    override fun restoreScroll(
        scrollPosition: Int,
        scrollOffset: Int
    ) {
        // Kept so a later submit with restoreScrollPosition = true can reapply it; stays null
        // until the first call and is never cleared.
        lastScrollRestoration = scrollPosition to scrollOffset
        findViewById<EndlessRecyclerView>(R.id.rails_channel_mobile_recycler_view_items)
            .linearLayoutManagerScrollTo(
                scrollPosition,
                scrollOffset
            )
    }

    /**
     * Current list of [RailsChannelMobileVO] that have been previously set to this rails channel row.
     */
    fun currentList(): List<RailsChannelMobileVO> = railsChannelMobileChannelAdapter.currentList

    /**
     * Binds the given list, that contains a page, to a specific list item model in rails channel row.
     *
     * @param pageList - The new list to be displayed.
     * @param restoreScrollPosition - used to track if a custom list is being handled or not, `true` if should be restored
     * @param success - a callback invoked once scroll position has already restored
     */
    fun submit(
        pageList: List<RailsChannelMobileVO>,
        restoreScrollPosition: Boolean = false,
        success: (() -> Unit)? = null
    ): RailsChannelMobile {
        // Runs once the diff is committed; restoring the scroll earlier would position against the
        // previous items.
        railsChannelMobileChannelAdapter.submitList(pageList) {
            if (restoreScrollPosition) {
                restoreScrollIfNeeded()
            }
            success?.invoke()
        }

        if (pageList.isEmpty()) {
            // The empty-state text is always the fixed string resource.
            findViewById<AppCompatTextView>(R.id.rails_channel_mobile_text_view_empty_sate).apply {
                text = context.getString(R.string.rails_channel_mobile_text_view_empty_state_title)
            }.also {
                findViewById<EndlessRecyclerView>(R.id.rails_channel_mobile_recycler_view_items).gone()
                findViewById<AppCompatTextView>(R.id.rails_channel_mobile_text_view_empty_sate).visible()
            }
        } else if (findViewById<EndlessRecyclerView>(R.id.rails_channel_mobile_recycler_view_items).visibility != VISIBLE) {
            findViewById<AppCompatTextView>(R.id.rails_channel_mobile_text_view_empty_sate).gone()
            findViewById<EndlessRecyclerView>(R.id.rails_channel_mobile_recycler_view_items).visible()
        }

        return this@RailsChannelMobile
    }

    /**
     * Try to restore the scroll position, if any
     */
    private fun restoreScrollIfNeeded() {
        lastScrollRestoration?.let {
            restoreScroll(it.first, it.second)
        }
    }

    /**
     * Build this rail channel to screen.
     *
     * It will assign all properties values to the views.
     */
    fun build() {
        configureTitle()
        configureSubTitle()
        configureEmptyState()
    }

    private fun configureTitle() {
        val titleTextView = findViewById<AppCompatTextView>(R.id.rails_channel_mobile_text_view_title)

        if (!title.isNullOrEmpty()) {
            titleTextView.run {
                text = title
                // The indicator arrow occupies only the right drawable slot; without the indicator
                // all slots are cleared.
                setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    if (indicator) {
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.rails_channel_mobile_selector_vector_arrow_right
                        )
                    } else null, null
                )
            }

            // 0 means no style was set, so the layout's own text appearance is kept. The same rule
            // applies to the sub title and empty state styles.
            if (titleStyle != 0) {
                TextViewCompat.setTextAppearance(titleTextView, titleStyle)
            }

            titleTextView.visible()
        } else {
            // An empty title hides the view just as null does.
            titleTextView.gone()
        }
    }

    private fun configureSubTitle() {
        val subTitleTextView = findViewById<AppCompatTextView>(R.id.rails_channel_mobile_text_view_subtitle)

        if (!subtitle.isNullOrEmpty()) {
            subTitleTextView.run {
                text = subtitle
            }

            if (subTitleStyle != 0) {
                TextViewCompat.setTextAppearance(subTitleTextView, subTitleStyle)
            }

            subTitleTextView.visible()
        } else {
            // An empty sub title hides the view just as null does.
            subTitleTextView.gone()
        }
    }

    private fun configureEmptyState() {
        if (emptyStateStyle != 0) {
            TextViewCompat.setTextAppearance(
                findViewById<AppCompatTextView>(R.id.rails_channel_mobile_text_view_empty_sate),
                emptyStateStyle
            )
        }
    }

    /**
     * A contract that must be implemented to listen events related to the channel card.
     */
    interface Callback {

        /**
         * railsId is null here when railsId() was never called on the rail.
         */
        interface Pagination {
            /**
             * Occurs when more channels should be loaded
             *
             * @param railsId - identifier of rails
             * @param nextPage - index of next page
             */
            fun loadMoreChannel(railsId: String?, nextPage: Int)
        }

        /**
         * Default empty bodies let implementers override only the events they need.
         */
        interface Click {
            /**
             * Occurs when the call click the item
             *
             * @param view - poster
             * @param position - poster index
             */
            fun onItemClickChannel(view: View, position: Int) {}

            /**
             * Occurs when the call click the title
             *
             * @param view - title
             */
            fun onTitleClickChannel(view: View) {}
        }
    }

    companion object {
        /**
         * Keys must stay distinct within the saved bundle; a duplicate would overwrite another
         * field.
         */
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
