/*
 * Drives a paged search results screen: each onPaginate call advances a page counter, asks the
 * subclass's paginate for that page, and sends the items or an error to a weakly held view.
 */
package br.com.alsavel.android.vsp.presentation.ui.search.showall

import java.io.IOException
import java.lang.ref.WeakReference

internal abstract class SearchShowAllPresenter<T>(
        view: SearchShowAllView<T>,
        private val query: String
    ) {

    /**
     * Starts at 0, so the first onPaginate requests page 1.
     */
    private var page = 0
    /**
     * Weak so that the presenter does not keep the view alive; each view call is skipped once the
     * view has been collected.
     */
    private val viewRef = WeakReference<SearchShowAllView<T>>(view)

    internal abstract val toolbarText: String

    @Throws(IOException::class)
    internal abstract fun paginate(query: String, page: Int): Pair<List<T>, Boolean>

    internal abstract fun onClickItem(viewModel: T)

    internal fun onViewCreated() {
        onPaginate()

        viewRef.get()?.updateToolbar(toolbarText)
    }

    internal fun onPaginate() {
        page++
        viewRef.get()?.showLoading()

        try {
            val (items, hasNext) = paginate(query, page)
            onSuccess(items, hasNext)
        } catch (e: IOException) {
            onFailure()
        }
    }

    // Steps back so that the page that failed is requested again
    internal fun onClickTryAgain() {
        page--
        onPaginate()
    }

    private fun onSuccess(viewModels: List<T>, hasNext: Boolean) {
        viewRef.get()?.hideLoading()
        viewRef.get()?.updateAdapter(viewModels, hasNext)
    }

    private fun onFailure() {
        viewRef.get()?.hideLoading()
        viewRef.get()?.showError()
    }
}
