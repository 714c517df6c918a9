/*
 * Runs the search screen. Text typed into the toolbar SearchView is debounced and passed to
 * SearchController, and the controller calls back into the SearchView methods here to fill a
 * titles rail and a videos rail: a grid on tablets, a vertical list on phones. A "load more"
 * request for videos starts from the scroll listener, and one for titles starts from the title
 * rail's pagination callback. Queries, result lists and paging flags are mirrored into companion
 * fields, so every instance shares them. The state is written to the Bundle on save and replayed
 * into the views once the options menu creates the SearchView.
 */
package com.selvoro.globosatplay.search.view

import android.app.SearchManager
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selvoro.globosatplay.chromecast.Chromecast
import com.selvoro.globosatplay.core.extensions.runOnUI
import com.selvoro.globosatplay.core.extensions.setScreenOrientation
import com.selvoro.globosatplay.core.fragment.StatelessFragment
import com.selvoro.globosatplay.playground.isTablet
import com.selvoro.globosatplay.playground.model.ThumbViewModel
import com.selvoro.globosatplay.playground.model.TitleViewModel
import com.selvoro.globosatplay.playground.model.TypeViewModel
import com.selvoro.globosatplay.playground.rail.base.Pagination
import com.selvoro.globosatplay.playground.rail.title.TitleRailLayout
import com.selvoro.globosatplay.playground.rail.video.grid.VideoRailGridLayout
import com.selvoro.globosatplay.playground.rail.video.vertical.VideoRailVerticalLayout
import com.selvoro.globosatplay.search.R
import com.selvoro.globosatplay.search.SearchController
import com.selvoro.globosatplay.search.SearchInjection
import com.selvoro.globosatplay.search.navigator.SearchNavigator

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Subclasses supply only the navigator. Every other callback the controller and rails use is
 * implemented here.
 */
