/*
 * A vertical rail of video thumbs with an optional title, an optional subtitle, and a message
 * shown when there are no items. Callers set values through chained setters, which only store them
 * or pass them to the recycler, and then call build to push them into the inflated views. The
 * endless recycler calls loadMore while scrolling. loadMore checks the recycler's paging flags and
 * forwards the request to the Pagination field. The stored fields and the paging position are
 * saved in a Bundle, and restoring it runs build again.
 */
package com.selvoro.globosatplay.playground.rail.video.vertical

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globosatplay.playground.R
import com.selvoro.globosatplay.playground.endlessscroll.EndlessRecyclerView
import com.selvoro.globosatplay.playground.model.ThumbViewModel
import com.selvoro.globosatplay.playground.rail.base.RecyclerViewWrapper
import com.selvoro.globosatplay.playground.showIfValidValue
import kotlinx.android.synthetic.main.video_rail_vertical_layout.view.*

class VideoRailVerticalLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), EndlessRecyclerView.PaginationCallback {

    private val railsAdapter = VideoRailVerticalAdapter()
    // Read from the cvrtv_indicator attribute. When true, build puts a right-arrow drawable at the
    // end of the title.
    private var indicator = false
    private var paginationCallback: Pagination? = null
    private var railsId: String? = null
    private var title: String? = null
    private var subtitle: String? = null
    private var userSubscriber: Boolean = false
    // Kept so that build and onSaveInstanceState can reuse the current list after the adapter has
    // been filled.
    private var items: List<ThumbViewModel>? = null

    init {
        ConstraintLayout.inflate(context, R.layout.video_rail_vertical_layout, this)
        clipChildren = false

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.VideoRailVerticalLayout, defStyle, 0)

        // Falls back to false when the attribute is absent from the XML.
        indicator = typedArray.getBoolean(R.styleable.VideoRailVerticalLayout_cvrtv_indicator, false)

        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // Registering this view as the pagination callback is what makes the recycler call
        // loadMore.
        thumbVerticalRecycler?.apply {
            addPaginationCallback(this@VideoRailVerticalLayout)
            // Stops the list from taking part in nested scrolling with an enclosing scrolling
            // parent.
            isNestedScrollingEnabled = false
            adapter = railsAdapter
            layoutManager = linearLayoutManager
        }

