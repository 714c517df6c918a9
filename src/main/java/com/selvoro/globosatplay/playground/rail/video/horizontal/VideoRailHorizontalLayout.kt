/*
 * Shows one horizontal rail of video thumbs: a title, an endless horizontal list, or an
 * empty-state text when there are no items. The host configures it through chained setters (title,
 * items, paging flags, click listener), then calls build() to render; later pages go through
 * concat. The view registers itself as the recycler's pagination callback, and loadMore forwards a
 * page request to Pagination only when a next page exists and none is in flight. Nothing here
 * calls stopPaging, so the host must call it once a page arrives. Title, items, flags and paging
 * position go into a Bundle on save, and build() runs again on restore.
 */
package com.selvoro.globosatplay.playground.rail.video.horizontal

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selvoro.globosatplay.playground.R
import com.selvoro.globosatplay.playground.endlessscroll.EndlessRecyclerView
import com.selvoro.globosatplay.playground.model.ThumbViewModel
import com.selvoro.globosatplay.playground.rail.base.RecyclerViewWrapper
import com.selvoro.globosatplay.playground.simpleSpacingDecorator

import kotlinx.android.synthetic.main.video_rail_horizontal_layout.view.*

@Suppress("FunctionName")
class VideoRailHorizontalLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle), EndlessRecyclerView.PaginationCallback {

    // Created once and attached in init; clickItem and userLogged write straight into it rather
    // than into fields here.
    private val railsAdapter: VideoRailHorizontalAdapter = VideoRailHorizontalAdapter()

    private var title: String? = null
    // The list build() renders and onSaveInstanceState stores. Setting it alone does not change
    // the screen.
    private var items: List<ThumbViewModel>? = null
    // Read from XML in init and restored from state. When true, build() adds a right-hand arrow to
    // the title.
    private var indicator: Boolean = false
    private var railsId: String? = null
    private var userSubscriber: Boolean = false

    private var paginationCallback: VideoRailHorizontalLayout.Pagination? = null

    companion object {
        /**
         * A companion var, so datePattern() changes it for every instance of this layout, not only
         * the receiver.
         */
        var datePattern = "yyyy-MM-dd"
        private const val PATTERN_YYYY_MM_DD = "yyyy-MM-dd"
        private const val INSTANCE_STATE_KEY = "instanceState"
        private const val INSTANCE_STATE_RAILS_ID = "instanceStateRailsId"
        private const val INSTANCE_STATE_ITEMS = "instanceStateItems"
        private const val INSTANCE_STATE_TITLE = "instanceStateTitle"
        private const val INSTANCE_STATE_INDICATOR = "instanceStateIndicator"
        private const val INSTANCE_STATE_USER_SUBSCRIBER = "instanceStateUserSubscriber"
        private const val INSTANCE_STATE_HAS_NEXT_PAGE = "instanceStateHasNextPage"
        private const val INSTANCE_STATE_NEXT_PAGE = "instanceStateNextPage"
    }


    init {
        inflate(context, R.layout.video_rail_horizontal_layout, this)
        clipChildren = false

        // If the attribute is absent, indicator stays false. The TypedArray is recycled at the end
        // of init, after the last read.
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.VideoRailVerticalLayout, defStyle, 0)

        indicator = typedArray.getBoolean(R.styleable.VideoRailVerticalLayout_cvrtv_indicator, false)

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // Registering this view as the pagination callback is what routes the recycler's loadMore
        // calls here.
        thumbHorizontalRecycler?.run {
            addPaginationCallback(this@VideoRailHorizontalLayout)
            setNestedScrollingEnabled(false)
            setAdapter(railsAdapter)
            setLayoutManager(layoutManager)
            addItemDecoration(
                simpleSpacingDecorator(
                    0,
                    0,
                    R.dimen.spacings_four,
                    R.dimen.spacings_four
                )
            )
        }

