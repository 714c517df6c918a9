/*
 * A horizontal rail of titles that inflates its own layout and wires an EndlessRecyclerView to a
 * TitleRailAdapter. Chained setters mostly just store values, and build() later pushes them into
 * the title, subtitle, list and empty-state views. Paging state (whether there is a next page,
 * which page, whether a load is running) lives in the recycler, not in fields here. loadMore
 * forwards page requests to the Pagination callback, and concat appends the pages that arrive.
 * Saved state is a Bundle that nests the superclass state, and restoring it ends with build() so
 * the views are redrawn.
 */
package com.selvoro.globosatplay.playground.rail.title

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvoro.globosatplay.playground.R
import com.selvoro.globosatplay.playground.endlessscroll.EndlessRecyclerView
import com.selvoro.globosatplay.playground.model.TitleViewModel
import com.selvoro.globosatplay.playground.rail.base.Pagination
import com.selvoro.globosatplay.playground.rail.base.RecyclerViewWrapper
import com.selvoro.globosatplay.playground.showIfValidValue
import com.selvoro.globosatplay.playground.simpleSpacingDecorator

/**
 * Registers itself with the recycler in init as its pagination callback, so scroll-driven page
 * requests arrive in loadMore.
 */
class TitleRailLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr),
    EndlessRecyclerView.PaginationCallback {

    /**
     * Sent to loadMoreRails and to the see-all listener; loadMore sends an empty string when it is
     * null.
     */
    private var railsId: String? = null
    private var title: String? = null
    private var subtitle: String? = null
    /**
     * Seeded from the cvrt_indicator XML attribute (false when absent). It decides whether build()
     * adds the arrow and whether clickSeeAll installs a listener.
     */
    private var indicator: Boolean = false
    /**
     * Kept so build() and onSaveInstanceState can redraw or persist the full list, including pages
     * appended by concat.
     */
    private var items: List<TitleViewModel>? = null
    private var userSubscriber: Boolean = false
    /**
     * Defaults to year-month-day; datePattern() replaces it.
     */
    private var datePattern: String = PATTERN_YYYY_MM_DD

    private val railsAdapter = TitleRailAdapter()

    private var paginationCallback: Pagination? = null

    companion object {

        private const val PATTERN_YYYY_MM_DD = "yyyy-MM-dd"

        /**
         * The superclass state is nested under this key, leaving the rest of the bundle for this
         * view's own fields.
         */
        private const val INSTANCE_STATE_KEY = "instanceState"
        private const val INSTANCE_STATE_RAILS_ID = "instanceStateRailsId"
        private const val INSTANCE_STATE_TITLE = "instanceStateTitle"
        private const val INSTANCE_STATE_SUBTITLE = "instanceStateSubTitle"
        private const val INSTANCE_STATE_INDICATOR = "instanceStateIndicator"
        private const val INSTANCE_STATE_USER_SUBSCRIBER = "instanceStateUserSubscriber"
        private const val INSTANCE_STATE_HAS_NEXT_PAGE = "instanceStateHasNextPage"
        private const val INSTANCE_STATE_NEXT_PAGE = "instanceStateNextPage"
        private const val INSTANCE_STATE_ITEMS = "instanceStateItems"
    }

    init {
        ConstraintLayout.inflate(context, R.layout.title_rail_layout, this)
        // Lets child views draw outside their own bounds instead of being clipped.
        clipChildren = false

        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.TitleRailLayout,
            defStyleAttr,
            0
        )

        indicator = typedArray.getBoolean(R.styleable.TitleRailLayout_cvrt_indicator, false)

        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // The safe call skips all recycler setup if the id is not found in the inflated layout.
        findViewById<EndlessRecyclerView>(R.id.titleRailRecycler)?.apply {
            addPaginationCallback(this@TitleRailLayout)
            isNestedScrollingEnabled = false
            adapter = railsAdapter
            layoutManager = linearLayoutManager
            addItemDecoration(
                simpleSpacingDecorator(
                    0,
                    0,
                    R.dimen.spacings_four,
                    R.dimen.spacings_four
                )
            )
        }

        // The TypedArray is only read above and must not be used after this call.
        typedArray.recycle()
    }

    /**
     * Paging flags are read from the recycler because this class keeps no copy of them.
     */
    override fun onSaveInstanceState(): Bundle {
        return Bundle().apply {
            putParcelable(INSTANCE_STATE_KEY, super.onSaveInstanceState())
            putString(INSTANCE_STATE_RAILS_ID, railsId)
            putString(INSTANCE_STATE_TITLE, title)
            putString(INSTANCE_STATE_SUBTITLE, subtitle)
            putBoolean(INSTANCE_STATE_INDICATOR, indicator)
            putBoolean(INSTANCE_STATE_USER_SUBSCRIBER, userSubscriber)
            putBoolean(
                INSTANCE_STATE_HAS_NEXT_PAGE,
                findViewById<EndlessRecyclerView>(R.id.titleRailRecycler).hasNextPage()
            )
            putInt(
                INSTANCE_STATE_NEXT_PAGE,
                findViewById<EndlessRecyclerView>(R.id.titleRailRecycler).nextPage()
            )
            // If items is a List that is not an ArrayList, the cast yields null and no items are
            // saved. concat always stores an ArrayList.
            putParcelableArrayList(INSTANCE_STATE_ITEMS, items as? ArrayList<TitleViewModel>)
        }
    }

    /**
     * The cast throws if the incoming state is not a Bundle, which holds for state produced by
     * onSaveInstanceState above.
     */
    override fun onRestoreInstanceState(instanceState: Parcelable?) {
        (instanceState as Bundle).let { bundle ->
            railsId = bundle.getString(INSTANCE_STATE_RAILS_ID)
            title = bundle.getString(INSTANCE_STATE_TITLE)
            subtitle = bundle.getString(INSTANCE_STATE_SUBTITLE)
            indicator = bundle.getBoolean(INSTANCE_STATE_INDICATOR)
            userSubscriber = bundle.getBoolean(INSTANCE_STATE_USER_SUBSCRIBER)
            findViewById<EndlessRecyclerView>(R.id.titleRailRecycler).hasNextPage(
                bundle.getBoolean(INSTANCE_STATE_HAS_NEXT_PAGE)
            )
            findViewById<EndlessRecyclerView>(R.id.titleRailRecycler).nextPage(
                bundle.getInt(INSTANCE_STATE_NEXT_PAGE)
            )
            items =
                bundle.getParcelableArrayList<TitleViewModel>(INSTANCE_STATE_ITEMS)

            // The superclass gets back only the Parcelable it produced, not this view's bundle.
            super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATE_KEY))

            // Redraws title, subtitle and list from the fields just restored.
            build()
        }
    }

    /**
     * Requests a page only when the recycler reports another page and no load is running.
     * startPaging runs before the callback so isPaging() can turn away repeat scroll events while
     * the request is out.
     */
    override fun loadMore(nextPage: Int) {
        if (hasNextPage() && !isPaging()) {
            startPaging()
            paginationCallback?.loadMoreRails(
                railsId.orEmpty(),
                nextPage
            )
        }
    }

    fun railsId(railsId: String?) = apply { this.railsId = railsId }

    /**
     * Only the first character is upper-cased, e.g. "news" becomes "News"; title() and the see-all
     * listener return this form.
     */
    fun title(title: String?) = apply { this.title = title?.capitalize() }

    fun subtitle(subtitle: String?) = apply { this.subtitle = subtitle }

    fun items(items: List<TitleViewModel>?) = apply { this.items = items }

    /**
     * Writes straight to the recycler, unlike most setters, which wait for build(). A call with no
     * arguments resolves to the parameterless hasNextPage() getter, so that call never uses this
     * default.
     */
    fun hasNextPage(hasNextPage: Boolean = false) = apply {
        findViewById<EndlessRecyclerView>(R.id.titleRailRecycler).hasNextPage(hasNextPage)
    }

    fun nextPage(nextPage: Int) = apply {
        findViewById<EndlessRecyclerView>(R.id.titleRailRecycler).nextPage(nextPage)
    }

    fun datePattern(datePattern: String) = apply { this.datePattern = datePattern }

    /**
     * Applied to the adapter at once, not in build().
     */
    fun clickItem(onItemClickListener: RecyclerViewWrapper.OnItemClickListener?) = apply {
        railsAdapter.onItemClickListener = onItemClickListener
    }

    fun paginationCallback(paginationCallback: Pagination?) = apply {
        this.paginationCallback = paginationCallback
    }

    /**
     * Only stored; it takes effect in build() and in any clickSeeAll made afterwards.
     */
    fun seeAllIndicator(seeAllIndicator: Boolean): TitleRailLayout {
        this.indicator = seeAllIndicator

        return this
    }

    /**
     * Reads indicator at call time, so call seeAllIndicator first. The listener fires only when
     * both railsId and title are non-null at click time.
     */
    fun clickSeeAll(seeAllClickListener: OnSeeAllClickListener): TitleRailLayout {
        if (indicator) {
            findViewById<AppCompatTextView>(R.id.titleRailTitle).setOnClickListener {
                railsId?.let { railsId ->
                    title?.let { title ->
                        seeAllClickListener.onSeeAllClick(
                            railsId,
                            title
                        )
                    }
                }
            }
        } else {
            findViewById<AppCompatTextView>(R.id.titleRailTitle).setOnClickListener(null)
        }

        return this
    }

    /**
     * Appends to the adapter and to the items field, so saved state and any later build() hold
     * the appended pages too.
     */
    fun concat(items: List<TitleViewModel>?) {
        // A null list is ignored. With 10 stored items and 5 new ones, the adapter appends 5 and
        // the field becomes a new 15-item ArrayList.
        items?.let {
            railsAdapter.concat(it)
            this.items = ArrayList(this.items.orEmpty() + it)
        }
    }

    fun title() = title

    fun adapter() = railsAdapter

    fun isPaging() = findViewById<EndlessRecyclerView>(R.id.titleRailRecycler).isPaging()

    fun hasNextPage() = findViewById<EndlessRecyclerView>(R.id.titleRailRecycler).hasNextPage()

    fun nextPage() = findViewById<EndlessRecyclerView>(R.id.titleRailRecycler).nextPage()

    fun stopPaging() =
        findViewById<EndlessRecyclerView>(R.id.titleRailRecycler).stopPaging()

    fun startPaging() =
        findViewById<EndlessRecyclerView>(R.id.titleRailRecycler).startPaging()

    /**
     * Safe to call repeatedly, since the adapter is cleared before items are added again.
     */
    fun build() {
        if (title.isNullOrEmpty()) {
            findViewById<AppCompatTextView>(R.id.titleRailTitle).visibility = GONE
        } else {
            findViewById<AppCompatTextView>(R.id.titleRailTitle).apply {
                visibility = VISIBLE
                text = title
                // The arguments are start, top, end and bottom, so the arrow appears only after
                // the text, and only when indicator is set.
                setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    if (indicator)
                        ContextCompat.getDrawable(
                            this@TitleRailLayout.context,
                            R.drawable.selector_vector_arrow_right
                        )
                    else null, null
                )
            }
        }

        findViewById<AppCompatTextView>(R.id.titleRailSubtitle).showIfValidValue(subtitle)

        // Both a null list and an empty list show the empty-state text and hide the recycler.
        if (items.isNullOrEmpty()) {
            findViewById<AppCompatTextView>(R.id.titleRailEmptyState).apply {
                text = this@TitleRailLayout.context.getString(R.string.custom_view_rails_text_view_empty_state_title)
            }

            findViewById<EndlessRecyclerView>(R.id.titleRailRecycler).visibility = GONE
            findViewById<AppCompatTextView>(R.id.titleRailEmptyState).visibility = VISIBLE
        } else {
            // Clearing first replaces the adapter contents, so a second build() after restore does
            // not duplicate rows.
            items?.let { railsAdapter.clear(); railsAdapter.addAll(it) }
            findViewById<AppCompatTextView>(R.id.titleRailEmptyState).visibility = GONE
            findViewById<EndlessRecyclerView>(R.id.titleRailRecycler).visibility = VISIBLE
        }
    }
}
