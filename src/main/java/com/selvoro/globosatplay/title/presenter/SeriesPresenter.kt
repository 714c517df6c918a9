/*
 * Gives series titles the same two tabs, "Episódios" (Type.VIDEO) then "Detalhes" (Type.DETAIL),
 * whatever the title.
 */
package com.selvoro.globosatplay.title.presenter

import com.selvoro.globosatplay.title.view.tab.TabViewModel
import com.selvoro.globosatplay.title.view.tab.Type
import com.selvoro.globosatplay.titleentity.Title

internal class SeriesPresenter(view: TitleView) : BasePresenter(view) {

    override fun buildTabsFor(title: Title) = listOf(
        TabViewModel("Episódios", Type.VIDEO),
        TabViewModel("Detalhes", Type.DETAIL)
    )
}
