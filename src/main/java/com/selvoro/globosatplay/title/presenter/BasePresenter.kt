/*
 * Forwards title screen events to a TitleView that it holds only weakly. Each method re-reads the
 * reference and does nothing if the view has already been collected. present builds tabs through
 * the subclass hook buildTabsFor and a header model through TitleViewModelMapper. It then updates
 * the toolbar, header, loading, error and tabs in that order.
 */
package com.selvoro.globosatplay.title.presenter

import com.selvoro.globosatplay.title.TitlePresenter
import com.selvoro.globosatplay.title.view.mapper.TitleViewModelMapper
import com.selvoro.globosatplay.title.view.tab.TabViewModel
import com.selvoro.globosatplay.titleentity.Title
import java.lang.ref.WeakReference

internal abstract class BasePresenter(view: TitleView) : TitlePresenter {
    private val viewRef = WeakReference(view)

    override fun presentError() {
        viewRef.get()?.let {
            it.showError()
            it.hideLoading()
        }
    }

    override fun present(title: Title) {
        // Tabs and the header model are built before the view is looked up, so they are computed
        // even when the view is gone.
        val tabs = buildTabsFor(title)
        val titleViewModel = TitleViewModelMapper.make().from(title)
        viewRef.get()?.run {
            // setToolbarTitle is called only when headline is non-null.
            title.headline?.let(::setToolbarTitle)
            setHeader(titleViewModel)
            hideLoading()
            hideError()
            addTabs(tabs, title)
        }
    }

    abstract fun buildTabsFor(title: Title): List<TabViewModel>

    override fun presentLoading() {
        viewRef.get()?.let {
            it.showLoading()
            it.hideError()
        }
    }

    override fun presentLoginState(isLogged: Boolean) {
        viewRef.get()?.onLoginShow(isLogged)
    }

    override fun presentSavedOnMyList(saved: Boolean) {
        viewRef.get()?.onMyListAdded(saved)
    }

    override fun presentRemovedOfMyList(removed: Boolean) {
        viewRef.get()?.onMyListRemoved(removed)
    }
}
