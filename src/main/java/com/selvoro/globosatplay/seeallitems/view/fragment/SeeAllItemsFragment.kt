/*
 * Shows a grid of catalogue items either for one paginated offer or for the user's My List, with
 * the mode taken from KEY_IS_MY_LIST. In offer mode a SeeAllItemsController is built with four
 * observers that drive the spinners, the error view and updateList, and a scroll listener asks it
 * for later pages using nextPage. In My List mode a single MyListResult stream from
 * MyListController drives the same views. onViewCreated must run before onResume and the click
 * handlers, because it sets isMyList and creates the controller they use.
 */
package com.selvoro.globosatplay.seeallitems.view.fragment

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.selvoro.globosatplay.core.contracts.SeeAllTitlesNavigator
import com.selvoro.globosatplay.core.extensions.isTablet
import com.selvoro.globosatplay.core.extensions.safeLet
import com.selvoro.globosatplay.core.extensions.setScreenOrientation
import com.selvoro.globosatplay.mylist.MyListController
import com.selvoro.globosatplay.mylist.model.MyListResult
import com.selvoro.globosatplay.playground.simpleSpacingDecoratorToGrid
import com.selvoro.globosatplay.seeallentity.SeeAllItem
import com.selvoro.globosatplay.seeallentity.SeeAllItemType
import com.selvoro.globosatplay.seeallentity.SeeAllResult
import com.selvoro.globosatplay.seeallentity.SeeAllVideo
import com.selvoro.globosatplay.seeallitems.R
import com.selvoro.globosatplay.seeallitems.SeeAllItemsController
import com.selvoro.globosatplay.seeallitems.SeeAllItemsInjection
import com.selvoro.globosatplay.seeallitems.databinding.FragmentSeeAllTitlesBinding
import com.selvoro.globosatplay.seeallitems.view.SeeAllItemListAdapter
import com.selvoro.globosatplay.seeallitems.view.SeeAllItemListScrollListener
import com.selvoro.globosatplay.seeallitems.view.activity.SeeAllItemsActivity
import java.lang.ref.WeakReference

/**
 * Subclasses supply the navigator that title and video clicks are routed through.
 */
abstract class SeeAllItemsFragment : Fragment(R.layout.fragment_see_all_titles) {

    private var _binding: FragmentSeeAllTitlesBinding? = null
    /**
     * Throws from onDestroyView until the next onCreateView, because _binding is nulled there, so
     * observers and listeners must only touch it while the view exists.
     */
    private val binding get() = _binding!!
    private lateinit var controller: SeeAllItemsController
    /**
     * Holds only the most recent result's content, not the items accumulated across pages.
     */
    private lateinit var seeAllTitleList: List<SeeAllItem>
    private var isLoading: Boolean = false
    /**
     * Replaced by every result in updateList; the scroll listener reads it through a lambda at
     * scroll time, not as a captured copy.
     */
    private var nextPage: Int? = null
    /**
     * Nullable, so every check compares it with true or false explicitly rather than using it as a
     * plain condition.
     */
    private var isMyList: Boolean? = false
    /**
     * The delegate is lazy, and every access is guarded by isMyList == true, so the view model is
     * only created in My List mode; the injection factory gets a weak reference to this fragment.
     */
    private val myListController : MyListController by viewModels { SeeAllItemsInjection(WeakReference(this)).buildControllerFactory() }
    abstract val navigator : SeeAllTitlesNavigator
    private var sharedPreferences: SharedPreferences? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSeeAllTitlesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        setScreenOrientation()
        // The should-update flag is reset to false before the listener is registered, so the
        // fragment starts from a cleared flag.
        sharedPreferences = requireContext().getSharedPreferences(getString(R.string.shared_preference_key), SHARED_PREFERENCE_PRIVATE_MODE)
        sharedPreferences?.edit()?.putBoolean(getString(R.string.shared_preference_should_update_my_list), false)?.apply()
        sharedPreferences?.registerOnSharedPreferenceChangeListener(preferenceChangeListener)