abstract class SearchFragment : StatelessFragment(), SearchView, Pagination, SearchTextWatcher,
    NestedScrollView.OnScrollChangeListener, SearchOnQueryTextListener, SearchRecyclerViewOnItemClick {

    abstract val navigator: SearchNavigator

    /**
     * The companion holds constants and the search state. Because it belongs to the abstract
     * class, all instances of every subclass read and overwrite the same saved values.
     */
    companion object {
        private const val AUTO_SEARCH_TEXT_MIN_SIZE = 2
        /**
         * The debounce interval for typing, in milliseconds.
         */
        private const val DELAY: Long = 1000
        private const val PATTERN_YYYY_MM_DD_T_HH_MM_SS_Z = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        private const val INSTANCE_STATE_QUERY = "instanceStateQuery"
        private const val INSTANCE_TOP_HITS_LIST = "instanceStateTophitsList"
        private const val INSTANCE_NEXT_PAGE_TITLE = "instanceStateNextPageTitle"
        private const val INSTANCE_NEXT_PAGE_VIDEO = "instanceStateNextPageVideo"
        private const val INSTANCE_HAS_NEXT_PAGE_TITLE = "instanceHasNextPageTitle"
        private const val INSTANCE_HAS_NEXT_PAGE_VIDEO = "instanceHasNextPageVideo"
        private const val INSTANCE_VIDEO_LIST = "instanceStateVideoList"
        private const val INSTANCE_TITLE_LIST = "instanceStateTitleList"
        private const val INSTANCE_TOTAL_TITLES = "instanceStateTotalTitles"
        private const val INSTANCE_TOTAL_VIDEOS = "instanceStateTotalVideos"

        /**
         * These mirror what the screen currently shows. They are read back by onSaveInstanceState
         * and restoreViewState, so they outlive the view.
         */
        private var savedHasNextPageVideo = false
        private var savedHasNextPageTitle = false
        private var savedTotalVideos = 0
        private var savedTotalTitles = 0
        private var savedVideoList: List<ThumbViewModel>? = null
        private var savedTitleList: List<TitleViewModel>? = null
        private var savedTopHitsList: List<String>? = null
        /**
         * Set in onViewCreated and read later in onCreateOptionsMenu. The menu callback has no
         * Bundle of its own, so it relies on this field.
         */
        private var savedInstanceState: Bundle? = null
        private var searchSavedState: Fragment.SavedState? = null
        private var savedNextPageVideo: Int? = null
        private var savedNextPageTitle: Int? = null
        var savedQuery: String? = null
    }

    /**
     * Assigned in onViewCreated. Any method that uses it before then throws.
     */
    internal lateinit var controller: SearchController
    /**
     * Assigned only in onCreateOptionsMenu, which is why hideKeyboard checks isInitialized.
     */
    internal lateinit var searchView: androidx.appcompat.widget.SearchView
    private lateinit var searchViewText: EditText
    private val injection = SearchInjection(this)
    private var chromecast = Chromecast.instance
    /**
     * Replaced on every text change, because a cancelled Timer cannot schedule again.
     */
    private var timer = Timer()

    /**
     * Clears the search field's focus before the fragment leaves the foreground.
     */
    override fun onPause() {
        hideKeyboard()
        super.onPause()
    }

    /**
     * Cancelling drops any pending debounced search. Without it, the task could run after the view
     * is gone, and its requireView call would throw.
     */
    override fun onDestroyView() {
        timer.cancel()
        super.onDestroyView()
    }

    /**
     * setHasOptionsMenu is required here: without it onCreateOptionsMenu never runs, and
     * searchView and searchViewText would never be initialised.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    override fun onResume() {
        super.onResume()
        runOnUI { chromecast.configureCastControlls(requireActivity(), null) }
    }

    /**
     * Writes the companion mirror into the Bundle. The boolean has-next flags go under the
     * NEXT_PAGE keys and the page numbers under the HAS_NEXT_PAGE keys. A null page number is
     * simply left out.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(INSTANCE_STATE_QUERY, savedQuery)
        outState.putInt(INSTANCE_TOTAL_VIDEOS, savedTotalVideos)
        outState.putInt(INSTANCE_TOTAL_TITLES, savedTotalTitles)
        outState.putBoolean(INSTANCE_NEXT_PAGE_TITLE, savedHasNextPageTitle)
        outState.putBoolean(INSTANCE_NEXT_PAGE_VIDEO, savedHasNextPageVideo)
        savedNextPageTitle?.let {
            outState.putInt(INSTANCE_HAS_NEXT_PAGE_TITLE, it)
        }
        savedNextPageVideo?.let {
            outState.putInt(INSTANCE_HAS_NEXT_PAGE_VIDEO, it)
        }
        // The safe casts store a list as null unless it is an ArrayList instance.
        outState.putParcelableArrayList(INSTANCE_VIDEO_LIST, savedVideoList as? ArrayList<ThumbViewModel>)
        outState.putParcelableArrayList(INSTANCE_TITLE_LIST, savedTitleList as? ArrayList<TitleViewModel>)
        outState.putStringArrayList(INSTANCE_TOP_HITS_LIST, savedTopHitsList as ArrayList<String>?)
        super.onSaveInstanceState(outState)
    }

    /**
     * Builds the SearchView, then restores state if onViewCreated received a Bundle. Only the
     * query and the three lists are read back from the Bundle. Totals, page numbers and has-next
     * flags come from the companion fields still in memory.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)
        val searchItem = menu.findItem(R.id.action_search)
        searchView = searchItem.actionView as androidx.appcompat.widget.SearchView
        configureSearchView()
        val savedState = savedInstanceState
        if (savedState != null) {
            savedQuery = savedState.getString(INSTANCE_STATE_QUERY)
            savedState.getParcelableArrayList<ThumbViewModel>(INSTANCE_VIDEO_LIST)?.let {
                savedVideoList = it
            }
            savedState.getParcelableArrayList<TitleViewModel>(INSTANCE_TITLE_LIST)?.let {
                savedTitleList = it
            }
            savedState.getStringArrayList(INSTANCE_TOP_HITS_LIST)?.let {
                savedTopHitsList = it
            }
            // Runs after configureSearchView has attached the text watcher, so the restored query
            // also reaches afterTextChanged.
            restoreViewState()
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * On tablets the grid's column count is re-read from resources and applied, since the value
     * may differ by configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        context?.let {
            if (it.isTablet()) {
                val columns = it.resources.getInteger(R.integer.custom_view_videos_grid__column_number)
                requireView().findViewById<VideoRailGridLayout>(R.id.searchVideoRailGrid)?.setSpanCount(it, columns)
            }
        }
    }

    /**
     * Wires the SearchView: searchable info from the activity, a non-iconified field, this
     * fragment as query listener and as text watcher, plus hint and close-button colours. The
     * colours are applied only while a context is attached.
     */
    private fun configureSearchView() {
        val searchManager = activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager?
        val searchClose = searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
        searchView.setSearchableInfo(searchManager?.getSearchableInfo(activity?.componentName))
        searchView.setIconifiedByDefault(false)
        searchView.setOnQueryTextListener(this)
        searchViewText = searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)!!
        searchViewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        context?.let {
            searchViewText.setHintTextColor(ContextCompat.getColor(it, R.color.fragment_search_hint_text))
            searchClose.setColorFilter(ContextCompat.getColor(it, R.color.white_100))
        }
        searchViewText.addTextChangedListener(this)
        // The keyboard is raised only for a fresh search. A restored query leaves it down.
        if (savedQuery.isNullOrEmpty()) {
            searchView.requestFocus()
            showKeyboard()
        }
    }

    /**
     * Casts the context to AppCompatActivity, so the fragment must be hosted by one.
     */
    private fun setToolbar() {
        (context as AppCompatActivity).setSupportActionBar(requireView().findViewById<Toolbar>(R.id.searchToolbar))
    }

    /**
     * Creates the controller, shows the progress bar and registers the scroll and click listeners.
     * The title rail gets this fragment as its pagination callback, so it requests title pages
     * itself.
     */
    override fun onViewCreated(view: View, instanceState: Bundle?) {
        super.onViewCreated(view, instanceState)
        setScreenOrientation()
        controller = injection.make()
        setToolbar()
        showLoading()
        // Stored for onCreateOptionsMenu, which runs later and does the actual restore.
        savedInstanceState = instanceState
        // Top hits are fetched only on a first start. After recreation they come from
        // savedTopHitsList instead.
        if (instanceState == null) controller.loadTitleTopHits()
        requireView().findViewById<NestedScrollView>(R.id.searchNestedScroll).setOnScrollChangeListener(this)
        view.findViewById<TitleRailLayout>(R.id.searchTitleRail)
            .clickItem(this)
            .paginationCallback(this)
            .adapter()

        // On phones, adapter paging is disabled for the vertical video rail. Its next pages are
        // requested from onScrollChange instead.
        if (context?.isTablet() == false) {
            view.findViewById<VideoRailVerticalLayout>(R.id.searchVideoRailVertical)?.apply {
                clickItem(this@SearchFragment)
                adapter().disablePaging()
            }
        } else {
            view.findViewById<VideoRailGridLayout>(R.id.searchVideoRailGrid)?.apply {
                clickItem(this@SearchFragment)
                addItemDecorationMargins(
                    R.dimen.video_rail_grid_item_margin_top,
                    R.dimen.video_rail_grid_item_margin,
                    R.dimen.video_rail_grid_item_margin,
                    R.dimen.video_rail_grid_item_margin
                )
                addPaddingPxVideoRailTitle(this.resources
                    .getDimensionPixelSize(R.dimen.video_rail_grid_title_padding), 0, 0, 0)
            }
        }

    }

    /**
     * Asks for the next video page when the user scrolls down to the bottom of the nested scroll
     * view and the active rail reports hasNextPage.
     */
    override fun onScrollChange(nestedScrollView: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int,
                                oldScrollY: Int
    ) {
        nestedScrollView?.let {
            // The last child is the scrolled content. Its measured height minus the viewport
            // height gives the maximum scroll offset.
            val child: View? = it.getChildAt(it.childCount - 1)
            if (child != null) {
                // Loads the next page of videos once the bottom of the scroll view is reached
                if ((scrollY >= (child.measuredHeight - it.measuredHeight)) && scrollY > oldScrollY) {
                    if (context?.isTablet() == true) {
                        val videoRailLayoutManager =
                            requireView().findViewById<VideoRailGridLayout>(R.id.searchVideoRailGrid)
                                ?.layoutManager()
                        val visibleItemCount = videoRailLayoutManager?.childCount ?: 0
                        val totalItemCount = videoRailLayoutManager?.itemCount ?: 0
                        val pastVisiblesItems =
                            (videoRailLayoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        if (requireView().findViewById<VideoRailGridLayout>(R.id.searchVideoRailGrid)?.hasNextPage() == true) {
                            // For example, 5 visible items starting at position 15 with 20 items
                            // total gives 5 + 15 ≥ 20, so a page is requested. If the rail has no
                            // next page number, page 1 is sent.
                            if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                                controller.loadMoreVideos(
                                    searchViewText.text.toString(),
                                    requireView().findViewById<VideoRailGridLayout>(R.id.searchVideoRailGrid)
                                        ?.nextPage() ?: 1
                                )
                            }
                        }
                    } else {
                        val linearLayoutManager =
                            requireView().findViewById<VideoRailVerticalLayout>(R.id.searchVideoRailVertical)
                                ?.layoutManager()
                        val visibleItemCount = linearLayoutManager?.childCount ?: 0
                        val totalItemCount = linearLayoutManager?.itemCount ?: 0
                        val pastVisiblesItems =
                            (linearLayoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        if (requireView().findViewById<VideoRailVerticalLayout>(R.id.searchVideoRailVertical)?.hasNextPage() == true) {
                            if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                                controller.loadMoreVideos(searchViewText.text.toString(),
                                    requireView().findViewById<VideoRailVerticalLayout>(R.id.searchVideoRailVertical)
                                        ?.nextPage() ?: 1
                                )
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Submitting the keyboard's search action searches immediately, without waiting out the
     * debounce.
     */
    override fun onQueryTextSubmit(text: String?): Boolean {
        savedQuery = text
        text?.let {
            controller.search(it)
            hideKeyboard()
        }
        // Returning true marks the submit as handled by this listener.
        return true
    }

    /**
     * Applies a corrected query: it updates savedQuery and puts the text into the field.
     */
    fun setSpelledQuery(newText: String) {
        savedQuery = newText
        val input: Editable = Editable.Factory().newEditable(newText)
        // Calling afterTextChanged directly schedules a search. Assigning the text below fires the
        // registered watcher again, which cancels that timer and reschedules the same text, so one
        // search runs after DELAY.
        afterTextChanged(input)
        runOnUI {
            searchViewText.text = input
            searchViewText.clearFocus()
        }
    }

    // Debounces typing: the query is handled only after DELAY ms without further changes
    override fun afterTextChanged(text: Editable?) {
        // For example, typing "a" then "b" within a second cancels the first task, and
        // search("ab") runs one second after the "b".
        timer.cancel()
        timer = Timer()
        timer.schedule(
            object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the Timer's own thread. The work is moved to the main
                    // dispatcher because it touches views and the controller.
                    GlobalScope.launch(Dispatchers.Main) {
                        savedQuery = text.toString()
                        // Two or more characters search. An empty field goes back to top hits and
                        // hides the rails and the empty-state text. A single character only
                        // updates savedQuery.
                        if (text.toString().length >= AUTO_SEARCH_TEXT_MIN_SIZE) {
                            controller.search(text.toString())
                            hideKeyboard()
                        } else if (text.toString().isEmpty()) {
                            controller.loadTitleTopHits()
                            requireView().findViewById<Group>(R.id.railsGroup)?.visibility = View.GONE
                            requireView().findViewById<AppCompatTextView>(R.id.searchEmptyState)?.visibility = View.GONE
                        }
                    }
                }
            }, DELAY)
    }

    /**
     * Replays the saved state into the views, using the same load methods the controller calls.
     */
    private fun restoreViewState() {
        savedQuery?.let {
            // Setting the text goes through the text watcher, so a restored query of two or more
            // characters is searched again after DELAY.
            searchViewText.text = Editable.Factory().newEditable(it)
        }
        savedVideoList?.let {
            // loadMoreVideos appends to savedVideoList, so the field is cleared first. Otherwise,
            // 10 restored videos would be saved as 20.
            savedVideoList = null
            hideTopHitsHint()
            loadMoreVideos(it, savedNextPageVideo, savedHasNextPageVideo)
        }
        savedTitleList?.let {
            hideTopHitsHint()
            loadMoreTitles(it, savedNextPageTitle, savedHasNextPageTitle)
        }
        // The progress bar is hidden only on this branch. Restoring results without top hits
        // leaves that to the controller.
        savedTopHitsList?.let {
            loadTitleTopHits(it)
            hideLoading()
        }
    }

    /**
     * Putting the tapped top hit into the field triggers the text watcher, which runs the search
     * after DELAY.
     */
    fun setClickedTopHits(clickedItem: String) {
        savedQuery = clickedItem
        runOnUI {
            searchViewText.text = Editable.Factory().newEditable(clickedItem)
            searchViewText.clearFocus()
        }
    }

    /**
     * Shows the given message in the empty-state view and hides both rails.
     */
    override fun showNoResultFoundForQuery(text: SpannableString) {
        runOnUI {
            requireView().findViewById<AppCompatTextView>(R.id.searchEmptyState)?.text = text
            requireView().findViewById<AppCompatTextView>(R.id.searchEmptyState)?.visibility = View.VISIBLE
            requireView().findViewById<Group>(R.id.railsGroup)?.visibility = View.GONE
            hideKeyboard()
        }
    }

    /**
     * Empties and hides the empty-state text.
     */
    override fun hideNoResultFound() {
        runOnUI {
            requireView().findViewById<AppCompatTextView>(R.id.searchEmptyState)?.text = ""
            requireView().findViewById<AppCompatTextView>(R.id.searchEmptyState)?.visibility = View.GONE
        }
    }

    /**
     * Appends a page of titles to the title rail and records the paging values the rail uses for
     * its next request.
     */
    override fun loadMoreTitles(titleList: List<TitleViewModel>, nextPage: Int?, hasNextPage: Boolean) {
        runOnUI {
            savedNextPageTitle = nextPage
            // The saved title list is replaced by this page alone, while videos are accumulated in
            // loadMoreVideos.
            savedTitleList = titleList
            savedHasNextPageTitle = hasNextPage
            requireView().findViewById<TitleRailLayout>(R.id.searchTitleRail)?.apply {
                paginationCallback(this@SearchFragment)
                hasNextPage(hasNextPage)
                nextPage?.let { nextPage(it) }
                concat(titleList)
                stopPaging()
            }
        }
    }

    /**
     * Appends a page of videos to whichever rail is present.
     */
    override fun loadMoreVideos(videoList: List<ThumbViewModel>, nextPage: Int?, hasNextPage: Boolean) {
        runOnUI {
            // Accumulates across pages. For example, 20 saved plus 20 new gives 40 for
            // onSaveInstanceState.
            savedVideoList = savedVideoList.orEmpty() + videoList
            savedNextPageVideo = nextPage
            savedHasNextPageVideo = hasNextPage

            if (context?.isTablet() == true) {
                requireView().findViewById<VideoRailGridLayout>(R.id.searchVideoRailGrid)?.apply {
                    hasNextPage(hasNextPage)
                    // The grid receives the page number even when it is null. The vertical rail
                    // below receives it only when it is non-null.
                    nextPage(nextPage)
                    concat(videoList)
                    stopPaging()
                }
            } else {
                requireView().findViewById<VideoRailVerticalLayout>(R.id.searchVideoRailVertical)?.apply {
                    hasNextPage(hasNextPage)
                    nextPage?.let { nextPage(it) }
                    concat(videoList)
                    stopPaging()
                }
            }
        }
    }

    /**
     * Shows the top-hits header and list, with a new layout manager and TopHitsAdapter on each
     * call. The adapter is attached only while a context is available.
     */
    override fun loadTitleTopHits(topHitsList: List<String>) {
        runOnUI {
            savedTopHitsList = topHitsList
            requireView().findViewById<AppCompatCheckedTextView>(R.id.searchTopHits)?.visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.searchRecyclerTopHits)?.visibility = View.VISIBLE
            val layoutManager = LinearLayoutManager(activity)

            context?.let { context ->
                val adapter = TopHitsAdapter(this, context, topHitsList)
                requireView().findViewById<RecyclerView>(R.id.searchRecyclerTopHits)?.apply {
                    setHasFixedSize(true)
                    setLayoutManager(layoutManager)
                    this.adapter = adapter
                }
            }
        }
    }

    /**
     * Starts a fresh video result set: it resets the saved list and builds the active rail with
     * title, items, date pattern, click handler and paging values, then shows the rails group.
     */
    override fun loadVideos(videoList: List<ThumbViewModel>, nextPage: Int?, hasNextPage: Boolean) {
        runOnUI {
            savedVideoList = videoList
            savedNextPageVideo = nextPage
            savedHasNextPageVideo = hasNextPage

            if (context?.isTablet() == true) {
                requireView().findViewById<VideoRailGridLayout>(R.id.searchVideoRailGrid)
                    ?.title("V\u00eddeos")
                    ?.items(videoList)
                    ?.datePattern(
                        PATTERN_YYYY_MM_DD_T_HH_MM_SS_Z)
                    ?.clickItem(this)
                    ?.hasNextPage(hasNextPage)
                    ?.nextPage(nextPage)
                    ?.build()
                requireView().findViewById<Group>(R.id.railsGroup)?.visibility = View.VISIBLE
            } else {
                requireView().findViewById<VideoRailVerticalLayout>(R.id.searchVideoRailVertical)?.apply {
                    title("V\u00eddeos")
                    items(videoList)
                    datePattern(PATTERN_YYYY_MM_DD_T_HH_MM_SS_Z)
                    clickItem(this@SearchFragment)
                    hasNextPage(hasNextPage)
                }
                nextPage?.let {
                    requireView().findViewById<VideoRailVerticalLayout>(R.id.searchVideoRailVertical)?.nextPage(it)
                }
                requireView().findViewById<VideoRailVerticalLayout>(R.id.searchVideoRailVertical)?.build()
                requireView().findViewById<Group>(R.id.railsGroup)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Starts a fresh title result set the same way loadVideos does for videos. The rail's
     * pagination callback was registered in onViewCreated.
     */
    override fun loadTitles(titleList: List<TitleViewModel>, nextPage: Int?, hasNextPage: Boolean) {
        runOnUI {
            savedNextPageTitle = nextPage
            savedTitleList = titleList
            savedHasNextPageTitle = hasNextPage
            requireView().findViewById<TitleRailLayout>(R.id.searchTitleRail)
                .title("T\u00edtulos")
                .items(titleList)
                .datePattern(PATTERN_YYYY_MM_DD_T_HH_MM_SS_Z)
                .clickItem(this)
                .hasNextPage(hasNextPage)

            nextPage?.let {
                requireView().findViewById<TitleRailLayout>(R.id.searchTitleRail).nextPage(it)
            }
            requireView().findViewById<TitleRailLayout>(R.id.searchTitleRail).build()
            requireView().findViewById<Group>(R.id.railsGroup)?.visibility = View.VISIBLE
        }
    }

    override fun hideTopHitsHint() {
        runOnUI {
            requireView().findViewById<AppCompatCheckedTextView>(R.id.searchTopHits)?.visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.searchRecyclerTopHits)?.visibility = View.GONE
            // Cleared so a later state save does not bring the hint back.
            savedTopHitsList = null
        }
    }

    /**
     * Forces the soft keyboard up through InputMethodManager.toggleSoftInput.
     */
    override fun showKeyboard() {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    override fun hideKeyboard() {
        runOnUI {
            // The check is needed because onPause or the debounce task can run before
            // onCreateOptionsMenu has created searchView.
            if (::searchView.isInitialized) {
                searchView.clearFocus()
            }
        }
    }

    override fun hideErrorView() {
        runOnUI {
            activity?.findViewById<LinearLayout>(R.id.errorContainer)?.visibility = View.GONE
        }
    }

    /**
     * Shows an error view with a retry button and empties the title rail and the vertical video
     * rail.
     */
    override fun showErrorView(query: String) {
        runOnUI {
            var errorView: View? = null
            val stub = requireView().findViewById<ViewStub>(R.id.errorStub)
            // ViewStub.inflate replaces the stub in the hierarchy, so only the first error finds
            // it.
            if (stub != null) errorView = stub.inflate()
            // Later errors reuse the already inflated container, looked up through the activity.
            if (errorView == null) errorView =
                activity?.findViewById<LinearLayout>(R.id.errorContainer)
            errorView?.let {
                it.visibility = View.VISIBLE
                it.findViewById<Button>(R.id.errorButton)?.setOnClickListener { button ->
                    query?.let { q ->
                        controller.search(q)
                        hideKeyboard()
                        // The listener removes itself after one retry. The next showErrorView call
                        // installs a new one.
                        button.setOnClickListener(null)
                    }
                }
            }
            requireView().findViewById<TitleRailLayout>(R.id.searchTitleRail).items(emptyList())
            requireView().findViewById<VideoRailVerticalLayout>(R.id.searchVideoRailVertical)?.items(emptyList())
        }
    }

    override fun showLoading() {
        runOnUI {
            requireView().findViewById<ProgressBar>(R.id.progressbar).visibility = View.VISIBLE
        }
    }

    override fun hideLoading() {
        runOnUI {
            requireView().findViewById<ProgressBar>(R.id.progressbar).visibility = View.GONE
        }
    }

    /**
     * Called by the title rail's pagination. The current field text is the query, and
     * landRailItemId is not used.
     */
    override fun loadMoreRails(landRailItemId: String, page: Int) {
        controller.loadMoreTitles(searchViewText.text.toString(), page)
    }

    /**
     * Routes a click by the id of the clicked item view to the rail that owns it, and reads the
     * item at that position from the rail's adapter.
     */
    override fun onItemClick(view: View, position: Int) {
        when (view.id) {
            // Video items open the player, with true passed for MOVIE and false for every other
            // type.
            R.id.itemVideoHorizontalGridViewHolder -> {
                requireView().findViewById<VideoRailGridLayout>(R.id.searchVideoRailGrid)?.adapter()?.get(position)
                    ?.let {
                        when (it.typeViewModel) {
                            TypeViewModel.MOVIE -> {
                                navigator.navigateVideo(
                                    it.id!!,
                                    true
                                )
                            }
                            else -> navigator.navigateVideo(
                                it.id!!,
                                false
                            )
                        }
                    }
            }
            R.id.itemVideoViewHolder -> {
                requireView().findViewById<VideoRailVerticalLayout>(R.id.searchVideoRailVertical)?.adapter()
                    ?.get(position)
                    ?.let {
                        when (it.typeViewModel) {
                            TypeViewModel.MOVIE -> {
                                navigator.navigateVideo(
                                    it.id!!,
                                    true
                                )
                            }
                            else -> navigator.navigateVideo(
                                it.id!!,
                                false
                            )
                        }
                    }
            }
            R.id.itemTitleViewHolder -> {
                val titleViewModel =
                    requireView().findViewById<TitleRailLayout>(R.id.searchTitleRail)?.adapter()?.get(position)
                // Titles open the series, program or movie screen by type. Any other type opens
                // the series screen.
                when (titleViewModel?.type) {
                    TypeViewModel.SERIE -> titleViewModel.titleId?.let {
                        navigator.navigateSeries(it)
                    }
                    TypeViewModel.PROGRAM -> titleViewModel.titleId?.let {
                        navigator.navigateProgram(
                            it
                        )
                    }
                    TypeViewModel.MOVIE -> titleViewModel.titleId?.let {
                        navigator.navigateMovie(it)
                    }
                    else -> titleViewModel!!.titleId?.let {
                        navigator.navigateSeries(it)
                    }
                }
            }
        }
    }

    /**
     * Sets the active video rail's subtitle from a plurals resource. The total is both the
     * quantity and the format argument, so 1 picks the singular form. The total is also kept for
     * the state save.
     */
    override fun setTotalVideos(total: Int) {
        if (context?.isTablet() == true) {
            requireView().findViewById<VideoRailGridLayout>(R.id.searchVideoRailGrid)
                ?.subtitle(resources.getQuantityString(R.plurals.video_rail_grid_subtitle, total, total))
        } else {
            requireView().findViewById<VideoRailVerticalLayout>(R.id.searchVideoRailVertical)
                ?.subtitle(resources.getQuantityString(R.plurals.video_rail_grid_subtitle, total, total))
        }

        savedTotalVideos = total
    }

    /**
     * Sets the title rail's subtitle from a plurals resource and keeps the total for the state
     * save.
     */
    override fun setTotalTitles(total: Int) {
        requireView().findViewById<TitleRailLayout>(R.id.searchTitleRail)
            ?.subtitle(resources.getQuantityString(R.plurals.title_rail_subtitle, total, total))
        savedTotalTitles = total
    }

    /**
     * Captures this fragment's state into the shared companion field. FragmentManager throws
     * IllegalStateException when the fragment is not attached to it, and that case is only logged.
     */
    override fun saveState(supportFragmentManager: FragmentManager) {
        try {
            searchSavedState = supportFragmentManager.saveFragmentInstanceState(this)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Reapplies the captured state. setInitialSavedState must be called before the fragment is
     * added.
     */
    override fun restoreState() {
        setInitialSavedState(searchSavedState)
    }

}