        typedArray.recycle()
    }

    // The parent state is nested under its own key so restore can hand it back to super. Items are
    // saved only if the list is a java.util.ArrayList: the as? cast gives null otherwise, and
    // after a restore build() then shows the empty state.
    override fun onSaveInstanceState(): Bundle {
        val bundle = Bundle()
        bundle.putParcelable(INSTANCE_STATE_KEY, super.onSaveInstanceState())
        bundle.putString(INSTANCE_STATE_RAILS_ID, railsId)
        bundle.putString(INSTANCE_STATE_TITLE, title)
        bundle.putBoolean(INSTANCE_STATE_INDICATOR, indicator)
        bundle.putBoolean(INSTANCE_STATE_USER_SUBSCRIBER, userSubscriber)
        bundle.putBoolean(INSTANCE_STATE_HAS_NEXT_PAGE, thumbHorizontalRecycler.hasNextPage())
        bundle.putInt(INSTANCE_STATE_NEXT_PAGE, thumbHorizontalRecycler.nextPage())
        bundle.putParcelableArrayList(INSTANCE_STATE_ITEMS, items as? ArrayList<out Parcelable>)
        return bundle
    }

    // Expects the Bundle made by onSaveInstanceState; any other Parcelable makes the cast throw.
    // Paging state and items are set before build(), so the list is rebuilt with them.
    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as Bundle
        railsId = bundle.getString(INSTANCE_STATE_RAILS_ID)
        title = bundle.getString(INSTANCE_STATE_TITLE)
        indicator =  bundle.getBoolean(INSTANCE_STATE_INDICATOR)
        userSubscriber = bundle.getBoolean(INSTANCE_STATE_USER_SUBSCRIBER)

        thumbHorizontalRecycler.hasNextPage(bundle.getBoolean(INSTANCE_STATE_HAS_NEXT_PAGE))
        thumbHorizontalRecycler.nextPage(bundle.getInt(INSTANCE_STATE_NEXT_PAGE))
        items = bundle.getParcelableArrayList(INSTANCE_STATE_ITEMS)
        super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATE_KEY))
        build()
    }

    // If hasNextPage is true and isPaging is false, paging is marked started and the host gets
    // railsId and nextPage. Further calls are ignored until stopPaging.
    override fun loadMore(nextPage: Int) {
        if (hasNextPage() && !isPaging()) {
            startPaging()
            paginationCallback?.loadMoreRails(railsId, nextPage)
        }
    }

    // Only the first character is uppercased ("news" becomes "News"), and null stays null. Nothing
    // shows until build().
    fun title(title: String?): VideoRailHorizontalLayout {
        this.title = title?.capitalize()
        return this
    }

    fun items(items: List<ThumbViewModel>?): VideoRailHorizontalLayout {
        this.items = items
        return this
    }

    // A call with no argument resolves to the no-argument getter below, not this default, so pass
    // false explicitly to clear the flag.
    fun hasNextPage(hasNext:Boolean = false): VideoRailHorizontalLayout {
        thumbHorizontalRecycler.hasNextPage(hasNext)
        return this
    }

    fun nextPage(page:Int): VideoRailHorizontalLayout {
        thumbHorizontalRecycler.nextPage(page)
        return this
    }

    fun datePattern(pattern: String): VideoRailHorizontalLayout {
        datePattern = pattern
        return this
    }

    // The listener is kept only in the adapter and is not in the saved state, so it must be set
    // again after recreation.
    fun clickItem(onItemClickListener: RecyclerViewWrapper.OnItemClickListener?): VideoRailHorizontalLayout {
        railsAdapter.onItemClickListener = onItemClickListener
        return this
    }

    // Also not saved. The adapter passes it to holders only when it creates them, so set it before
    // build() fills the list.
    fun userLogged(state: Boolean): VideoRailHorizontalLayout{
        railsAdapter.userLogged = state
        return this
    }

    // Appends to the adapter and to items, so a state restore shows every page. A null list is
    // ignored.
    fun concat(thumbs: List<ThumbViewModel>?) {
        thumbs?.let {
            railsAdapter.concat(it)
            items = ArrayList(items.orEmpty() + it)
        }
    }

    fun title(): String? {
        return title
    }

    fun adapter(): VideoRailHorizontalAdapter {
        return railsAdapter
    }

    fun isPaging(): Boolean = thumbHorizontalRecycler.isPaging()

    fun hasNextPage(): Boolean = thumbHorizontalRecycler.hasNextPage()

    fun nextPage(): Int = thumbHorizontalRecycler.nextPage()

    fun stopPaging(): EndlessRecyclerView = thumbHorizontalRecycler.stopPaging()

    fun startPaging(): EndlessRecyclerView = thumbHorizontalRecycler.startPaging()

    fun layoutManager(): RecyclerView.LayoutManager? = thumbHorizontalRecycler.layoutManager

    // Items replace the adapter contents (clear, then addAll). With null or empty items the
    // adapter is not cleared, so earlier rows stay in it while the recycler is hidden.
    fun build() {
        if (title.isNullOrEmpty()) {
            thumbHorizontalTitle.visibility = View.GONE
        } else {
            thumbHorizontalTitle.visibility = View.VISIBLE
            thumbHorizontalTitle.text = title
            // The parameters are left, top, right, bottom, so the arrow sits to the right of the
            // text, or the slot is cleared when indicator is false.
            thumbHorizontalTitle.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                if (indicator) ContextCompat.getDrawable(context, R.drawable.selector_vector_arrow_right) else null,
                null
            )
        }

        if (!items.isNullOrEmpty()) {
            railsAdapter.clear()
            railsAdapter.addAll(items as List<ThumbViewModel>)

            thumbHorizontalEmptyState.visibility = View.GONE

            with(thumbHorizontalRecycler) {
                visibility = View.VISIBLE
            }
        } else {
            thumbHorizontalEmptyState.text = context.getString(R.string.custom_view_rails_thumb_vertical_text_view_empty_state_videos)

            with(thumbHorizontalRecycler) {
                visibility = View.GONE
            }

            thumbHorizontalEmptyState.visibility = View.VISIBLE
        }
    }

    // Gets railsId, which may be null, and the page number the recycler passed to loadMore.
    interface Pagination {
        fun loadMoreRails(railsId: String?, nextPage: Int)
    }
}
