/*
 * Hosts the explore screen: it builds an ExploreController in onViewCreated and hands it observers
 * that receive page, loading, login, error, continue-watching and channel-pagination results.
 * pageObserver stores the PageViewModel, sets up the premium highlight banner and fills the
 * content recycler. Highlight button clicks come back through onClick and either navigate or start
 * a login, which loginObserver then finishes. A shared-preference flag, a delayed ExploreWork
 * request and the saved page in the instance bundle decide whether the page is fetched again or
 * reused. The toolbar and status bar darken as the user scrolls past the highlight.
 */
package com.selvoro.globosatplay.explore.view

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.selvoro.globosatplay.analytics.dimension.flow.FlowDimensionSetter
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.chromecast.Chromecast
import com.selvoro.globosatplay.core.contracts.ExploreNavigator
import com.selvoro.globosatplay.core.extensions.isLandScape
import com.selvoro.globosatplay.core.extensions.isTablet
import com.selvoro.globosatplay.core.extensions.premiumHighlightsHeight
import com.selvoro.globosatplay.core.extensions.runOnBackground
import com.selvoro.globosatplay.core.extensions.runOnUI
import com.selvoro.globosatplay.core.extensions.setScreenOrientation
import com.selvoro.globosatplay.core.extensions.tintStatusBarColor
import com.selvoro.globosatplay.core.fragment.StatelessFragment
import com.selvoro.globosatplay.explore.ExploreController
import com.selvoro.globosatplay.explore.HighlightContentType
import com.selvoro.globosatplay.explore.R
import com.selvoro.globosatplay.explore.view.mapper.ChannelResourceViewModelMapper
import com.selvoro.globosatplay.explore.view.model.ChannelRailCellViewModel
import com.selvoro.globosatplay.explore.view.model.OfferItemViewModel
import com.selvoro.globosatplay.explore.view.model.OfferViewModel
import com.selvoro.globosatplay.explore.view.model.PageViewModel
import com.selvoro.globosatplay.explore.view.model.PremiumHighlightViewModel
import com.selvoro.globosatplay.explore.view.model.SimulcastButtonViewModel
import com.selvoro.globosatplay.explore.view.model.TitleTypeViewModel
import com.selvoro.globosatplay.explore.worker.ExploreWork
import com.selvoro.globosatplay.player.canplay.channelInPackage.ChannelInPackageValidator
import com.selvoro.globosatplay.playground.model.PageComponentTypeViewModel
import com.selvoro.playkit.premiumhighlight.PremiumHighlightContentType
import com.selvoro.playkit.premiumhighlight.PremiumHighlights
import com.selvoro.playkit.railschannel.mobile.RailsChannelMobile
import com.google.android.material.appbar.AppBarLayout
import java.util.concurrent.TimeUnit

/**
 * Abstract so subclasses can supply the navigator; it listens to clicks on the highlight buttons
 * and to scrolling of the nested scroll view.
 */
@Suppress("UNCHECKED_CAST")
abstract class ExploreFragment : StatelessFragment(), View.OnClickListener, NestedScrollView.OnScrollChangeListener {

    /**
     * Alpha of the toolbar background, 0 to 255, recomputed on each scroll event.
     */
    private var toolbarOpacity = 0

    /**
     * Built in onViewCreated, so it is null before that and every use goes through a safe call.
     */
    private var controller: ExploreController? = null

    private var sharedPreferences: SharedPreferences? = null

    /**
     * Last page delivered by pageObserver or restored from the saved bundle. Later observers and
     * clicks read it, and continueWatchingObserver changes its offers in place.
     */
    internal var pageViewModel: PageViewModel? = null
    /**
     * Set only in onClick and read by loginObserver to tell which simulcast button started the
     * login.
     */
    private lateinit var clickedButton: SimulcastButtonViewModel
    private var auth = AuthManager.instance
    private val chromecast = Chromecast.instance
    /**
     * Created on first use and shared with ExploreAdapter, so the offer label set on a highlight
     * click is seen on the same setter.
     */
    internal val flowDimensionSetter: FlowDimensionSetter by lazy { FlowDimensionSetter.make() }

