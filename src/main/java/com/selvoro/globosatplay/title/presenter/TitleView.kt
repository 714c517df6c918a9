/*
 * Callbacks driven by BasePresenter. present fills the toolbar, header and tabs, loading and error
 * indicators are toggled in pairs, and login and my-list results arrive as plain booleans.
 */
package com.selvoro.globosatplay.title.presenter

import com.selvoro.globosatplay.title.view.TitleViewModel
import com.selvoro.globosatplay.title.view.tab.TabViewModel
import com.selvoro.globosatplay.titleentity.Title

internal interface TitleView {
    fun setToolbarTitle(title: String)
    fun setHeader(titleViewModel: TitleViewModel)
    fun addTabs(tabs: List<TabViewModel>, title: Title)
    fun hideLoading()
    fun showLoading()
    fun hideError()
    fun showError()
    fun onLoginShow(isLogged: Boolean)
    fun onMyListAdded(saved: Boolean)
    fun onMyListRemoved(removed: Boolean)
}