        // Arguments win over the host activity's intent extras, so the fragment works both when
        // embedded with arguments and when started through an intent.
        val offerId = arguments?.getString(KEY_OFFER_ID) ?: activity?.intent?.getStringExtra(KEY_OFFER_ID)
        val offerTitle = arguments?.getString(KEY_OFFER_TITLE) ?: activity?.intent?.getStringExtra(KEY_OFFER_TITLE)
        isMyList = arguments?.getBoolean(KEY_IS_MY_LIST) ?: activity?.intent?.getBooleanExtra(KEY_IS_MY_LIST, false)
        (activity as AppCompatActivity).supportActionBar?.let { actionBar ->
            actionBar.title = offerTitle
            // Up navigation is shown only when the fragment is hosted by SeeAllItemsActivity.
            if (activity is SeeAllItemsActivity) {
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)
            } else {
                actionBar.setDisplayHomeAsUpEnabled(false)
                actionBar.setDisplayShowHomeEnabled(false)
            }
        }
        if (isMyList == true) {
            // Observed with the view lifecycle owner, so updates stop once the view is destroyed
            // and never reach a null binding.
            myListController.myListLiveData.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is MyListResult.Success -> {
                        myListIsEmpty(false)
                        updateList(result.myList)
                        setLoading(false)
                        hideErrorView()
                    }
                    is MyListResult.Loading -> {
                        setLoading(result.loading)
                    }
                    is MyListResult.MyListIsEmpty -> {
                        setLoading(false)
                        myListIsEmpty(result.myListIsEmpty)
                        hideErrorView()
                        requireView().findViewById<Toolbar>(R.id.toolbar).title = result.defaultTitle
                    }
                    is MyListResult.Error -> {
                        // An Error result with error set to false only hides the error view and
                        // leaves loading and the list as they are.
                        if (result.error) {
                            showErrorView()
                            myListIsEmpty(false)
                            setLoading(false)
                        } else {
                            hideErrorView()
                        }
                    }
                }
            }
        } else {
            // Offer mode only; controller stays uninitialised in My List mode, so any new use of
            // it must keep the isMyList guard.
            controller = SeeAllItemsController.Builder()
                .setActivity(requireActivity() as AppCompatActivity)
                .setIsTablet(isTablet())
                .setErrorObserver(errorObserver)
                .setLoadingObserver(loadingObserver)
                .setSeeAllTitleListObserver(listObserver)
                .setPaginationLoadingObserver(paginationLoadingObserver)
                .build()
        }
        binding.titleListRecyclerView.apply {
            // For example, a phone shows titles in 3 columns and a tablet in 5; updateList may
            // later switch to the video counts.
            val spanCount = if (isTablet()) { SPAN_COUNT_TABLET_TITLE } else { SPAN_COUNT_MOBILE_TITLE }
            layoutManager = GridLayoutManager(context, spanCount)
            adapter = SeeAllItemListAdapter(this@SeeAllItemsFragment)
            if (isMyList == false) {
                // Pagination is wired only in offer mode; My List arrives whole and replaces the
                // adapter contents.
                addOnScrollListener(
                    SeeAllItemListScrollListener(
                        layoutManager = (layoutManager as GridLayoutManager),
                        paginationCallback = { page ->
                            safeLet(offerId, offerTitle) { id, title ->
                                controller.getTitles(id, title, page, false)
                            }
                        },
                        nextPage = { nextPage },
                        isLoading = { isLoading }
                    )
                )
            }
            addItemDecoration(
                simpleSpacingDecoratorToGrid(
                    marginTop = R.dimen.recyclerview_decorator_margin_top,
                    marginBottom = R.dimen.recyclerview_decorator_margin_bottom,
                    marginLeft = R.dimen.recyclerview_decorator_margin_left,
                    marginRight = R.dimen.recyclerview_decorator_margin_right
                )
            )
            setHasFixedSize(true)
        }
        // Starts the first load: My List, page 1 of the offer, or the error view when the offer id
        // or title is missing.
        if (isMyList == true) {
            myListController.getMyList()
        } else if (offerId != null && offerTitle != null) {
            controller.getTitles(offerId, offerTitle, FIRST_PAGE_VALUE, true)
        } else {
            showErrorView()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isMyList == true) {
            myListController.onViewResumed()
        } else {
            controller.onViewResumed()
        }
    }

    fun onVideoClick(videoId: String?) {
        videoId?.let { navigator.goToVideo(it) }
    }

    fun onTitleClick(
        titleId: String?,
        type: SeeAllItemType?,
        titleHeadline: String?,
        titlePosition: Int?
    ) {
        // Row of the clicked title in the grid
        val row = titlePosition?.run { if (isTablet()) { (this/SPAN_COUNT_TABLET_TITLE) } else { (this/SPAN_COUNT_MOBILE_TITLE) } } ?: 0
        // The click is reported to the active controller before navigation, even when the id or
        // type is null and no navigation follows.
        if (isMyList == true) {
            myListController.titleClicked(titleId, titleHeadline, row, titlePosition)
        } else {
            controller.titleClicked(titleId, titleHeadline, row, titlePosition)
        }

        // An UNKNOWN type is reported but does not navigate.
        if (titleId != null && type != null) {
            when (type) {
                SeeAllItemType.MOVIE -> navigator.goToMovie(titleId)
                SeeAllItemType.TV_PROGRAM -> navigator.goToProgram(titleId)
                SeeAllItemType.SERIE -> navigator.goToSeries(titleId)
                SeeAllItemType.UNKNOWN -> Unit
            }
        }
    }

    private fun updateList(seeAllResult: SeeAllResult) {
        seeAllTitleList = seeAllResult.content
        nextPage = seeAllResult.nextPage
        binding.toolbar.title = seeAllResult.title
        // The first item decides the layout. A list of videos uses 1 column on phone and 3 on
        // tablet, instead of 3 and 5 for titles. An empty list keeps the current span count; the
        // layout manager stays the one that the pagination listener reads.
        if (seeAllTitleList.getOrNull(0) is SeeAllVideo) {
            val spanCount = if (isTablet()) { SPAN_COUNT_TABLET_VIDEO } else { SPAN_COUNT_MOBILE_VIDEO }
            (binding.titleListRecyclerView.layoutManager as GridLayoutManager).spanCount = spanCount
        }
        // My List results replace the adapter contents, while offer results are appended after
        // earlier pages.
        if (isMyList == true) {
            (binding.titleListRecyclerView.adapter as SeeAllItemListAdapter).replaceItems(seeAllTitleList)
        } else {
            (binding.titleListRecyclerView.adapter as SeeAllItemListAdapter).addItems(seeAllTitleList)
        }
    }

    /**
     * Given to the controller builder; it toggles the full-screen spinner, while
     * paginationLoadingObserver toggles the spinner used for later pages.
     */
    private val loadingObserver = Observer<Boolean> { loading ->
        binding.progressbar.visibility = if (loading) View.VISIBLE else View.GONE
    }

    private val paginationLoadingObserver = Observer<Boolean> { loading ->
        binding.progressbarPagination.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Maps the controller's error flag straight onto the error view's visibility.
     */
    private val errorObserver = Observer<Boolean> { error ->
        if (error) {
            showErrorView()
        } else {
            hideErrorView()
        }
    }

    private val listObserver = Observer<SeeAllResult> { result ->
        updateList(result)
    }

    private fun showErrorView() {
        binding.errorView.errorContainer.visibility = View.VISIBLE
        // The retry handler reads the offer id and title again, in the same order as
        // onViewCreated.
        binding.errorView.errorButton.setOnClickListener {
            val offerId = arguments?.getString(KEY_OFFER_ID) ?: activity?.intent?.getStringExtra(KEY_OFFER_ID)
            val offerTitle = arguments?.getString(KEY_OFFER_TITLE) ?: activity?.intent?.getStringExtra(KEY_OFFER_TITLE)
            if (isMyList == true) {
                myListController.getMyList()
            } else if (offerId != null && offerTitle != null) {
                (binding.titleListRecyclerView.adapter as SeeAllItemListAdapter).clearItems()
                // The adapter is cleared just above because updateList appends offer results, so a
                // reloaded page 1 would otherwise follow the stale items.
                controller.getTitles(offerId, offerTitle, FIRST_PAGE_VALUE, true)
            } else {
                showErrorView()
            }
            binding.errorView.errorButton.setOnClickListener(null)
        }
    }

    private fun hideErrorView() {
        binding.errorView.errorContainer.visibility = View.GONE
    }

    private fun setLoading(showLoading: Boolean) {
        binding.progressbar.visibility = if(showLoading) View.VISIBLE else View.GONE
    }

    private fun myListIsEmpty(myListIsEmpty: Boolean) {
        // An empty My List also clears the adapter, so removed items do not stay visible behind
        // the empty-state view.
        binding.myListIsEmpty.visibility = if (myListIsEmpty) {
            (binding.titleListRecyclerView.adapter as SeeAllItemListAdapter).clearItems()
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulled so the fragment does not keep the destroyed view hierarchy alive between
        // onDestroyView and the next onCreateView.
        _binding = null
    }

    private val preferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            if (context == null) return@OnSharedPreferenceChangeListener
            if (isMyList == true) {
                if (myListController.shouldUpdateMyList(
                        requireContext(),
                        sharedPreferences,
                        key
                    )
                ) {
                    myListController.getMyList(true)
                    // Uses the fragment's own preferences field; the lambda parameter of the same
                    // name shadows it inside this listener.
                    this@SeeAllItemsFragment.sharedPreferences?.edit()?.putBoolean(
                        requireContext().getString(R.string.shared_preference_should_update_my_list)
                        , false
                    )?.apply()
                }
            }
        }

    companion object {
        /**
         * Column counts by device and content: video rows are wider, so they use fewer columns
         * than titles.
         */
        const val SPAN_COUNT_MOBILE_VIDEO = 1
        const val SPAN_COUNT_MOBILE_TITLE = 3
        const val SPAN_COUNT_TABLET_VIDEO = 3
        const val SPAN_COUNT_TABLET_TITLE = 5
        /**
         * The same keys are used both for fragment arguments and for intent extras.
         */
        const val KEY_OFFER_ID = "KEY_OFFER_ID"
        const val KEY_OFFER_TITLE = "KEY_OFFER_TITLE"
        const val KEY_IS_MY_LIST = "KEY_IS_MY_LIST"

        /**
         * The first request and every error retry ask for this page.
         */
        const val FIRST_PAGE_VALUE = 1

        const val SHARED_PREFERENCE_PRIVATE_MODE = 0
    }
}
