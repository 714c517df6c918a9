/*
 * Gives movie titles a single "Detalhes" tab of Type.DETAIL, whatever title is passed in.
 */
package com.selvoro.globosatplay.title.presenter

import com.selvoro.globosatplay.title.view.tab.TabViewModel
import com.selvoro.globosatplay.title.view.tab.Type
import com.selvoro.globosatplay.titleentity.Title

internal class MoviePresenter(view: TitleView) : BasePresenter(view) {

    override fun buildTabsFor(title: Title) = listOf(
        TabViewModel("Detalhes", Type.DETAIL)
    )
}
