/*
 * Lists the programs that match a search query. Pages are loaded through the searcher's program
 * search and mapped to card view models, which the shared paging presenter displays.
 */
package br.com.alsavel.android.vsp.presentation.ui.search.showall.program

import br.com.alsavel.android.vsp.domain.search.Searcher
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.ui.search.showall.SearchShowAllPresenter
import br.com.alsavel.android.vsp.presentation.ui.search.showall.SearchShowAllView
import br.com.alsavel.android.vsp.presentation.ui.tracks.cells.card.CardViewModel
import br.com.alsavel.android.vsp.presentation.ui.tracks.cells.card.CardViewModelMapper
import java.io.IOException
import java.util.Locale

internal class SearchShowAllProgramPresenter(
        view: SearchShowAllView<CardViewModel>,
        query: String,
        private val count: Int,
        private val searcher: Searcher,
        private val toolbarPattern: String,
        private val navigator: Navigator
    ) : SearchShowAllPresenter<CardViewModel>(view, query) {

    /**
     * Inserts count into toolbarPattern, formatted for the default locale.
     */
    override val toolbarText: String
        get() = String.format(Locale.getDefault(), toolbarPattern, count)

    override fun onClickItem(viewModel: CardViewModel) {
        // Only the card's id is passed, as the second argument. Unlike the episode presenter,
        // which fills the first and third arguments too, the other three arguments are null.
        navigator.navigateProgram(null, viewModel.id, null, null)
    }

    @Throws(IOException::class)
    override fun paginate(query: String, page: Int): Pair<List<CardViewModel>, Boolean> {
        // Page numbers start at 1 here, because the base presenter increments from 0 before its
        // first call.
        val result = searcher.searchProgram(query, page)
        val viewModels = result.items.map { program -> CardViewModelMapper.from(program) }
        return viewModels to result.hasNext
    }
}
