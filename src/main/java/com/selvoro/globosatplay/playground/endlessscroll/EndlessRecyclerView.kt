/*
 * Extends RecyclerView with page bookkeeping. Callers set nextPage and hasNextPage, and a scroll
 * listener added after inflation checks on each scroll whether the last item is visible. It also
 * publishes the positions currently in view through viewedItemsLiveData. The paging flag, kept on
 * a BaseRecyclerViewAdapter when one is set, stops a Callback from being asked again until
 * stopPaging clears it. Page fields are saved with the view's state, while the listener and
 * PaginationCallback are removed on detach.
 */
package com.selvoro.globosatplay.playground.endlessscroll

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globosatplay.playground.rail.base.BaseRecyclerViewAdapter

/**
 * Tracks nextPage/hasNextPage for the caller and reports nextPage once the last item is visible,
 * to a [PaginationCallback] (the app's rails) or a [Callback] (playkit's rails, which also hear
 * every scroll and read the positions of the items in view).
 */
class EndlessRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    companion object {
        private const val INSTANCE_STATE_KEY = "instanceState"
        private const val INSTANCE_STATE_NEXT_PAGE = "instanceStateNextPage"
        private const val INSTANCE_STATE_HAS_NEXT_PAGE = "instanceStateHasNextPage"

        /**
         * Page numbering starts at 1, and passing null to nextPage resets it to this value.
         */
        const val PAGE_START = 1
        const val PER_PAGE = 24
    }

    private var paginationCallback: PaginationCallback? = null
    private var callback: Callback? = null
    /**
     * isPaging reads this only when the adapter is not a BaseRecyclerViewAdapter.
     */
    private var paging = false
    /**
     * Holds the adapter positions last seen on screen and starts empty.
     */
    private val viewedItems = MutableLiveData<List<Int>>(emptyList())

    var lifecycleOwner: LifecycleOwner? = null

    val viewedItemsLiveData: LiveData<List<Int>> get() = viewedItems
    private val onScrollListener = ScrollListener()
    private var nextPage: Int = PAGE_START
    private var hasNextPage = false

    override fun onFinishInflate() {
        super.onFinishInflate()

        addOnScrollListener(onScrollListener)
    }

    /**
     * Removing the listener ends both pagination and viewed-item updates from this view. callback
     * itself stays set.
     */
    override fun onDetachedFromWindow() {
        removePaginationCallback()
        super.onDetachedFromWindow()
    }

    override fun onSaveInstanceState(): Parcelable? {
        // 1. Create a bundle
        val bundle = Bundle()
        //  2. Save your state here
        val parcelable = super.onSaveInstanceState()
        //  3. Put them in the bundle
        bundle.putParcelable(INSTANCE_STATE_KEY, parcelable)
        bundle.putInt(INSTANCE_STATE_NEXT_PAGE, nextPage)
        bundle.putBoolean(INSTANCE_STATE_HAS_NEXT_PAGE, hasNextPage)
        return bundle
    }

    /**
     * Expects the Bundle built by onSaveInstanceState. The page fields are read before the
     * superclass state is restored.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as Bundle
        nextPage = bundle.getInt(INSTANCE_STATE_NEXT_PAGE)
        hasNextPage = bundle.getBoolean(INSTANCE_STATE_HAS_NEXT_PAGE)
        super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATE_KEY))
    }

    fun addPaginationCallback(paginationCallback: PaginationCallback) {
        this.paginationCallback = paginationCallback
    }

    fun callback(callback: Callback?) = this.apply {
        this.callback = callback
    }

    /**
     * A BaseRecyclerViewAdapter keeps the paging flag (and shows its progress row); with any other
     * adapter the flag is kept here.
     */
    fun stopPaging() = this.apply {
        paging = false
        (adapter as? BaseRecyclerViewAdapter<*, *>)?.disablePaging()
    }

    fun startPaging() = this.apply {
        paging = true
        (adapter as? BaseRecyclerViewAdapter<*, *>)?.enablePaging()
    }

    fun nextPage(nextPage: Int?) = this.apply {
        this.nextPage = nextPage ?: PAGE_START
    }

    fun hasNextPage(hasNextPage: Boolean?) = this.apply {
        this.hasNextPage = hasNextPage ?: false
    }

    fun nextPage() = this.nextPage

    fun hasNextPage() = this.hasNextPage

    /**
     * Prefers the adapter's flag, so the answer matches what startPaging and stopPaging set on it.
     */
    fun isPaging() = (adapter as? BaseRecyclerViewAdapter<*, *>)?.isPaging ?: paging

    private fun removePaginationCallback() {
        removeOnScrollListener(onScrollListener)
        paginationCallback = null
    }

    private inner class ScrollListener : OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // With no layout manager the count is 0.
            val totalItemCount = layoutManager?.itemCount ?: 0

            var lastVisibleItemPosition = if (layoutManager is GridLayoutManager) {
                (layoutManager as GridLayoutManager).findLastVisibleItemPosition()
            } else {
                (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            }

            // PaginationCallback is called on every scroll event while the last item is visible,
            // with no paging or hasNextPage check, so it can receive the same nextPage several
            // times.
            if (lastVisibleItemPosition.plus(1) == totalItemCount) {
                paginationCallback?.loadMore(nextPage)
            }

            val firstVisibleItemPosition = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            // With positions 3 to 6 visible the list is [3, 4, 5, 6]. With nothing laid out it is
            // empty.
            val inView = if (firstVisibleItemPosition == NO_POSITION) emptyList()
            else (firstVisibleItemPosition..lastVisibleItemPosition).toList()
            // The comparison avoids notifying observers when a scroll keeps the same items on
            // screen.
            if (inView != viewedItems.value) viewedItems.value = inView
            // A Callback is asked once for the next page: only while there is one and none is
            // loading.
            if (lastVisibleItemPosition != NO_POSITION && lastVisibleItemPosition + 1 == totalItemCount &&
                hasNextPage && !isPaging()
            ) {
                // startPaging runs before loadMore, so later scroll events find isPaging true and
                // don't ask again. With no Callback set, the flag is left untouched.
                callback?.let {
                    startPaging()
                    it.loadMore(nextPage)
                }
            }
            // Forwarded on every scroll, after the paging check.
            callback?.onScrolled(recyclerView, dx, dy)
        }
    }

    interface PaginationCallback {
        fun loadMore(nextPage: Int)
    }

    interface Callback {
        fun loadMore(nextPage: Int)
        /**
         * The default does nothing, so implementers need only supply loadMore.
         */
        fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
    }

}
