/*
 * Base presenter for paginated lists that keeps its view weakly and a page counter starting at 1,
 * visible to subclasses.
 */
package br.com.alsavel.android.vsp.presentation.ui.tracks.showall.presenter

import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModelAdapterListener
import br.com.alsavel.android.vsp.presentation.ui.tracks.showall.ShowAllView
import java.lang.ref.WeakReference

abstract class ShowAllPresenter(view: ShowAllView) : MediaViewModelAdapterListener {
    protected val viewRef = WeakReference(view)
    protected var page = 1

    abstract fun onCreateView()
    abstract fun paginate()
    abstract fun viewDestroyed()

    internal abstract fun canPaginate(): Boolean

    fun viewPaginated() {
        if (canPaginate()) {
            // The page advances before paginate() runs, while onClickTryAgain repeats the current
            // page without advancing.
            page++
            paginate()
        }
    }

    fun onClickTryAgain() {
        if (canPaginate()) {
            paginate()
        }
    }
}
