/*
 * Adds endless paging to a NestedScrollView that wraps a list. On each downward scroll that
 * reaches the bottom of the content, it checks the layout manager it was given. If that manager
 * shows one of the last items, the view sets the paging flag and calls Callback.loadMore with the
 * stored page. The caller must supply the list's layout manager, and after each load it must
 * update nextPage and hasNextPage and call stopPaging, because only stopPaging clears the flag.
 * Paging state is saved and restored in a Bundle next to the parent's state, and detaching drops
 * both the layout manager and the callback.
 */
package com.selvoro.playkit.commons

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EndlessNestedScroll @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {
    companion object {
        const val PAGE_START = 1

        /**
         * How many trailing items may still be off screen when the next page is requested.
         */
        private const val THRESHOLD = 2

        private const val INSTANCE_STATE_KEY = "instanceState"
        private const val INSTANCE_STATE_NEXT_PAGE = "instanceStateNextPage"
        private const val INSTANCE_STATE_HAS_NEXT_PAGE = "instanceStateHasNextPage"
        private const val INSTANCE_STATE_IS_PAGING = "instanceStateIsPaging"
    }

    private var nextPage = PAGE_START

    private var hasNextPage = false

    private var isPaging = false

    private var layoutManager: RecyclerView.LayoutManager? = null
    private val scrollListener = onScrollChangeListener()

    private var callback: Callback? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Registered only here, so the paging check runs only for instances inflated from XML.
        setOnScrollChangeListener(scrollListener)
    }

    override fun onDetachedFromWindow() {
        // Both references are cleared on detach, so a view that is attached again needs its layout
        // manager and callback set anew before it can page.
        layoutManager = null
        callback = null
        super.onDetachedFromWindow()
    }

    override fun onSaveInstanceState(): Bundle {
        val bundle = Bundle()
        bundle.putParcelable(INSTANCE_STATE_KEY, super.onSaveInstanceState())
        bundle.putInt(INSTANCE_STATE_NEXT_PAGE, nextPage)
        bundle.putBoolean(INSTANCE_STATE_HAS_NEXT_PAGE, hasNextPage)
        bundle.putBoolean(INSTANCE_STATE_IS_PAGING, isPaging)
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // A state that is not a Bundle leaves the paging fields unchanged and gives the parent
        // null.
        val bundle = state as? Bundle
        bundle?.let {
            nextPage = it.getInt(INSTANCE_STATE_NEXT_PAGE)
            hasNextPage = it.getBoolean(INSTANCE_STATE_HAS_NEXT_PAGE)
            isPaging = it.getBoolean(INSTANCE_STATE_IS_PAGING)
        }
        super.onRestoreInstanceState(bundle?.getParcelable(INSTANCE_STATE_KEY))
    }

    fun callback(callback: Callback): EndlessNestedScroll {
        this.callback = callback
        return this
    }

    /**
     * Without a manager here, scrolling never triggers loadMore.
     */
    fun layoutManager(layoutManager: RecyclerView.LayoutManager) {
        this.layoutManager = layoutManager
    }

    fun startPaging(): EndlessNestedScroll {
        isPaging = true
        return this
    }

    fun stopPaging(): EndlessNestedScroll {
        isPaging = false
        return this
    }

    fun nextPage(nextPage: Int?): EndlessNestedScroll {
        // Null falls back to PAGE_START; a null passed to hasNextPage below counts as no more
        // pages.
        this.nextPage = nextPage ?: PAGE_START
        return this
    }

    fun hasNextPage(hasNextPage: Boolean?): EndlessNestedScroll {
        this.hasNextPage = hasNextPage ?: false
        return this
    }

    fun nextPage() = nextPage

    fun hasNextPage() = hasNextPage

    fun isPaging() = isPaging

    private fun onScrollChangeListener(): NestedScrollView.OnScrollChangeListener {
        return NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val layoutManager = when (layoutManager) {
                is LinearLayoutManager -> layoutManager as LinearLayoutManager
                is GridLayoutManager -> layoutManager as GridLayoutManager
                else -> null
            }

            // Only LinearLayoutManager and its subclasses take part; any other manager skips
            // paging, but onScrolled below still runs.
            layoutManager?.let { lm ->
                val totalItemCount = lm.itemCount
                // With THRESHOLD 2 and 24 items, a load needs a last visible index of 22 or more.
                // The last child's height minus the view's height is the deepest scroll offset,
                // for example 3000 − 1000 = 2000, which scrollY must reach while moving down.
                val lastVisibleItemPosition: Int = lm.findLastVisibleItemPosition()

                // Loads the next page once scrolled down to the bottom and near the last item
                v?.getChildAt((v.childCount - 1))?.let { container ->
                    if (scrollY >= container.measuredHeight - v.measuredHeight && scrollY > oldScrollY &&
                        lastVisibleItemPosition + THRESHOLD >= totalItemCount && hasNextPage && !isPaging
                    ) {
                        // The flag is set before loadMore so that further scroll events during the
                        // load cannot request the same page again.
                        startPaging()
                        callback?.loadMore(nextPage = nextPage)
                    }
                }
            }

            // Runs on every scroll change, whether or not a load was triggered.
            callback?.onScrolled(v, scrollX, scrollY, oldScrollX, oldScrollY)
        }
    }

    interface Callback {
        fun loadMore(nextPage: Int) {}
        fun onScrolled(nestedScrollView: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {}
    }
}
