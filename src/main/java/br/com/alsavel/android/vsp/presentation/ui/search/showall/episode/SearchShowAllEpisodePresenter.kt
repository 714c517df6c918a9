/*
 * Lists the episodes that match a search query. Each page comes from the searcher's episode search
 * and is mapped to thumbnail view models, which the shared paging presenter passes to the view.
 */
package br.com.alsavel.android.vsp.presentation.ui.search.showall.episode

import br.com.alsavel.android.vsp.domain.search.Searcher
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.ui.search.showall.SearchShowAllPresenter
import br.com.alsavel.android.vsp.presentation.ui.search.showall.SearchShowAllView
import br.com.alsavel.android.vsp.presentation.ui.tracks.cells.thumb.ThumbViewModel
import br.com.alsavel.android.vsp.presentation.ui.tracks.cells.thumb.ThumbViewModelMapper
import java.io.IOException
import java.util.Locale

internal class SearchShowAllEpisodePresenter(
        view: SearchShowAllView<ThumbViewModel>,
        query: String,
        private val count: Int,
        private val searcher: Searcher,
        private val toolbarPattern: String,
        private val navigator: Navigator
    ) : SearchShowAllPresenter<ThumbViewModel>(view, query) {

    /**
     * Fills toolbarPattern with count using the default locale; for example, a pattern of "%d
     * episodes" with count 12 gives "12 episodes".
     */
    override val toolbarText: String
        get() = String.format(Locale.getDefault(), toolbarPattern, count)

    override fun onClickItem(viewModel: ThumbViewModel) {
        // Opens the item's program, passing the item's id, program id and season, with null as the
        // last argument.
        navigator.navigateProgram(viewModel.id, viewModel.programId, viewModel.season, null)
    }

    @Throws(IOException::class)
    override fun paginate(query: String, page: Int): Pair<List<ThumbViewModel>, Boolean> {
        // An IOException thrown here reaches onPaginate, which hides loading and shows the error.
        val result = searcher.searchEpisodes(query, page)
        val viewModels = result.items.map { episode -> ThumbViewModelMapper.from(episode) }
        // hasNext from the search result tells the view whether another page can be requested.
        return viewModels to result.hasNext
    }
}
