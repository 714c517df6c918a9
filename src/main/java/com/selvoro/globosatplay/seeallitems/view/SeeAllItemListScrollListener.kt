package com.selvoro.globosatplay.seeallitems.view

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Requests the next page once the last item is on screen. nextPage yields that page number, or
 * null when there are no more pages.
 */
class SeeAllItemListScrollListener(
    private val layoutManager: GridLayoutManager,
    private val paginationCallback: (Int) -> Unit,
    private val nextPage: () -> Int?,
    private val isLoading: () -> Boolean
) : RecyclerView.OnScrollListener() {

    /**
     * Tracks the page last requested. With nextPage 2, the callback gets 2 and this becomes 2, so
     * later scrolls skip until nextPage changes.
     */
    private var actualPage = 1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val childCount = layoutManager.childCount
        val itemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val nextPage = this.nextPage.invoke()

        // The next page has already been requested
        if (nextPage != null && actualPage == nextPage) {
            return
        }

        if (!isLoading.invoke() && nextPage != null){
            // With 20 items and 6 shown from position 14, 6 + 14 = 20 means the end is reached.
            // The >= 0 check excludes -1 (no visible item).
            if ((childCount + firstVisibleItemPosition) >= itemCount && firstVisibleItemPosition >= 0) {
                paginationCallback.invoke(nextPage)
                actualPage++
            }
        }
    }

}
