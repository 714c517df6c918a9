/*
 * Lists every show that matches a search query, one page at a time, as card cells, for the shared
 * "show all" search screen. The base presenter asks `paginate` for each page. A tap on a card
 * opens that show.
 */
package br.com.alsavel.android.vsp.presentation.ui.search.showall.show

import br.com.alsavel.android.vsp.domain.search.Searcher
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.ui.search.showall.SearchShowAllPresenter
import br.com.alsavel.android.vsp.presentation.ui.search.showall.SearchShowAllView
import br.com.alsavel.android.vsp.presentation.ui.tracks.cells.card.CardViewModel
import br.com.alsavel.android.vsp.presentation.ui.tracks.cells.card.CardViewModelMapper
import java.io.IOException
import java.util.Locale

internal class SearchShowAllShowPresenter(view: SearchShowAllView<CardViewModel>, query: String, private val count: Int, private val searcher: Searcher, private val toolbarPattern: String, private val navigator : Navigator): SearchShowAllPresenter<CardViewModel>(view, query) {
    /**
     * The count is formatted into the pattern using the device locale. For example, a pattern of
     * "%d shows" with a count of 12 gives "12 shows".
     */
    override val toolbarText: String
        get() = String.format(Locale.getDefault(), toolbarPattern, count)

    override fun onClickItem(viewModel: CardViewModel) {
        // The third navigation argument is always null for show cards.
        navigator.navigateShow(viewModel.id, viewModel.channelId, null)
    }

    /**
     * Search failures are not caught here, so the IOException reaches whoever asked for the page.
     */
    @Throws(IOException::class)
    override fun paginate(query: String, page: Int): Pair<List<CardViewModel>, Boolean> {
        val result = searcher.searchShows(query, page)
        // Each search item becomes a card, and the searcher's `hasNext` flag is returned with the
        // cards so the caller knows whether another page exists.
        return result.items.map {
            CardViewModelMapper.from(it)
        } to result.hasNext
    }
}
