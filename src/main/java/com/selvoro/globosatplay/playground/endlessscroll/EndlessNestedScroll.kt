/*
 * Watches its own scrolling and calls a PaginationCallback for more items once the user scrolls
 * down to the bottom of its content. The call is made only while the attached layout manager shows
 * the last item. The callback and the layout manager are both supplied from outside and are
 * cleared when the view leaves the window, so they must be set again after reattachment.
 */
package com.selvoro.globosatplay.playground.endlessscroll

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EndlessNestedScroll @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr), NestedScrollView.OnScrollChangeListener {

    private var paginationCallback: PaginationCallback? = null
    private var layoutManager: RecyclerView.LayoutManager? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        setOnScrollChangeListener(this)
    }

    override fun onDetachedFromWindow() {
        removePaginationCallback()
        super.onDetachedFromWindow()
    }

    override fun onScrollChange(
        v: NestedScrollView?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // The last child is treated as the content. diff is how far it can scroll; for example, a
        // 3000px child in a 1000px view gives 2000.
        val view = v?.getChildAt(v.childCount - 1)

        if (v != null && view != null) {
            val diff = view.measuredHeight - v.measuredHeight

            // Only when scrolling down and the bottom of the content has been reached
            if (scrollY >= diff && scrollY > oldScrollY) {
                layoutManager?.let {
                    // Visible children plus the first visible position reaching itemCount means
                    // the last item is on screen. For example, 10 children shown from position 40
                    // of 50 gives 50.
                    val loadedItems = it.childCount + (it as LinearLayoutManager).findFirstVisibleItemPosition()
                    val totalItens = it.itemCount

                    if (loadedItems >= totalItens) {
                        paginationCallback?.loadMore()
                    }
                }
            }
        }
    }

    fun addPaginationCallback(paginationCallback: PaginationCallback) {
        this.paginationCallback = paginationCallback
    }

    fun addLayoutManager(layoutManager: RecyclerView.LayoutManager?) {
        this.layoutManager = layoutManager
    }

    private fun removePaginationCallback() {
        paginationCallback = null
        layoutManager = null
    }

    interface PaginationCallback {
        fun loadMore()
    }
}
