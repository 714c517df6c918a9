/*
 * Builds a SearchPresenter for one SearchActivity. The activity is both the presenter's view and
 * the Context for the searcher, the media getter and the Navigator, and two analytics senders are
 * added.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.search

import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.factory.domain.analytics.event.SendSearchWordEventFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.analytics.screen.SendScreenFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.media.GetMediaFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.search.SearcherFactory
import br.com.alsavel.android.vsp.presentation.ui.search.search.SearchActivity
import br.com.alsavel.android.vsp.presentation.ui.search.search.SearchPresenter

object SearchPresenterFactory {
    /**
     * Because the activity is also used as the Context, the searcher, media getter and Navigator
     * made here are tied to that activity instance. Each call makes a new set of them.
     */
    fun make(activity: SearchActivity): SearchPresenter {
        return SearchPresenter(activity,
            SearcherFactory.make(activity),
            GetMediaFactory.create(activity),
            Navigator(activity),
            SendScreenFactory.create(),
            SendSearchWordEventFactory.create()
        )
    }
}
