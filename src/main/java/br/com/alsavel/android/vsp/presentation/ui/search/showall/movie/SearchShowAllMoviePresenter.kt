/*
 * Lists the movies that match a search query. Each page comes from the searcher's movie search and
 * is mapped to card view models, which the shared paging presenter passes to the view.
 */
package br.com.alsavel.android.vsp.presentation.ui.search.showall.movie

import br.com.alsavel.android.vsp.domain.search.Searcher
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.ui.search.showall.SearchShowAllPresenter
import br.com.alsavel.android.vsp.presentation.ui.search.showall.SearchShowAllView
import br.com.alsavel.android.vsp.presentation.ui.tracks.cells.card.CardViewModel
import br.com.alsavel.android.vsp.presentation.ui.tracks.cells.card.CardViewModelMapper
import java.io.IOException
import java.util.Locale

internal class SearchShowAllMoviePresenter(
        view: SearchShowAllView<CardViewModel>,
        query: String,
        private val count: Int,
        private val searcher: Searcher,
        private val toolbarPattern: String,
        private val navigator: Navigator
    ) : SearchShowAllPresenter<CardViewModel>(view, query) {

    /**
     * Inserts count into toolbarPattern, formatted for the default locale, and rebuilds the text
     * on every read.
     */
    override val toolbarText: String
        get() = String.format(Locale.getDefault(), toolbarPattern, count)

    override fun onClickItem(viewModel: CardViewModel) {
        // Opens the movie by its id and channel id, passing null as the last argument.
        navigator.navigateMovie(viewModel.id, viewModel.channelId, null)
    }

    @Throws(IOException::class)
    override fun paginate(query: String, page: Int): Pair<List<CardViewModel>, Boolean> {
        // Page numbers start at 1 here, because the base presenter increments from 0 before its
        // first call.
        val result = searcher.searchMovies(query, page)
        val viewModels = result.items.map { movie -> CardViewModelMapper.from(movie) }
        return viewModels to result.hasNext
    }
}
