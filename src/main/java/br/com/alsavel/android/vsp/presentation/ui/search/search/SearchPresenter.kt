/*
 * Drives a search screen that queries four content categories (programs, movies, shows and
 * episodes) in parallel and reports to a weakly held view. search resets the per-category counts
 * under countLock, bumps a generation number, sends the search word event, then starts one
 * background thread per category. Each thread shows a loading state, calls the searcher and
 * applies its result only if no newer search has begun. Applied results feed a running total shown
 * as count text, and four zero-hit reports for a non-blank query trigger a suggestion lookup.
 * Click handlers turn cards, thumbs and autocomplete picks into navigator calls.
 */
package br.com.alsavel.android.vsp.presentation.ui.search.search

import android.util.Log

import br.com.alsavel.android.vsp.domain.analytics.event.search.SendSearchWordEvent
import br.com.alsavel.android.vsp.domain.analytics.screen.ScreenFactory
import br.com.alsavel.android.vsp.domain.analytics.screen.SendScreen
import br.com.alsavel.android.vsp.domain.media.MediaKind
import br.com.alsavel.android.vsp.domain.media.get.GetMedia
import br.com.alsavel.android.vsp.domain.search.Episode
import br.com.alsavel.android.vsp.domain.search.Movie
import br.com.alsavel.android.vsp.domain.search.Program
import br.com.alsavel.android.vsp.domain.search.Searcher
import br.com.alsavel.android.vsp.domain.search.SearcherResult
import br.com.alsavel.android.vsp.domain.search.Show
import br.com.alsavel.android.vsp.domain.search.Suggest
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.ui.tracks.cells.card.CardViewModel
import br.com.alsavel.android.vsp.presentation.ui.tracks.cells.card.CardViewModelMapper
import br.com.alsavel.android.vsp.presentation.ui.tracks.cells.thumb.ThumbViewModel
import br.com.alsavel.android.vsp.presentation.ui.tracks.cells.thumb.ThumbViewModelMapper

import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Locale