    /**
     * Supplied by the concrete subclass; all movie, program, series, simulcast and EPG navigation
     * goes through it.
     */
    abstract val navigator: ExploreNavigator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_explore, container, false)
    }

    /**
     * Refreshes the continue-watching offer every time the screen comes back, but only once a page
     * is known, and attaches the cast controls to the toolbar.
     */
    override fun onResume() {
        super.onResume()
        runOnUI {
            pageViewModel?.let { controller?.getContinueWatchingOffer(it) }
        }
        chromecast.configureCastControlls(requireActivity(), view?.findViewById(R.id.fragmentExploreToolbar))
    }

    /**
     * Only pages with a premium highlight get the fading toolbar. The alpha is scrollY modulo
     * (scroll range + 1), divided by 4 and capped at 255. Example: content 2000 px tall in a 1000
     * px view gives a range of 1000; scrollY 400 gives 400 / 4 = 100, hex "64", so the colour is
     * "#64000000", black at alpha 100. scrollY never exceeds the range, so the modulo leaves it
     * unchanged.
     */
    override fun onScrollChange(nestedScrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        runOnUI {
            if (pageViewModel?.premiumHighlight != null) {
                toolbarOpacity = 255
                val view = nestedScrollView.getChildAt(0)
                val diff = view.measuredHeight - nestedScrollView.measuredHeight
                toolbarOpacity = (scrollY % (diff + 1)) / 4
                if (toolbarOpacity > 255)
                    toolbarOpacity = 255

                // A single hex digit is padded so the string stays in #AARRGGBB form. For example,
                // alpha 5 becomes "05", giving "#05000000".
                val stringColor = Integer.toHexString(toolbarOpacity)
                val color = '#'.toString() + (if (stringColor.length == 1) "0$stringColor" else stringColor) + "000000"

                this@ExploreFragment.view?.findViewById<AppBarLayout>(R.id.fragment_home_app_bar)?.setBackgroundColor(Color.parseColor(color))
                tintStatusBarColor(color)
            }
        }
    }

    /**
     * The page is saved as a Parcelable under INSTANCE_EXPLORE_PAGE so onViewCreated can reuse it
     * instead of fetching again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        pageViewModel?.let { outState.putParcelable(INSTANCE_EXPLORE_PAGE, it) }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order below matters: the views must be in place before the controller is built, and
        // the controller must exist before any fetch or preference listener can use it.
        setScreenOrientation()

        val toolbar = view.findViewById<Toolbar>(R.id.fragmentExploreToolbar)
        // The toolbar's margin is changed in place through this captured params object whenever
        // insets arrive.
        val params = toolbar.layoutParams as AppBarLayout.LayoutParams
        // Moves the toolbar below the status bar by the top system inset, then consumes the insets
        // so child views do not apply them again.
        ViewCompat.setOnApplyWindowInsetsListener(view.findViewById<ConstraintLayout>(R.id.fragmentExploreConstraintLayout)
        ) { _: View, insets: WindowInsetsCompat ->
            params.topMargin = insets.systemWindowInsetTop
            insets.consumeSystemWindowInsets()
        }

        view?.findViewById<NestedScrollView>(R.id.nestedScrollView)?.setOnScrollChangeListener(this)

        // Starts with the transparent colour; onScrollChange replaces it while scrolling.
        tintStatusBarColor(R.color.black_one_hundred_transparency)

        // Holds the should-update-explore flag that ExploreWork or other code can set to force a
        // reload.
        this.sharedPreferences = requireContext().getSharedPreferences(
            requireContext().getString(R.string.shared_preference_key),
            Context.MODE_PRIVATE)
        val appCompatActivity = activity as AppCompatActivity
        appCompatActivity.setSupportActionBar(view.findViewById(R.id.fragmentExploreToolbar))

        appCompatActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
        view?.findViewById<RecyclerView>(R.id.exploreContentRecycler)?.layoutManager = LinearLayoutManager(requireContext(),
            RecyclerView.VERTICAL,
            false)

        // Every observer is passed to the controller here. They are properties initialised at
        // construction, so they already exist at this point.
        controller = ExploreController.Builder()
            .setFragment(this)
            .setIsTablet(isTablet())
            .setLoadingObserver(loadingObserver)
            .setLoginObserver(loginObserver)
            .setPageObserver(pageObserver)
            .setErrorObserver(errorObserver)
            .setContinueWatchingObserver(continueWatchingObserver)
            .setChannelOfferPaginationObserver(channelOfferPaginationObserver)
            .build()

        // Recreated fragment: reuse the saved page unless the update flag is set. If the flag is
        // true or the saved page is missing, clear the flag and fetch the whole page again.
        if (savedInstanceState != null) {
            sharedPreferences?.registerOnSharedPreferenceChangeListener(preferenceChangeListener)

            val shouldUpdateExplore = sharedPreferences?.getBoolean(requireContext().getString(R.string.shared_preference_should_update_explore), false)
            val page = savedInstanceState.getParcelable<PageViewModel>(INSTANCE_EXPLORE_PAGE)
            // shouldUpdateExplore is nullable, so comparing with false also sends a missing value
            // to the refetch branch.
            if (page != null && shouldUpdateExplore == false) {
                // Only continue watching is refreshed for a restored page. Its observer then
                // re-renders the page through pageObserver.
                runOnBackground {
                    pageViewModel = page
                    controller?.getContinueWatchingOffer(page)
                }
            } else {
                sharedPreferences?.edit()?.putBoolean(requireContext().getString(R.string.shared_preference_should_update_explore), false)?.apply()
                controller?.getExplorePage()
            }
        } else {
            // First creation: clear any stale flag before registering the listener, then fetch the
            // page.
            sharedPreferences?.edit()?.putBoolean(requireContext().getString(R.string.shared_preference_should_update_explore), false)?.apply()
            sharedPreferences?.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
            controller?.getExplorePage()
            // Schedules one ExploreWork run after EXPLORE_UPDATE_TIME_IN_MINUTES. The KEEP policy
            // leaves an already pending request under EXPLORE_UPDATE_TAG in place, so recreating
            // the screen does not restart the delay.
            val workRequest = OneTimeWorkRequest.Builder(ExploreWork::class.java).setInitialDelay(EXPLORE_UPDATE_TIME_IN_MINUTES, TimeUnit.MINUTES).build()
            WorkManager.getInstance(requireContext()).enqueueUniqueWork(EXPLORE_UPDATE_TAG, ExistingWorkPolicy.KEEP, workRequest)
        }
    }

    /**
     * Copies the new continue-watching offer into every CONTINUEWATCHING entry of the current
     * page. It keeps the localised title rather than the incoming one, then re-renders the whole
     * page and hides the progress bar. Other offers and non-OfferViewModel items are left
     * untouched.
     */
    private val continueWatchingObserver: Observer<OfferItemViewModel> = Observer {
        pageViewModel?.offers?.forEach { item ->
            if (item is OfferViewModel && it is OfferViewModel) {
                when (item.componentType) {
                    PageComponentTypeViewModel.CONTINUEWATCHING -> {
                        item.contentType = it.contentType
                        item.hasSeeAll = it.hasSeeAll
                        item.id = it.id
                        item.rail = it.rail
                        item.title = getString(R.string.continue_watching)
                        item.componentType = it.componentType
                    }
                    else -> {
                    }
                }
            }
        }
        pageObserver.onChanged(this.pageViewModel)
        loadingObserver.onChanged(false)
    }

    /**
     * Runs after a login result. When login succeeded, the highlight is rebuilt so its button
     * shows the logged-in state, and the action the user started is resumed. TITLE always
     * navigates. SIMULCAST navigates only when button one started the login, and this relies on
     * clickedButton already being set by onClick.
     */
    private val loginObserver: Observer<Boolean> = Observer {
        runOnUI {
            if (it) {
                pageViewModel?.let { pageViewModel ->
                    pageViewModel.premiumHighlight?.let { highlight ->
                        when (highlight.contentType) {
                            HighlightContentType.TITLE -> {
                                setupPremiumHighlightTitle()
                                navigatePremiumHighlight(highlight)
                            }
                            HighlightContentType.SIMULCAST -> {
                                setupPremiumHighlightSimulcastView()
                                when (clickedButton) {
                                    SimulcastButtonViewModel.ONE -> {
                                        navigatePremiumHighlight(highlight)
                                    }
                                    else -> {
                                    } //nothing to do
                                }
                            }
                            else -> {
                                //nothing to do
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Toggles the progress bar. Hiding it also shows the toolbar. Nothing happens if the progress
     * bar is not in the current view.
     */
    private val loadingObserver: Observer<Boolean> = Observer { showLoading ->
        runOnUI {
            view?.findViewById<ProgressBar>(R.id.progressbar)?.also {
                if (showLoading) {
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                    view?.findViewById<Toolbar>(R.id.fragmentExploreToolbar)?.visibility = View.VISIBLE
                }

            }
        }
    }

    /**
     * On error, inflates the error stub. After the first inflate the stub is replaced and
     * findViewById returns null, so later errors reuse the container found through the activity.
     */
    private val errorObserver: Observer<Boolean> = Observer {
        runOnUI {
            if (it) {
                var errorContainer = view?.findViewById<ViewStub>(R.id.errorStub)?.inflate()
                if (errorContainer == null) {
                    errorContainer = activity?.findViewById<LinearLayout>(R.id.errorContainer)
                }
                val errorButton = errorContainer?.findViewById<Button>(R.id.errorButton)

                errorContainer?.visibility = View.VISIBLE
                // The retry button fetches the page again and then removes its own listener, so
                // each error display allows one retry.
                errorButton?.setOnClickListener {
                    controller?.getExplorePage()
                    errorButton.setOnClickListener(null)
                }
            } else {
                activity?.findViewById<LinearLayout>(com.selvoro.globosatplay.channel.R.id.errorContainer)?.visibility = View.GONE
            }
        }
    }

    /**
     * Converts only ChannelRailCellViewModel cells to the channel rail type and drops other cell
     * kinds. This mapping runs before runOnUI.
     */
    private val channelOfferPaginationObserver: Observer<OfferViewModel> = Observer { offerViewModel ->
        val newRails = offerViewModel.rail.filterIsInstance<ChannelRailCellViewModel>().map {
            ChannelResourceViewModelMapper.convertToRailChannelMobileVO(it)
        }
        runOnUI {
            view?.findViewById<RailsChannelMobile>(R.id.channel_rail)?.apply {
                // A null nextPage marks the last page. The new items are appended to the rail's
                // current list, and paging stops once the submit callback runs.
                nextPage(offerViewModel.nextPage)
                hasNextPage(offerViewModel.nextPage != null)
                submit(this.currentList() + newRails) {
                    this.stopPaging()
                }
            }
        }
    }

    /**
     * Main render path: it stores the page, configures the highlight for its content type and sets
     * the highlight height for this device. It then builds a new ExploreAdapter, with a new
     * validator and screen sender on every emission, and reveals the scroll view. When offers are
     * null the adapter gets an empty list.
     */
    private val pageObserver = Observer<PageViewModel> { pageViewModel ->
        runOnUI {
            this.pageViewModel = pageViewModel
            pageViewModel.premiumHighlight?.also {
                val premiumHighlightsHeight = requireContext().premiumHighlightsHeight()
                when (it.contentType) {
                    HighlightContentType.TITLE -> setupPremiumHighlightTitle()
                    HighlightContentType.SIMULCAST -> setupPremiumHighlightSimulcastView()
                    HighlightContentType.PROMOTIONAL -> setupPremiumHighlightPromotional()
                    else -> {}
                }
                view?.findViewById<PremiumHighlights>(R.id.premiumHighlight)?.let {
                    val layoutParams = view?.findViewById<PremiumHighlights>(R.id.premiumHighlight)?.layoutParams
                    // The highlight fills the width, and its height comes from the context's
                    // premiumHighlightsHeight.
                    layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams?.height = premiumHighlightsHeight
                    it.layoutParams = layoutParams

                }
            }

            val channelInPackageValidator = ChannelInPackageValidator.Builder()
                .setGloboAuth(this.auth)
                .build()
            val screenSender = ScreenSender.Builder()
                .setActivity(requireActivity())
                .build()
            view?.findViewById<RecyclerView>(R.id.exploreContentRecycler)?.adapter =
                ExploreAdapter(
                    context = requireContext(),
                    exploreController = controller,
                    offerViewList = pageViewModel.offers ?: emptyList(),
                    navigator = this.navigator,
                    auth = this.auth,
                    screenSender = screenSender,
                    flowDimensionSetter = flowDimensionSetter,
                    channelInPackageValidator = channelInPackageValidator
                )

            view?.findViewById<NestedScrollView>(R.id.nestedScrollView)?.visibility = View.VISIBLE
        }
    }

    /**
     * Handles the three highlight buttons. Each one checks the highlight's content type first, so
     * a click that does not match the current type does nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.premium_highlight_button_one -> {
                // Button one on a simulcast highlight goes straight to the channel when the user
                // is logged in. Otherwise it starts a login, and loginObserver completes the
                // navigation afterwards.
                clickedButton = SimulcastButtonViewModel.ONE
                pageViewModel?.let {
                    (it.premiumHighlight)?.also { highlight ->
                        if (highlight.contentType == HighlightContentType.SIMULCAST) {
                            if (auth.isLogged) {
                                navigatePremiumHighlight(highlight)
                            } else {
                                controller?.login()
                            }
                        }
                    }
                }
            }
            R.id.premium_highlight_button_two ->  {
                clickedButton = SimulcastButtonViewModel.TWO
                pageViewModel?.let {
                    (it.premiumHighlight)?.also { highlight ->
                        if (highlight.contentType == HighlightContentType.SIMULCAST) {
                            navigateEPG()
                        }
                    }
                }
            }
            R.id.premium_highlight_button_three -> {
                // Button three on a title highlight records the offer label and opens the page for
                // the title's type. A null id is passed on as an empty string, and other title
                // types are ignored.
                clickedButton = SimulcastButtonViewModel.THREE
                pageViewModel?.let { pageViewModel ->
                    pageViewModel.premiumHighlight?.also { highlight ->
                        if (highlight.contentType == HighlightContentType.TITLE) {
                            flowDimensionSetter.setOffer("destaque_premium")
                            when (highlight.titleTypeViewModel) {
                                TitleTypeViewModel.MOVIE -> navigator.navigateMovie(highlight.id ?: "")
                                TitleTypeViewModel.TV_PROGRAM -> navigator.navigateProgram(highlight.id ?: "")
                                TitleTypeViewModel.SERIE -> navigator.navigateSeries(highlight.id ?: "")
                                else -> {}
                            }
                        }
                    }
                }

            }
        }
    }

    private fun navigateEPG() {
        runOnUI {
            navigator.navigateEpg()
        }
    }

    /**
     * Shared by onClick and loginObserver. For TITLE, a null id becomes an empty string. For
     * SIMULCAST, nothing happens unless an id is present.
     */
    internal fun navigatePremiumHighlight(premiumHighlightViewModel: PremiumHighlightViewModel) {
        when (premiumHighlightViewModel.contentType) {
            HighlightContentType.TITLE -> {
                flowDimensionSetter.setOffer("destaque_premium")
                when (premiumHighlightViewModel.titleTypeViewModel) {
                    TitleTypeViewModel.MOVIE -> navigator.navigateMovie(premiumHighlightViewModel.id ?: "")
                    TitleTypeViewModel.TV_PROGRAM -> navigator.navigateProgram(premiumHighlightViewModel.id ?: "")
                    TitleTypeViewModel.SERIE -> navigator.navigateSeries(premiumHighlightViewModel.id ?: "")
                    else -> {}
                }
            }
            HighlightContentType.SIMULCAST -> premiumHighlightViewModel.id?.also { navigator.navigateSimulcastChannel(it) }
            else -> {
                //nothing to do
            }
        }
    }

    /**
     * Configures the banner for a simulcast highlight. Button one depends on auth.isLogged at the
     * time of the call, which is why loginObserver calls this again after a login. build() runs
     * last, once the background for the device and orientation has been chosen. If the view is
     * missing, each safe-call chain stops without effect.
     */
    internal fun setupPremiumHighlightSimulcastView() {
        pageViewModel?.let { pageViewModel ->
            pageViewModel.premiumHighlight?.also { highlight ->
                view?.findViewById<PremiumHighlights>(R.id.premiumHighlight)
                    ?.headlineImage(highlight.logo)
                    ?.trimImage(true)
                    ?.callText(highlight.callText)
                    ?.contentType(PremiumHighlightContentType.SIMULCAST)
                    ?.click(this)
                    ?.nowTextColor(R.color.explore_highlight_now_text_color)
                    ?.buttonTwoTextColor(R.color.warm_grey_two)
                    ?.buttonTwoBackgroundResource(R.drawable.ripple_outline_warm_grey)
                    ?.buttonTwoText(requireContext().getString(R.string.epg))

                if (auth.isLogged) {
                    view?.findViewById<PremiumHighlights>(R.id.premiumHighlight)
                        ?.buttonOneText(requireContext().getString(R.string.watch))
                        ?.buttonOneTextColor(R.color.explore_premium_highlight_button_text_color_logged)
                        ?.buttonOneBackgroundResource(R.drawable.premium_highlight_white_ripple)
                        ?.buttonOneLeftDrawable(R.drawable.vector_play)
                } else {
                    view?.findViewById<PremiumHighlights>(R.id.premiumHighlight)
                        ?.buttonOneText(requireContext().getString(R.string.sign_in))
                        ?.buttonOneTextColor(R.color.explore_premium_highlight_button_text_color_unlogged)
                        ?.buttonOneBackgroundResource(R.drawable.ripple_watch_button_anonymous_user)
                }
                // Picks the background that matches the device: tablet landscape, tablet portrait
                // or phone.
                if (isTablet()) {
                    if (isLandScape()) {
                        view?.findViewById<PremiumHighlights>(R.id.premiumHighlight)
                            ?.background(highlight.tabletLandscapeBackground)
                            ?.build()
                    } else {
                        view?.findViewById<PremiumHighlights>(R.id.premiumHighlight)
                            ?.background(highlight.tabletPortraitBackground)
                            ?.build()
                    }
                } else {
                    view?.findViewById<PremiumHighlights>(R.id.premiumHighlight)
                        ?.background(highlight.mobileBackground)
                        ?.build()
                }
            }
        }
    }

    /**
     * Configures the banner for a title highlight, with only button three ("see more") styled.
     * Clicks on it reach onClick through click(this).
     */
    internal fun setupPremiumHighlightTitle() {
        pageViewModel?.let { pageViewModel ->
            pageViewModel.premiumHighlight?.also { highlight ->
                view?.findViewById<PremiumHighlights>(R.id.premiumHighlight)
                    ?.headlineText(highlight.headlineText)
                    ?.callText(highlight.callText)
                    ?.contentType(PremiumHighlightContentType.TITLE)
                    ?.click(this)
                    ?.buttonThreeText(requireContext().getString(R.string.see_more))
                    ?.buttonThreeTextColor(R.color.explore_premium_highlight_button_text_color_logged)
                    ?.buttonThreeBackgroundResource(R.drawable.premium_highlight_white_ripple)
                    ?.buttonThreeLeftDrawable(0)

                if (isTablet()) {
                    if (isLandScape()) {
                        view?.findViewById<PremiumHighlights>(R.id.premiumHighlight)
                            ?.background(highlight.tabletLandscapeBackground)
                            ?.build()
                    } else {
                        view?.findViewById<PremiumHighlights>(R.id.premiumHighlight)
                            ?.background(highlight.tabletPortraitBackground)
                            ?.build()
                    }
                } else {
                    view?.findViewById<PremiumHighlights>(R.id.premiumHighlight)
                        ?.background(highlight.mobileBackground)
                        ?.build()
                }
            }
        }
    }

    /**
     * Configures the banner for a promotional highlight with the TITLE presentation. No click
     * listener is set, so onClick never receives events from this banner.
     */
    internal fun setupPremiumHighlightPromotional() {
        pageViewModel?.let { pageViewModel ->
            pageViewModel.premiumHighlight?.also { highlight ->
                view?.findViewById<PremiumHighlights>(R.id.premiumHighlight)
                    ?.headlineText(highlight.headlineText)
                    ?.callText(highlight.callText)
                    ?.contentType(PremiumHighlightContentType.TITLE)

                if (isTablet()) {
                    if (isLandScape()) {
                        view?.findViewById<PremiumHighlights>(R.id.premiumHighlight)
                            ?.background(highlight.tabletLandscapeBackground)
                            ?.build()
                    } else {
                        view?.findViewById<PremiumHighlights>(R.id.premiumHighlight)
                            ?.background(highlight.tabletLandscapeBackground)
                            ?.build()
                    }
                } else {
                    view?.findViewById<PremiumHighlights>(R.id.premiumHighlight)
                        ?.background(highlight.mobileBackground)
                        ?.build()
                }
            }
        }
    }

    companion object {
        /**
         * Bundle key for the saved PageViewModel.
         */
        const val INSTANCE_EXPLORE_PAGE = "INSTANCE_EXPLORE_PAGE"
        /**
         * Unique work name that keeps a single pending ExploreWork request.
         */
        const val EXPLORE_UPDATE_TAG = "EXPLORE_UPDATER"
        const val INITIAL_CHANNEL_LIST_POSITION = 0
        /**
         * Delay in minutes before the scheduled ExploreWork runs.
         */
        const val EXPLORE_UPDATE_TIME_IN_MINUTES = 10L
        /**
         * Held in the companion, so it is one slot shared by all instances, and each saveState
         * overwrites it.
         */
        private var exploreSavedState: Fragment.SavedState? = null
    }

    /**
     * Reacts to preference changes only while the fragment is attached and the controller exists.
     * The controller decides whether the changed key warrants a reload. The flag is cleared after
     * reloading, and that write fires this listener again for the controller to evaluate.
     */
    private val preferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        if (context != null) {
            if (controller != null) {
                if (context?.let { controller?.shouldUpdateExplore(it, sharedPreferences, key) } == true) {
                    controller?.getExplorePage()
                    this.sharedPreferences?.edit()?.putBoolean(requireContext().getString(R.string.shared_preference_should_update_explore), false)?.apply()
                }
            }
        }
    }

    /**
     * Keeps the fragment state in the companion slot. saveFragmentInstanceState throws
     * IllegalStateException when the fragment is not in that manager, and the exception is printed
     * rather than rethrown.
     */
    override fun saveState(supportFragmentManager: FragmentManager) {
        try {
            exploreSavedState = supportFragmentManager.saveFragmentInstanceState(this)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Applies the last saved state. setInitialSavedState only takes effect before the fragment is
     * added.
     */
    override fun restoreState() {
        setInitialSavedState(exploreSavedState)
    }
}
