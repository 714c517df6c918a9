/*
 * Runs a search screen with four result sections (programs, movies, shows, episodes), each
 * addressed by an index from 0 to 3 into parallel arrays of cached views and adapters. onCreate
 * builds the presenter, caches each section's header and content views, and attaches one
 * horizontal adapter per section. User input reaches the presenter through runOnBackground: typed
 * text, suggestion picks, "show all", "try again", item clicks and submitted ACTION_SEARCH
 * intents. The presenter answers through the SearchView callbacks below, and each callback
 * switches one section between loading, error, empty and result states. A "did you mean" fragment
 * can be added to an overlay and removed again.
 */
package br.com.alsavel.android.vsp.presentation.ui.search.search

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.os.Bundle
import android.provider.BaseColumns
import androidx.cursoradapter.widget.CursorAdapter
import androidx.cursoradapter.widget.SimpleCursorAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.SearchView.OnQueryTextListener
import androidx.appcompat.widget.SearchView.OnSuggestionListener
import android.text.Html
import android.util.TypedValue
import android.view.Menu
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.runOnUI
import br.com.alsavel.android.vsp.presentation.factory.presentation.search.SearchPresenterFactory
import br.com.alsavel.android.vsp.presentation.ui.DefaultOrientationActivity
import br.com.alsavel.android.vsp.presentation.ui.search.SearchAdapter
import br.com.alsavel.android.vsp.presentation.ui.tracks.cells.card.CardViewModel
import br.com.alsavel.android.vsp.presentation.ui.tracks.cells.thumb.ThumbViewModel
import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : DefaultOrientationActivity(), SearchView,
        OnQueryTextListener,
        OnSuggestionListener,
        SearchDidYouMeanFragment.DidYouMeanFragmentInteractionListener {

    // Created in onCreateOptionsMenu. It becomes the SearchView's suggestions adapter and receives
    // a fresh MatrixCursor from updateAutoComplete.
    private lateinit var autoCompleteAdapter: SimpleCursorAdapter
    private lateinit var presenter: SearchPresenter
    // Like searchViewText, this is lateinit and only assigned in onCreateOptionsMenu, so
    // onNewIntent and updateSearchViewText must not run before the menu exists.
    private lateinit var searchView: androidx.appcompat.widget.SearchView
    private lateinit var searchViewText: TextView

    // Each of these arrays holds four slots, indexed by the PROGRAM, MOVIE, SHOW and EPISODE
    // constants. A slot stays null until the matching setup method fills it, and every read goes
    // through ?., so an unfilled slot is skipped without error.
    private val headers: Array<View?> = arrayOfNulls(4)
    private val titles: Array<TextView?> = arrayOfNulls(4)
    private val showAlls: Array<View?> = arrayOfNulls(4)
    private val contents: Array<View?> = arrayOfNulls(4)
    private val recyclerviews: Array<RecyclerView?> = arrayOfNulls(4)
    private val progressbars: Array<View?> = arrayOfNulls(4)
    private val emptyStates: Array<View?> = arrayOfNulls(4)
    private val tryAgains: Array<View?> = arrayOfNulls(4)
    // Each slot's element type follows the section: CardViewModel for PROGRAM, MOVIE and SHOW,
    // ThumbViewModel for EPISODE, as chosen in setRecyclerViews.
    private val adapters: Array<SearchAdapter<*>?> = arrayOfNulls(4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        // The presenter is built before any view setup so the click lambdas registered below can
        // capture it.
        presenter = SearchPresenterFactory.make(this)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setHeaderViews()
        setContentViews()
        // setRecyclerViews comes after setContentViews because setRecyclerView attaches adapters
        // to recyclerviews[type], which setContentViews fills. If the order were reversed, the ?.
        // calls would skip and no section would get an adapter.
        setRecyclerViews()

        runOnBackground {
            presenter.onCreate()
        }
    }

    private fun setRecyclerViews() {
        // The lambda's parameter type must match the view model type of the section's adapter.
        // Each lambda forwards the clicked item to its own presenter handler.
        setRecyclerView<CardViewModel>(PROGRAM, VIEW_TYPE_CARD) {
            runOnBackground {
                presenter.onClickProgram(it)
            }
        }

        setRecyclerView<CardViewModel>(MOVIE, VIEW_TYPE_CARD) {
            runOnBackground {
                presenter.onClickMovie(it)
            }
        }

        setRecyclerView<CardViewModel>(SHOW, VIEW_TYPE_CARD) {
            runOnBackground {
                presenter.onClickShow(it)
            }
        }

        setRecyclerView<ThumbViewModel>(EPISODE, VIEW_TYPE_THUMB) {
            runOnBackground {
                presenter.onClickEpisode(it)
            }
        }
    }

    private fun setContentViews() {
        // Pairs each section's content container with its index and with the presenter call its
        // "try again" button triggers.
        setViewsFromContentType(R.id.contentProgram, PROGRAM) {
            runOnBackground {
                presenter.onClickTryAgainProgram()
            }
        }
        setViewsFromContentType(R.id.contentMovie, MOVIE) {
            runOnBackground {
                presenter.onClickTryAgainMovie()
            }
        }
        setViewsFromContentType(R.id.contentShow, SHOW) {
            runOnBackground {
                presenter.onClickTryAgainShow()
            }
        }
        setViewsFromContentType(R.id.contentEpisode, EPISODE) {
            runOnBackground {
                presenter.onClickTryAgainEpisode()
            }
        }
    }

    private fun setHeaderViews() {
        // Pairs each section's header with its index and with the presenter call its "show all"
        // button triggers.
        setViewsFromHeaderType(R.id.headerProgram, PROGRAM) {
            runOnBackground {
                presenter.onClickShowAllProgram()
            }
        }
        setViewsFromHeaderType(R.id.headerMovie, MOVIE) {
            runOnBackground {
                presenter.onClickShowAllMovie()
            }
        }
        setViewsFromHeaderType(R.id.headerShow, SHOW) {
            runOnBackground {
                presenter.onClickShowAllShow()
            }
        }
        setViewsFromHeaderType(R.id.headerEpisode, EPISODE) {
            runOnBackground {
                presenter.onClickShowAllEpisode()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)

        val searchItem = menu.findItem(R.id.action_search)
        // The cast assumes the action_search item in menu_search uses an appcompat SearchView as
        // its action view.
        searchView = searchItem.actionView as androidx.appcompat.widget.SearchView

        configureSearchView()
        configureSearchViewAdapter()

        return super.onCreateOptionsMenu(menu)
    }

    private fun configureSearchView() {
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchableInfo = searchManager.getSearchableInfo(componentName)
        // Links the widget to this activity's searchable configuration, so a submitted query is
        // delivered as an ACTION_SEARCH intent.
        searchView.setSearchableInfo(searchableInfo)

        // Keeps the field expanded rather than collapsed to an icon. The magnifier drawable is
        // then cleared so only the text field shows.
        searchView.setIconifiedByDefault(false)
        searchView.setOnQueryTextListener(this)
        searchViewText = searchView.findViewById<TextView>(R.id.search_src_text)
        searchViewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val searchIcon = searchView
                .findViewById<ImageView>(R.id.search_mag_icon)
        searchIcon.setImageDrawable(null)
        searchView.setOnSuggestionListener(this)
        searchView.requestFocus()
        // Losing focus hides the soft keyboard. onNewIntent relies on this when it calls
        // clearFocus.
        searchView.setOnQueryTextFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                hideKeyboard(view)
            }
        }
    }

    private fun configureSearchViewAdapter() {
        // Column TEXT_1 binds to R.id.text and TEXT_2 to R.id.kind. The cursor starts as null and
        // is supplied later by updateAutoComplete.
        autoCompleteAdapter = SimpleCursorAdapter(this,
                R.layout.item_autocomplete,
                null,
                arrayOf(SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_TEXT_2),
                intArrayOf(R.id.text, R.id.kind),
                CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER)

        // The binder runs for both mapped columns, so the title and the kind are both parsed as
        // HTML. This is what lets the bolded title render its markup.
        autoCompleteAdapter.viewBinder = SimpleCursorAdapter.ViewBinder { view, cursor, columnIndex ->
            val textView = view as TextView
            try{

                // If this throws a NullPointerException, the trace is printed and the TextView
                // keeps its previous text.
                textView.text = Html.fromHtml(cursor.getString(columnIndex))
            }catch (ex : java.lang.NullPointerException){
                ex.printStackTrace()
            }

            //returning true instead of letting the adapter handle the
            //rendering of the text view because we're already handled it
            true
        }
        searchView.suggestionsAdapter = autoCompleteAdapter
    }

    override fun onNewIntent(intent: Intent) {
        // Only search intents are handled. The intent is expected to carry the QUERY extra, since
        // that value is passed to non-null String parameters.
        if (Intent.ACTION_SEARCH == intent.action) {
            val query = intent.getStringExtra(SearchManager.QUERY)
            // Clearing all four adapters stops the previous query's results from showing while the
            // new search loads.
            adapters[PROGRAM]?.clear()
            adapters[MOVIE]?.clear()
            adapters[SHOW]?.clear()
            adapters[EPISODE]?.clear()
            onDidYouMeanCloseClick()
            searchView.clearFocus()
            // Writes the query into the field without triggering onQueryTextChange, so submitting
            // does not also request autocomplete.
            updateSearchViewText(query)
            runOnBackground {
                presenter.search(query)
            }
        }
    }

    override fun updateAutoComplete(query: String, viewModels: MutableList<AutoCompleteViewModel>) {
        runOnUI(this) {
            // BaseColumns._ID is required by CursorAdapter. onSuggestionClick reads _ID and TEXT_2
            // back by name, so those column names must stay in step with that method.
            val autoCompleteCursor = MatrixCursor(arrayOf(BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1,
                    SearchManager.SUGGEST_COLUMN_TEXT_2,
                    SearchManager.SUGGEST_COLUMN_INTENT_DATA))

            viewModels.forEach {
                // Each view model becomes one row: id, bolded title, type, and intent data. For
                // example, two view models produce a two-row cursor, and suggestion position 1
                // maps to the second one.
                autoCompleteCursor.addRow(arrayOf(it.id, it.boldedTitle, it.type, ""))
            }

            // changeCursor swaps in the new rows and closes the cursor it replaces.
            autoCompleteAdapter.changeCursor(autoCompleteCursor)
        }
    }

    override fun onQueryTextChange(newText: String): Boolean {
        runOnBackground {
            // Every keystroke is forwarded to the presenter. Returning false leaves SearchView's
            // default handling, including the suggestion list, in place.
            presenter.onQueryTextChanged(newText)
        }
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // Returning false leaves submission to SearchView, which sends it on as the search intent
        // handled in onNewIntent.
        return false
    }

    override fun onSuggestionSelect(position: Int): Boolean {
        return false
    }

    // Returning true tells SearchView the click is handled, so it does not rewrite the query or
    // launch its own suggestion intent. The cursor row is read here on the UI thread, which alone
    // moves and replaces the cursor, and only the presenter is told on the background thread.
    override fun onSuggestionClick(position: Int): Boolean {
        // getItem returns the adapter's cursor moved to the given position. That is why the
        // columns are read right away, before anything can replace it.
        val cursor = autoCompleteAdapter.getItem(position) as Cursor
        val idxID = cursor.getColumnIndex(BaseColumns._ID)
        // TEXT_2 holds the view model's type as written by updateAutoComplete, not a display-only
        // label.
        val idxType = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_2)

        val id = cursor.getInt(idxID)
        val type = cursor.getString(idxType)

        runOnBackground {
            presenter.onClickAutoComplete(id, type)
        }

        return true
    }

    override fun updateResultCount(resultCount: String) {
        runOnUI(this) {
            // The count arrives as a string the presenter has already formatted and is shown
            // unchanged.
            with(countTextview) {
                visibility = VISIBLE
                text = resultCount
            }
        }
    }

    override fun hideResultCount() {
        runOnUI(this) {
            with(countTextview) {
                visibility = GONE
            }
        }
    }

    override fun updateSuggestion(query: String, suggestions: List<String>) {
        addDidYouMeanBottomSheet(query, suggestions)
    }

    private fun addDidYouMeanBottomSheet(query: String, suggestions: List<String>) {
        runOnUI(this) {
            // The overlay is made visible on every call, but the fragment is only added when none
            // with this tag exists. A second suggestion set therefore keeps the first fragment and
            // its original query and suggestions.
            didYouMeanOverlay.visibility = VISIBLE

            if (supportFragmentManager.findFragmentByTag("SearchDidYouMeanFragment") == null) {
                supportFragmentManager.beginTransaction()
                        .add(R.id.didYouMeanOverlay, SearchDidYouMeanFragment.newInstance(query, suggestions), "SearchDidYouMeanFragment")
                        .commit()
            }
        }
    }

    private fun hideKeyboard(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onDidYouMeanClicked(suggestion: String) {
        // The chosen suggestion replaces the query text before the presenter is told, with the
        // text listener detached as in updateSearchViewText.
        updateSearchViewText(suggestion)
        removeDidYouMeanBottomSheet()

        runOnBackground {
            presenter.onClickDidYouMean(suggestion)
        }
    }

    private fun updateSearchViewText(suggestion: String) {
        // Detaching the listener while setting the text stops the change from reaching
        // onQueryTextChange and starting an autocomplete request. It is reattached right after.
        searchView.setOnQueryTextListener(null)
        searchViewText.text = suggestion
        searchView.setOnQueryTextListener(this@SearchActivity)
    }

    private fun removeDidYouMeanBottomSheet() {
        runOnUI(this) {
            // If no fragment with the tag exists, only the overlay is hidden. This makes repeated
            // close calls harmless.
            supportFragmentManager.findFragmentByTag("SearchDidYouMeanFragment")?.let {
                supportFragmentManager.beginTransaction()
                        .remove(it)
                        .commit()
            }
            didYouMeanOverlay.visibility = GONE
        }
    }

    override fun onDidYouMeanCloseClick() {
        removeDidYouMeanBottomSheet()
    }

    override fun showProgramTryAgain() {
        // The header count is reset to 0 because no results are known in the error state.
        setHeaderText(PROGRAM, 0)
        showTryAgain(PROGRAM)
    }

    override fun showMovieTryAgain() {
        setHeaderText(MOVIE, 0)
        showTryAgain(MOVIE)
    }

    override fun showShowTryAgain() {
        setHeaderText(SHOW, 0)
        showTryAgain(SHOW)
    }

    override fun showEpisodeTryAgain() {
        runOnUI(this) {
            // setHeaderText and showTryAgain each schedule their own runOnUI blocks, so this outer
            // wrap only nests them.
            setHeaderText(EPISODE, 0)
            showTryAgain(EPISODE)
        }
    }

    // Like showLoading, showEmptyState and updateViewModel, this sets all six section views at
    // once. Only one of progress, empty state, try-again or list is visible at a time, and the
    // header is always visible.
    private fun showTryAgain(type: Int) {
        runOnUI(this) {
            headers[type]?.visibility = VISIBLE
            emptyStates[type]?.visibility = GONE
            tryAgains[type]?.visibility = VISIBLE
            progressbars[type]?.visibility = GONE
            recyclerviews[type]?.visibility = GONE
            showAlls[type]?.visibility = GONE
        }
    }

    override fun showProgramLoading() {
        setHeaderText(PROGRAM, 0)
        showLoading(PROGRAM)
    }

    override fun showMovieLoading() {
        setHeaderText(MOVIE, 0)
        showLoading(MOVIE)
    }

    override fun showShowLoading() {
        setHeaderText(SHOW, 0)
        showLoading(SHOW)
    }

    override fun showEpisodeLoading() {
        setHeaderText(EPISODE, 0)
        showLoading(EPISODE)
    }

    // count is formatted into the section's string resource. For example, showProgram with count
    // 12 fills search_program_header with 12, while the loading, error and empty states pass 0.
    private fun setHeaderText(type: Int, count: Int) {
        runOnUI(this) {
            val text = when (type) {
                PROGRAM -> getString(R.string.search_program_header, count)
                MOVIE -> getString(R.string.search_movie_header, count)
                SHOW -> getString(R.string.search_show_header, count)
                EPISODE -> getString(R.string.search_episode_header, count)
                else -> ""
            }

            titles[type]?.text = text
        }
    }

    private fun showLoading(type: Int) {
        runOnUI(this) {
            headers[type]?.visibility = VISIBLE
            emptyStates[type]?.visibility = GONE
            progressbars[type]?.visibility = VISIBLE
            recyclerviews[type]?.visibility = GONE
            tryAgains[type]?.visibility = GONE
            showAlls[type]?.visibility = GONE
        }
    }

    // count is the header total and may differ from the size of cardViewModels. showAll decides
    // whether the header's "show all" button appears.
    override fun showProgram(cardViewModels: List<CardViewModel>, showAll: Boolean, count: Int) {
        runOnUI(this) {
            setHeaderText(PROGRAM, count)
            updateViewModel(PROGRAM, cardViewModels, showAll)
        }
    }

    override fun showMovie(cardViewModels: List<CardViewModel>, showAll: Boolean, count: Int) {
        runOnUI(this) {
            setHeaderText(MOVIE, count)
            updateViewModel(MOVIE, cardViewModels, showAll)
        }
    }

    override fun showShow(cardViewModels: List<CardViewModel>, showAll: Boolean, count: Int) {
        runOnUI(this) {
            setHeaderText(SHOW, count)
            updateViewModel(SHOW, cardViewModels, showAll)
        }
    }

    override fun showEpisode(thumbViewModels: List<ThumbViewModel>, showAll: Boolean, count: Int) {
        runOnUI(this) {
            setHeaderText(EPISODE, count)
            updateViewModel(EPISODE, thumbViewModels, showAll)
        }
    }

    private fun <T> updateViewModel(type: Int, viewModels: List<T>, showAll: Boolean) {
        runOnUI(this) {
            headers[type]?.visibility = VISIBLE
            progressbars[type]?.visibility = GONE
            recyclerviews[type]?.visibility = VISIBLE
            tryAgains[type]?.visibility = GONE
            emptyStates[type]?.visibility = GONE
            // For example, showAll = false hides the button even when the list has items.
            showAlls[type]?.visibility = if (showAll) VISIBLE else GONE

            (adapters[type] as? SearchAdapter<T>)?.update(viewModels.toMutableList())
        }
    }

    private fun setViewsFromHeaderType(headerId: Int, type: Int, showAllClick: () -> Unit) {
        runOnUI(this) {
            val header = findViewById<View>(headerId)
            headers[type] = header
            titles[type] = header.findViewById(R.id.headerTitle)
            // The stored view is the header's "show all" button. Its visibility is toggled by
            // every state method, and its click runs showAllClick.
            showAlls[type] = header.findViewById<Button>(R.id.headerShowAllButton)

            header.findViewById<Button>(R.id.headerShowAllButton)
                    .setOnClickListener {
                        showAllClick()
                    }
        }
    }

    private fun setViewsFromContentType(contentId: Int, type: Int, tryAgainClick: () -> Unit) {
        runOnUI(this) {
            val content = findViewById<View>(contentId)
            contents[type] = content
            recyclerviews[type] = content.findViewById(R.id.recyclerview)
            progressbars[type] = content.findViewById<ProgressBar>(R.id.progressbar)
            emptyStates[type] = content.findViewById<TextView>(R.id.emptyState)
            // tryAgains stores the try-again container. The button inside it is looked up with ?.
            // so a content layout without it gets no listener.
            tryAgains[type] = content.findViewById(R.id.tryAgainRoot)

            content.findViewById<View>(R.id.tryAgainRoot).findViewById<Button>(R.id.tryAgainButton)?.setOnClickListener {
                tryAgainClick()
            }
        }
    }

    private fun <T> setRecyclerView(type: Int, viewType: Int, onClick: (T) -> Unit) {
        runOnUI(this) {
            // Adapts the plain lambda to SearchClickListener so the adapter can report the clicked
            // view model back to the section's presenter call.
            adapters[type] = SearchAdapter(viewType, object : SearchClickListener<T> {
                override fun onClickSearch(data: T) {
                    onClick(data)
                }
            })
            // Each section scrolls horizontally. The adapter is attached only if setContentViews
            // has already cached the RecyclerView for this index.
            recyclerviews[type]?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            recyclerviews[type]?.adapter = adapters[type]
        }
    }

    // Like the other empty-state calls, this resets the header count to 0 before switching the
    // section to its empty view.
    override fun showProgramEmptyState() {
        setHeaderText(PROGRAM, 0)
        showEmptyState(PROGRAM)
    }

    override fun showEpisodeEmptyState() {
        setHeaderText(EPISODE, 0)
        showEmptyState(EPISODE)
    }

    override fun showMovieEmptyState() {
        setHeaderText(MOVIE, 0)
        showEmptyState(MOVIE)
    }

    override fun showShowEmptyState() {
        setHeaderText(SHOW, 0)
        showEmptyState(SHOW)
    }

    // Shows only the empty-state text in the content area and hides the "show all" button.
    private fun showEmptyState(type: Int) {
        runOnUI(this) {
            headers[type]?.visibility = VISIBLE
            emptyStates[type]?.visibility = VISIBLE
            progressbars[type]?.visibility = GONE
            recyclerviews[type]?.visibility = GONE
            tryAgains[type]?.visibility = GONE
            showAlls[type]?.visibility = GONE
        }
    }

    companion object {
        /**
         * These indices address every per-section array, so they must stay within 0 to 3 to match
         * the arrays' size of 4.
         */
        private const val PROGRAM = 0
        private const val MOVIE = 1
        private const val SHOW = 2
        private const val EPISODE = 3

        // View types passed to SearchAdapter
        private const val VIEW_TYPE_CARD = 0
        /**
         * VIEW_TYPE_CARD is used for programs, movies and shows, and VIEW_TYPE_THUMB only for
         * episodes.
         */
        private const val VIEW_TYPE_THUMB = 1
    }
}