class SearchPresenter(
    view: SearchView,
    private val searcher: Searcher,
    private val getMedia: GetMedia,
    private val navigator: Navigator,
    private val sendScreen: SendScreen,
    private val sendEvent: SendSearchWordEvent
) {
    /**
     * Every view call goes through viewRef.get()?, so once the view has been collected, updates
     * are silently dropped rather than failing.
     */
    private val viewRef = WeakReference<SearchView>(view)
    private var programCount: Int = 0
    private var movieCount: Int = 0
    private var showCount: Int = 0
    private var episodeCount: Int = 0
    /**
     * Counts the success results applied since the last search; reaching 4 means every category
     * has reported.
     */
    private var reportedCount: Int = 0
    /**
     * Incremented by each search and captured by each category thread when it starts. For example,
     * searching "a" and then "ab" leaves the "a" threads holding 1 while this is 2, so their
     * results are discarded.
     */
    private var searchGeneration: Int = 0
    /**
     * Guards the four counts, reportedCount, searchGeneration and the write of query, so a success
     * handler never sees a half-reset search.
     */
    private val countLock = Any()
    private var query = ""

    companion object {
        private const val FIRST_PAGE = 1
        private const val TAG = "SearchPresenter"
    }

    internal fun onCreate() {
        sendScreen
            .with(ScreenFactory.createSearch())
            .execute()
    }

    internal fun search(query: String) {
        synchronized(countLock) {
            programCount = 0
            movieCount = 0
            showCount = 0
            episodeCount = 0
            reportedCount = 0
            // Bumping the generation here, inside the same lock as the resets, is what makes
            // results from earlier threads stale.
            searchGeneration++

            this.query = query
        }

        // The event is sent on the calling thread before any category thread starts.
        sendEvent
            .with(query)
            .execute()

        // The four threads run independently, so their results can be applied in any order.
        getProgram()
        getMovie()
        getShow()
        getEpisode()
    }

    private fun getProgram() {
        // The generation is read on the caller's thread before the worker starts. A retry
        // therefore captures the current search's number, and its result counts toward that
        // search.
        val generation = synchronized(countLock) { searchGeneration }
        Thread(Runnable {
            viewRef.get()?.showProgramLoading()
            try {
                val result = searcher.searchProgram(query, FIRST_PAGE)
                synchronized(countLock) {
                    // The success handler runs while holding countLock, which serializes count and
                    // view updates from the four threads.
                    if (generation == searchGeneration) onSearchProgramSuccess(result)
                }
            } catch (exception: IOException) {
                // Failures skip the generation check and leave the counts and reportedCount
                // untouched, so a failed category never counts toward the four reports.
                onSearchProgramFailure()
            }
        }).start()
    }

    private fun getMovie() {
        val generation = synchronized(countLock) { searchGeneration }
        Thread(Runnable {
            viewRef.get()?.showMovieLoading()
            try {
                val result = searcher.searchMovies(query, FIRST_PAGE)
                synchronized(countLock) {
                    if (generation == searchGeneration) onSearchMovieSuccess(result)
                }
            } catch (exception: IOException) {
                onSearchMovieFailure()
            }
        }).start()
    }

    private fun getShow() {
        val generation = synchronized(countLock) { searchGeneration }
        Thread(Runnable {
            viewRef.get()?.showShowLoading()
            try {
                val result = searcher.searchShows(query, FIRST_PAGE)
                synchronized(countLock) {
                    if (generation == searchGeneration) onSearchShowSuccess(result)
                }
            } catch (exception: IOException) {
                onSearchShowFailure()
            }
        }).start()
    }

    private fun getEpisode() {
        val generation = synchronized(countLock) { searchGeneration }
        Thread(Runnable {
            viewRef.get()?.showEpisodeLoading()
            try {
                val result = searcher.searchEpisodes(query, FIRST_PAGE)
                synchronized(countLock) {
                    if (generation == searchGeneration) onSearchEpisodeSuccess(result)
                }
            } catch (exception: IOException) {
                onSearchEpisodeFailure()
            }
        }).start()
    }

    private fun onSearchProgramSuccess(result: SearcherResult<Program>) {
        // The count is stored before updateCountView, so the total includes this category.
        programCount = result.count
        updateCountView()
        updateProgramView(result)

    }

    private fun onSearchMovieSuccess(result: SearcherResult<Movie>) {
        movieCount = result.count
        updateCountView()
        updateMovieView(result)
    }

    private fun onSearchShowSuccess(result: SearcherResult<Show>) {
        showCount = result.count
        updateCountView()
        updateShowView(result)
    }

    private fun onSearchEpisodeSuccess(result: SearcherResult<Episode>) {
        episodeCount = result.count
        updateCountView()
        updateEpisodeView(result)
    }

    /**
     * An empty item list shows the empty state; otherwise the items become card view models,
     * passed along with hasNext and the total count.
     */
    private fun updateProgramView(result: SearcherResult<Program>) {
        val programs = result.items
        if (programs.isEmpty()) {
            viewRef.get()?.showProgramEmptyState()
        } else {
            val cards = programs.map { CardViewModelMapper.from(it) }
            viewRef.get()?.showProgram(cards, result.hasNext, result.count)
        }
    }

    private fun updateMovieView(result: SearcherResult<Movie>) {
        val movies = result.items
        if (movies.isEmpty()) {
            viewRef.get()?.showMovieEmptyState()
        } else {
            val cards = movies.map { CardViewModelMapper.from(it) }
            viewRef.get()?.showMovie(cards, result.hasNext, result.count)
        }
    }

    private fun updateShowView(result: SearcherResult<Show>) {
        val shows = result.items
        if (shows.isEmpty()) {
            viewRef.get()?.showShowEmptyState()
        } else {
            val cards = shows.map { CardViewModelMapper.from(it) }
            viewRef.get()?.showShow(cards, result.hasNext, result.count)
        }
    }

    private fun updateEpisodeView(result: SearcherResult<Episode>) {
        val episodes = result.items
        if (episodes.isEmpty()) {
            viewRef.get()?.showEpisodeEmptyState()
        } else {
            // Episodes are mapped to thumb view models, unlike the three card-based categories.
            val thumbs = episodes.map { ThumbViewModelMapper.from(it) }
            viewRef.get()?.showEpisode(thumbs, result.hasNext, result.count)
        }
    }

    private fun onSearchProgramFailure() = viewRef.get()?.showProgramTryAgain()
    private fun onSearchMovieFailure() = viewRef.get()?.showMovieTryAgain()
    private fun onSearchShowFailure() = viewRef.get()?.showShowTryAgain()
    private fun onSearchEpisodeFailure() = viewRef.get()?.showEpisodeTryAgain()

    /**
     * Called once per applied success, always with countLock held by the calling thread.
     */
    private fun updateCountView() {
        // For example, programs=3 with the others still at 0 gives a total of 3 and the text "3
        // itens encontrados."; a total of exactly 1 uses the singular text.
        reportedCount++
        val total = programCount + movieCount + showCount + episodeCount

        if (total == 0) {
            // A zero total hides the count instead of showing "0 itens".
            viewRef.get()?.hideResultCount()

            // A blank query gets no suggestion request, and none is made until all four categories
            // have reported. getSuggest runs on the calling thread, here the search thread that
            // just reported.
            if (query.isNotEmpty() && reportedCount == 4) {
                getSuggest()
            }

            return
        }

        // The plural text is used for every total other than 1, and the default locale formats the
        // number.
        if (total != 1) {
            val text = String.format(Locale.getDefault(), "%d itens encontrados.", total)
            viewRef.get()?.updateResultCount(text)
        } else {
            viewRef.get()?.updateResultCount("1 item encontrado.")
        }
    }

    /**
     * An IOException is swallowed, so no suggestion is shown and the search screen stays as it
     * was.
     */
    private fun getSuggest() {
        try {
            onGetSuggestionSuccess(searcher.getSuggests(query, FIRST_PAGE))
        } catch (exception: IOException) {
            // silence
        }

    }

    /**
     * An empty suggestion list leaves the view unchanged; otherwise the view receives the query
     * together with the suggestion texts.
     */
    private fun onGetSuggestionSuccess(suggests: List<Suggest>) {
        if (suggests.isNotEmpty()) {
            val values = suggests.map { it.text }
            viewRef.get()?.updateSuggestion(query, values)
        }
    }


    /**
     * Program cards navigate using only the card id, passing null for the other arguments.
     */
    internal fun onClickProgram(cardViewModel: CardViewModel) =
        navigator.navigateProgram(null, cardViewModel.id, null, null)

    internal fun onClickMovie(cardViewModel: CardViewModel) =
        navigator.navigateMovie(cardViewModel.id, cardViewModel.channelId, null)

    internal fun onClickShow(cardViewModel: CardViewModel) =
        navigator.navigateShow(cardViewModel.id, cardViewModel.channelId, null)

    internal fun onClickEpisode(thumbViewModel: ThumbViewModel) =
        navigator.navigateProgram(thumbViewModel.id, thumbViewModel.programId, thumbViewModel.season, null)

    /**
     * Locks on this, not countLock, so autocomplete requests are serialized among themselves but
     * not against the search threads. The searcher call runs on the calling thread.
     */
    internal fun onQueryTextChanged(newText: String): Unit = synchronized(this) {

        // Text of fewer than 3 characters sends no request and leaves the view as it is. For
        // example, "ab" is ignored and "abc" is queried.
        if (newText.count() < 3) return@synchronized

        try {
            val autoCompletes = searcher.getAutoComplete(newText, FIRST_PAGE)
            val viewModels = autoCompletes.map { AutoCompleteViewModelMapper.from(newText, it) }
            viewRef.get()?.updateAutoComplete(newText, viewModels)
        } catch (exception: IOException) {
            // On an IOException the view still gets an answer for this text, as an empty list.
            viewRef.get()?.updateAutoComplete(newText, arrayListOf())
        }
    }

    internal fun onClickAutoComplete(id: Int, type: String) {
        // Shows, movies and episodes are looked up by id through getMedia, and navigation happens
        // only if the lookup returns non-null media. Programs navigate straight from the id.
        val kind = AutoCompleteViewModelMapper.getKind(type)
        when (kind) {
            MediaKind.SHOW -> {
                val media = getMedia.with(id).execute()
                media?.let { navigator.navigateShow(it.id, it.channelId, null) }
                return
            }

            MediaKind.MOVIE -> {
                val media = getMedia.with(id).execute()
                media?.let { navigator.navigateMovie(it.id, it.channelId, null) }
                return
            }

            MediaKind.EPISODES -> {
                val media = getMedia.with(id).execute()
                media?.let { navigator.navigateProgram(it.id, it.programId, it.season, null) }
                return
            }

            MediaKind.PROGRAM -> {
                navigator.navigateProgram(null, id, null, null)
                return
            }

            else -> {
            }
        }
        // Reached only when the kind matches none of the four branches, since each branch returns.
        Log.d(TAG, "Invalid type")
    }

    /**
     * The suggestion starts a full new search, resetting the counts and the generation.
     */
    internal fun onClickDidYouMean(suggestion: String) = search(suggestion)
    /**
     * A retry reruns a single category under the current generation, and its success still
     * increments reportedCount.
     */
    internal fun onClickTryAgainProgram() = getProgram()
    internal fun onClickTryAgainMovie() = getMovie()
    internal fun onClickTryAgainShow() = getShow()
    internal fun onClickTryAgainEpisode() = getEpisode()

    /**
     * The show-all handlers pass the current query and the count from the last applied result for
     * that category, which is 0 until that category has reported.
     */
    internal fun onClickShowAllProgram() =
        navigator.navigateSearchShowAllProgram(query, programCount)

    internal fun onClickShowAllMovie() = navigator.navigateSearchShowAllMovie(query, movieCount)
    internal fun onClickShowAllShow() = navigator.navigateSearchShowAllShow(query, showCount)
    internal fun onClickShowAllEpisode() = navigator.navigateSearchShowAllEpisode(query, episodeCount)
}
