package com.selvoro.playkit.commons

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Tracks nextPage/hasNextPage for the caller and asks its [Callback] for the next page once the
 * last item is visible. The same list as the app's playground EndlessRecyclerView, with this
 * library's callback; it also publishes the positions of the items in view.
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
        private const val INSTANCE_STATE_IS_PAGING = "instanceStateIsPaging"

        const val PAGE_START = 1
        const val PER_PAGE = 24
    }

    private var callback: Callback? = null
    private var nextPage: Int = PAGE_START
    private var hasNextPage = false
    private var isPaging = false
    private val viewedItems = MutableLiveData<List<Int>>(emptyList())

    var lifecycleOwner: LifecycleOwner? = null

    val viewedItemsLiveData: LiveData<List<Int>> get() = viewedItems

    private val onScrollListener = object : OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = layoutManager as? LinearLayoutManager ?: return
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            val inView = if (first == NO_POSITION) emptyList() else (first..last).toList()
            if (inView != viewedItems.value) viewedItems.value = inView
            // Asks once for the next page when the last item shows.
            if (last != NO_POSITION && last + 1 == layoutManager.itemCount && hasNextPage && !isPaging) {
                startPaging()
                callback?.loadMore(nextPage)
            }
            callback?.onScrolled(recyclerView, dx, dy)
        }
    }

    init {
        addOnScrollListener(onScrollListener)
    }

    override fun onSaveInstanceState(): Parcelable = Bundle().apply {
        putParcelable(INSTANCE_STATE_KEY, super.onSaveInstanceState())
        putInt(INSTANCE_STATE_NEXT_PAGE, nextPage)
        putBoolean(INSTANCE_STATE_HAS_NEXT_PAGE, hasNextPage)
        putBoolean(INSTANCE_STATE_IS_PAGING, isPaging)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as? Bundle
        bundle?.let {
            nextPage = it.getInt(INSTANCE_STATE_NEXT_PAGE, PAGE_START)
            hasNextPage = it.getBoolean(INSTANCE_STATE_HAS_NEXT_PAGE)
            isPaging = it.getBoolean(INSTANCE_STATE_IS_PAGING)
        }
        super.onRestoreInstanceState(bundle?.getParcelable(INSTANCE_STATE_KEY))
    }

    fun callback(callback: Callback?) = apply { this.callback = callback }

    fun startPaging() = apply { isPaging = true }

    fun stopPaging() = apply { isPaging = false }

    fun nextPage(nextPage: Int?) = apply { this.nextPage = nextPage ?: PAGE_START }

    fun hasNextPage(hasNextPage: Boolean?) = apply { this.hasNextPage = hasNextPage ?: false }

    fun nextPage() = nextPage

    fun hasNextPage() = hasNextPage

    fun isPaging() = isPaging

    interface Callback {
        fun loadMore(nextPage: Int)
        fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
    }
}
