/*
 * Builds the "show all" presenter for movie search results. A searcher, a Navigator and the movie
 * header string are all taken from the given activity.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.search

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.factory.domain.search.SearcherFactory
import br.com.alsavel.android.vsp.presentation.ui.search.showall.SearchShowAllActivity
import br.com.alsavel.android.vsp.presentation.ui.search.showall.movie.SearchShowAllMoviePresenter

object SearchShowAllMoviePresenterFactory {
    /**
     * The movie header is resolved once from R.string.search_movie_header at creation time. The
     * query and count go to the presenter untouched, and internal keeps this factory inside the
     * module.
     */
    internal fun make(activity: SearchShowAllActivity, query: String, count: Int): SearchShowAllMoviePresenter =
        SearchShowAllMoviePresenter(
            activity,
            query,
            count,
            SearcherFactory.make(activity),
            activity.getString(R.string.search_movie_header),
            Navigator(activity)
        )
}