        // Called once all attributes have been read, because the TypedArray must not be used after
        // recycle.
        typedArray.recycle()
    }

    companion object {
        private const val PATTERN_YYYY_MM_DD = "yyyy-MM-dd"
        /**
         * Lives in the companion object, so it is shared by every instance. The datePattern setter
         * changes it for all rails, not just this one.
         */
        var datePattern: String = PATTERN_YYYY_MM_DD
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

    override fun onSaveInstanceState(): Bundle {
        val bundle = Bundle().also {
            // The superclass state is nested under its own key so that onRestoreInstanceState can
            // hand it back unchanged.
            it.putParcelable(INSTANCE_STATE_KEY, super.onSaveInstanceState())
            it.putString(INSTANCE_STATE_RAILS_ID, railsId)
            it.putString(INSTANCE_STATE_TITLE, title)
            it.putString(INSTANCE_STATE_SUBTITLE, subtitle)
            it.putBoolean(INSTANCE_STATE_INDICATOR, indicator)
            it.putBoolean(INSTANCE_STATE_USER_SUBSCRIBER, userSubscriber)
            it.putBoolean(INSTANCE_STATE_HAS_NEXT_PAGE, thumbVerticalRecycler.hasNextPage())
            // Together with hasNextPage, this lets scrolling resume on the same page after
            // recreation.
            it.putInt(INSTANCE_STATE_NEXT_PAGE, thumbVerticalRecycler.nextPage())
            // Only list instances that are ArrayLists are stored
            it.putParcelableArrayList(INSTANCE_STATE_ITEMS, items as? ArrayList<ThumbViewModel>)
        }
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // This cast expects the Bundle built by onSaveInstanceState. Any other Parcelable throws
        // ClassCastException.
        val bundle = state as Bundle

        railsId = bundle.getString(INSTANCE_STATE_RAILS_ID)
        title = bundle.getString(INSTANCE_STATE_TITLE)
        subtitle = bundle.getString(INSTANCE_STATE_SUBTITLE)
        indicator = bundle.getBoolean(INSTANCE_STATE_INDICATOR)
        userSubscriber = bundle.getBoolean(INSTANCE_STATE_USER_SUBSCRIBER)
        thumbVerticalRecycler.hasNextPage(bundle.getBoolean(INSTANCE_STATE_HAS_NEXT_PAGE))
        thumbVerticalRecycler.nextPage(bundle.getInt(INSTANCE_STATE_NEXT_PAGE))
        items = bundle.getParcelableArrayList(INSTANCE_STATE_ITEMS)

        super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATE_KEY))

        // Re-renders the restored fields. Without this call, the title, subtitle and list would
        // stay empty after recreation.
        build()
    }

    override fun loadMore(nextPage: Int) {
        // Nothing happens when there is no next page or a load is already running. Paging is
        // marked as started before the listener is called, so repeated scroll events cannot send
        // duplicate requests. The flag stays set until stopPaging is called.
        if (hasNextPage() && !isPaging()) {
            startPaging()
            paginationCallback?.loadMoreRails(railsId, nextPage)
        }
    }

    fun title(title: String?): VideoRailVerticalLayout {
        this.title = title
        return this
    }

    fun subtitle(subtitle: String?): VideoRailVerticalLayout {
        this.subtitle = subtitle
        return this
    }

    // Only stores the list. It is not shown until build runs.
    fun items(items: List<ThumbViewModel>?): VideoRailVerticalLayout {
        this.items = items
        return this
    }

    // Calling this with no argument marks the rail as having no further pages.
    fun hasNextPage(hasNextPage: Boolean = false): VideoRailVerticalLayout {
        thumbVerticalRecycler.hasNextPage(hasNextPage)
        return this
    }

    fun nextPage(nextPage: Int): VideoRailVerticalLayout {
        thumbVerticalRecycler.nextPage(nextPage)
        return this
    }

    fun datePattern(datePattern: String): VideoRailVerticalLayout {
        VideoRailVerticalLayout.datePattern = datePattern
        return this
    }

    fun clickItem(onItemClickListener: RecyclerViewWrapper.OnItemClickListener): VideoRailVerticalLayout {
        railsAdapter.onItemClickListener = onItemClickListener
        return this
    }

    // A null list is ignored. New items go straight into the adapter, and the stored list is
    // rebuilt as a fresh ArrayList so that it can still be saved. For example, 3 stored items plus
    // 2 new ones give a 5-item ArrayList.
    fun concat(items: List<ThumbViewModel>?) {
        items?.let {
            railsAdapter.concat(it)
            this.items = ArrayList(this.items.orEmpty() + it)
        }
    }

    fun title() = title

    fun adapter() = railsAdapter

    fun isPaging() = thumbVerticalRecycler.isPaging()

    fun hasNextPage() = thumbVerticalRecycler.hasNextPage()

    fun nextPage() = thumbVerticalRecycler.nextPage()

    fun stopPaging() = thumbVerticalRecycler.stopPaging()

    fun startPaging() = thumbVerticalRecycler.startPaging()

    fun layoutManager() = thumbVerticalRecycler.layoutManager

    // Safe to call repeatedly: the adapter is cleared before it is refilled, so items are never
    // duplicated.
    fun build() {

        if (this.title.isNullOrEmpty()) {
            thumbVerticalTitle.visibility = View.GONE
        } else {
            thumbVerticalTitle.visibility = View.VISIBLE
            thumbVerticalTitle.text = this.title
            // The arrow goes in the end (right) slot only when indicator is true. The other slots
            // are always null.
            thumbVerticalTitle.setCompoundDrawablesWithIntrinsicBounds(
                null, null, when {
                    this.indicator -> ContextCompat.getDrawable(
                        context,
                        R.drawable.selector_vector_arrow_right
                    )
                    else -> null
                }, null
            )
        }

        thumbVerticalSubtitle.showIfValidValue(this.subtitle)

        when {
            // A non-empty list replaces the adapter contents and shows the recycler instead of the
            // empty state.
            !this.items.isNullOrEmpty() -> {
                railsAdapter.clear()
                railsAdapter.addAll(this.items!!)
                thumbVerticalEmptyState.visibility = View.GONE
                thumbVerticalRecycler.visibility = View.VISIBLE

            }
            else -> {

                // For a null or empty list, the adapter is not cleared. Only the visibility
                // switches to the message.
                thumbVerticalEmptyState.text =
                    this.context.getString(R.string.custom_view_rails_thumb_vertical_text_view_empty_state_videos)

                thumbVerticalRecycler.visibility = View.GONE
                thumbVerticalEmptyState.visibility = View.VISIBLE
            }
        }
    }

    // Receives the rail id and the page number that loadMore passes on.
    interface Pagination {

        fun loadMoreRails(id: String?, nextPage: Int)
    }
}
