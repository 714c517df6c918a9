/*
 * Shows one channel's home page: a premium highlight banner on top of a vertical list of offers.
 * onViewCreated sets up the toolbar and scroll listener, builds a ChannelHomeController with four
 * observers, and asks it to load the channel slug taken from the fragment arguments. The page
 * observer stores the PageViewModel, which the click handler, the login observer and the scroll
 * listener all read, and styles the highlight by its content type. Highlight buttons record which
 * one was pressed in clickedButton, then navigate or start a login; the login observer later
 * completes a SIMULCAST navigation only if the remembered button was button one. Scrolling fades
 * the app bar and status bar from transparent towards opaque black.
 */
package com.selvoro.globosatplay.channelhome.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globosatplay.analytics.dimension.flow.FlowDimensionSetter
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.channelhome.ChannelHomeController
import com.selvoro.globosatplay.channelhome.ChannelHomeInjection
import com.selvoro.globosatplay.channelhome.R
import com.selvoro.globosatplay.channelhome.view.model.PageViewModel
import com.selvoro.globosatplay.channelhome.view.model.PremiumHighlightViewModel
import com.selvoro.globosatplay.channelhome.view.model.SimulcastButtonViewModel
import com.selvoro.globosatplay.channelhome.view.model.TitleTypeViewModel
import com.selvoro.globosatplay.chromecast.Chromecast
import com.selvoro.globosatplay.core.contracts.ChannelHomeNavigator
import com.selvoro.globosatplay.core.extensions.isLandScape
import com.selvoro.globosatplay.core.extensions.isTablet
import com.selvoro.globosatplay.core.extensions.premiumHighlightsHeight
import com.selvoro.globosatplay.core.extensions.runOnUI
import com.selvoro.globosatplay.core.extensions.setScreenOrientation
import com.selvoro.globosatplay.core.extensions.tintStatusBarColor
import com.selvoro.globosatplay.core.fragment.StatelessFragment
import com.selvoro.globosatplay.player.canplay.channelInPackage.ChannelInPackageValidator
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.playkit.premiumhighlight.PremiumHighlightContentType
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.synthetic.main.activity_channel_home.view.*
import java.util.Locale

/**
 * Subclasses only have to supply the navigator; every screen change this fragment makes goes
 * through it.
 */
abstract class ChannelHomeFragment : StatelessFragment(),
    View.OnClickListener,
    NestedScrollView.OnScrollChangeListener {

    companion object {
        /**
         * Argument key holding the channel slug; it is read both when the view is created and when
         * the error view's retry button is pressed.
         */
        const val KEY_CHANNEL = "KEY_CHANNEL"
        /**
         * Highest alpha value for an ARGB colour channel, used to clamp the scroll-driven toolbar
         * opacity.
         */
        const val MAX_TOOLBAR_OPACITY = 255
    }

    /**
     * Defines which button of the Premium Highlight was clicked.
     */
    private lateinit var clickedButton: SimulcastButtonViewModel

    /**
     * Stays null until the first page arrives, so clicks, scrolls and login events before that
     * point do nothing.
     */
    private var pageViewModel: PageViewModel? = null
    private lateinit var injection: ChannelHomeInjection
    private lateinit var controller: ChannelHomeController
    /**
     * Subclasses provide it; the adapter also receives it, so offer taps navigate through the same
     * object.
     */
    abstract val navigator: ChannelHomeNavigator

    private var auth = AuthManager.instance
    /**
     * Created on first use; the same instance goes to the adapter and receives the
     * "destaque_premium" offer when a title highlight is opened here.
     */
    internal val flowDimensionSetter by lazy {
        FlowDimensionSetter.Factory.make()
    }
    /**
     * Current alpha of the app bar background, from 0 to MAX_TOOLBAR_OPACITY; it is recalculated
     * from scratch on every scroll event.
     */
    private var toolbarOpacity: Int = 0

    /**
     * Cast controls are attached to the toolbar again on each resume, so they are present whenever
     * the screen becomes visible.
     */
    override fun onResume() {
        super.onResume()
        runOnUI {
            Chromecast.instance.configureCastControlls(
                requireActivity(), requireView().channelHomeToolbar)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_channel_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setScreenOrientation is called before any layout work.
        setScreenOrientation()

        val toolbar = requireView().channelHomeToolbar
        val params: AppBarLayout.LayoutParams = toolbar.layoutParams as AppBarLayout.LayoutParams
        // The toolbar's top margin is set to the status bar inset so the toolbar sits below the
        // status bar. The insets are consumed so child views do not apply them a second time.
        ViewCompat.setOnApplyWindowInsetsListener(requireView().channelHomeConstraintLayout) { _, insets ->
            params.topMargin = insets.systemWindowInsetTop
            insets.consumeSystemWindowInsets()
        }

        // This fragment is the scroll listener, which drives onScrollChange and the toolbar fade.
        requireView().channelHomeNestedScrollView.setOnScrollChangeListener(this)

        // Starting tint of the status bar; onScrollChange replaces it with a computed colour once
        // the page has a highlight.
        this.tintStatusBarColor(R.color.black_one_hundred_transparency)

        (activity as AppCompatActivity)
            .setSupportActionBar(requireView().channelHomeToolbar)

        (activity as AppCompatActivity)
            .supportActionBar?.setDisplayShowTitleEnabled(false)

        // The observers passed below are property initializers, so they already exist when the
        // controller is built here.
        injection = ChannelHomeInjection(this)

        // The controller reports page data, loading state, errors and login results back through
        // these four observers.
        controller = injection
            .setPageObserver(pageObserver)
            .setLoadingObserver(loadingObserver)
            .setErrorObserver(errorObserver)
            .setLoginObserver(loginObserver)
            .setIsTablet(isTablet())
            .build()

        // With no channel argument the title stays null and nothing is loaded.
        val channel = arguments?.getString(KEY_CHANNEL)

        (activity as AppCompatActivity).supportActionBar?.apply {
            // The toolbar title is the slug upper-cased with the device locale, for example "news"
            // becomes "NEWS".
            title = channel?.uppercase(Locale.getDefault())
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        channel?.let {
            showChannelHome(channel = channel)
        }
    }

    /**
     * Handles each loaded page: it stores the page for other handlers, styles and sizes the
     * highlight, then replaces the offer adapter and reveals the scroll view.
     */
    private val pageObserver = Observer<PageViewModel> {
        runOnUI {
            pageViewModel = it

            // Without a premium highlight the banner is neither styled nor resized, but the offers
            // are still shown.
            it.premiumHighlight?.let { model ->
                val context = requireContext()

                // Get the final size desired for the PremiumHighlight.
                val premiumHighlightsHeight = context.premiumHighlightsHeight()

                // Configure the PremiumHighlight based on the Content Type received.
                when (model.contentType) {
                    // Each setup method reads pageViewModel, which was assigned just above, rather
                    // than the model passed in.
                    HighlightContentType.TITLE -> setupPremiumHighlightTitle()
                    HighlightContentType.SIMULCAST -> setupPremiumHighlightSimulcastView()
                    HighlightContentType.PROMOTIONAL -> setupPremiumHighlightPromotional()
                    else -> { /* do nothing */ }
                }

                // Width fills the parent and height comes from premiumHighlightsHeight, so the
                // banner size depends on the device, not on the content.
                requireView().channelHomePremiumHighlight.apply {
                    layoutParams = layoutParams.apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = premiumHighlightsHeight
                    }
                }
            }
            // A new validator and screen sender are built for every page update and handed to the
            // new adapter.
            val channelInPackageValidator = ChannelInPackageValidator.Builder()
                .setGloboAuth(auth)
                .build()

            val screenSender = ScreenSender.Builder()
                .setActivity(requireActivity())
                .build()

            // A missing offers list becomes an empty list, so the recycler is cleared instead of
            // keeping old rows.
            requireView().channelHomeOfferRecycler.adapter =
                ChannelHomeAdapter(requireActivity(), it.offers ?: emptyList(), navigator, flowDimensionSetter, auth, screenSender, channelInPackageValidator)
            requireView().channelHomeNestedScrollView.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the progress bar while the controller reports loading and removes it from layout
     * otherwise.
     */
    private val loadingObserver = Observer<Boolean> {
        runOnUI {
            requireView().progressbar.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    /**
     * Maps the controller's error flag onto the error view's visibility.
     */
    private val errorObserver = Observer<Boolean> {
        runOnUI {
            if (it) {
                showErrorView()
            } else {
                hideErrorView()
            }
        }
    }

    /**
     * After a successful login, rebuilds the highlight so its buttons reflect the logged-in state,
     * then resumes the navigation the user started.
     */
    private val loginObserver = Observer<Boolean> {
        runOnUI {
            // Ignores logouts, where the value is false, and login events that arrive before any
            // page has loaded.
            if (it.not() || pageViewModel == null) return@runOnUI
            pageViewModel?.premiumHighlight?.let { model ->
                when (model.contentType) {
                    HighlightContentType.SIMULCAST -> {
                        // Rebuilding the banner switches button one from the sign-in style to the
                        // watch style, because the setup method checks auth.isLogged.
                        setupPremiumHighlightSimulcastView()
                        // Only a login started from button one goes on to open the simulcast;
                        // other buttons just refresh the banner.
                        when (clickedButton) {
                            SimulcastButtonViewModel.ONE -> { navigatePremiumHighlight(model) }
                            else -> { /*do nothing*/ }
                        }
                    }
                    HighlightContentType.TITLE -> {
                        setupPremiumHighlightTitle()
                        // For title highlights the login result always leads to navigation,
                        // whichever button was pressed.
                        navigatePremiumHighlight(model)
                    }
                    else -> { /*do nothing*/ }
                }
            }
        }
    }

    /**
     * Sets the layout manager before the request, so the adapter set later in pageObserver always
     * has one.
     */
    private fun showChannelHome(channel: String) {
        runOnUI {
            requireView().channelHomeOfferRecycler.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            controller.getChannelHome(channelSlug = channel)
        }
    }

    /**
     * The first call inflates the ViewStub, which then leaves the hierarchy. Later calls find the
     * stub missing and fall back to looking up R.id.errorContainer in the activity.
     */
    private fun showErrorView() {
        val errorContainer = requireView()
            .findViewById<ViewStub>(R.id.errorStub)
            ?.inflate() ?: activity?.findViewById<LinearLayout>(R.id.errorContainer)

        errorContainer?.let { errorView ->
            errorView.visibility = View.VISIBLE
            // The retry listener removes itself after one tap, so each showErrorView call allows a
            // single retry.
            errorView.findViewById<Button>(R.id.errorButton)?.apply {
                setOnClickListener {
                    // The retry reads the channel from the fragment arguments, as onViewCreated
                    // does.
                    arguments?.getString(KEY_CHANNEL)?.let {
                        // Retries with the same slug; if the argument is missing, the error view
                        // is shown again instead.
                        controller.getChannelHome(channelSlug = it)
                    } ?: showErrorView()
                    setOnClickListener(null)
                }
            }
        }
    }

    /**
     * Looks up the container through the activity, matching the fallback lookup in showErrorView.
     */
    private fun hideErrorView() {
        activity?.findViewById<LinearLayout>(R.id.errorContainer)?.visibility = View.GONE
    }

    /**
     * Opens the highlight's target. Title highlights record the analytics offer and go to a movie,
     * program or series page, with an empty id when none is set. Simulcast highlights open the
     * live channel only when an id exists.
     */
    private fun navigatePremiumHighlight(
        premiumHighlightViewModel: PremiumHighlightViewModel
    ) {
        when (premiumHighlightViewModel.contentType) {
            HighlightContentType.TITLE -> {
                flowDimensionSetter.setOffer("destaque_premium")
                premiumHighlightViewModel.titleTypeViewModel?.let { it ->
                    when (it) {
                        TitleTypeViewModel.MOVIE -> {
                            navigator.showMovie(
                                movieId = premiumHighlightViewModel.id ?: ""
                            )
                        }
                        TitleTypeViewModel.TV_PROGRAM -> {
                            navigator.showProgram(
                                programId = premiumHighlightViewModel.id ?: ""
                            )
                        }
                        TitleTypeViewModel.SERIE -> {
                            navigator.showSerie(
                                serieId = premiumHighlightViewModel.id ?: ""
                            )
                        }
                        else -> {}
                    }
                }
            }
            HighlightContentType.SIMULCAST -> {
                premiumHighlightViewModel.id?.let { showSimulcastChannel(mediaId = it) }
            }
            else -> { /* do nothing */ }
        }
    }

    /**
     * Public entry point that passes the media id straight to the navigator.
     */
    fun showSimulcastChannel(mediaId: String) {
        navigator.navigateSimulcastChannel(mediaId = mediaId)
    }

    /**
     * Each button first records itself in clickedButton, so loginObserver can tell which action a
     * later login should complete.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.premium_highlight_button_one -> {
                clickedButton = SimulcastButtonViewModel.ONE
                pageViewModel
                    ?.premiumHighlight
                    ?.let {
                        if (it.contentType == HighlightContentType.SIMULCAST) {
                            // A logged-out user is sent to login instead; loginObserver completes
                            // the navigation if button one is still the recorded button.
                            if (auth.isLogged) {
                                navigatePremiumHighlight(it)
                            } else {
                                controller.login()
                            }
                        }
                    }
            }

            R.id.premium_highlight_button_two -> {
                clickedButton = SimulcastButtonViewModel.TWO
                pageViewModel
                    ?.premiumHighlight
                    ?.let {
                        // Button two opens the programme guide only for simulcast highlights and
                        // does not require login.
                        if (it.contentType == HighlightContentType.SIMULCAST) {
                            navigateEPG()
                        }
                    }
            }

            R.id.premium_highlight_button_three -> {
                clickedButton = SimulcastButtonViewModel.THREE
                pageViewModel
                    ?.premiumHighlight
                    ?.let {
                        // Button three mirrors the TITLE branch of navigatePremiumHighlight but
                        // needs no login.
                        if (it.contentType == HighlightContentType.TITLE) {
                            flowDimensionSetter.setOffer("destaque_premium")
                            it.titleTypeViewModel?.let { titleType ->
                                when (titleType) {
                                    TitleTypeViewModel.TV_PROGRAM -> {
                                        navigator.showProgram(
                                            programId = it.id ?: ""
                                        )
                                    }
                                    TitleTypeViewModel.SERIE -> {
                                        navigator.showSerie(
                                            serieId = it.id ?: ""
                                        )
                                    }
                                    TitleTypeViewModel.MOVIE -> {
                                        navigator.showMovie(
                                            movieId = it.id ?: ""
                                        )
                                    }
                                    else -> {}
                                }
                            }
                        }
                    }
            }
        }
    }

    /**
     * Fades the app bar and status bar to black as the page scrolls; this happens only when a
     * premium highlight exists.
     */
    override fun onScrollChange(
        nestedScrollView: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        runOnUI {
            pageViewModel
                ?.premiumHighlight
                ?.let {
                    toolbarOpacity = MAX_TOOLBAR_OPACITY
                    // The scroll view's single child is the content whose height is compared with
                    // the viewport.
                    val view = nestedScrollView.getChildAt(0)
                    // Scrollable range of the content inside the scroll view
                    val scrollRange = view.measuredHeight - nestedScrollView.measuredHeight
                    // % and / share precedence and apply left to right. With a 2000 px range and
                    // scrollY 600, 600 % 2001 is 600, and 600 / 4 gives alpha 150. Any scrollY of
                    // 1020 or more gives at least 255 and is clamped below.
                    toolbarOpacity = scrollY % (scrollRange + 1) / 4
                    if (toolbarOpacity > MAX_TOOLBAR_OPACITY) {
                        toolbarOpacity = MAX_TOOLBAR_OPACITY
                    }

                    var hexValue = Integer.toHexString(toolbarOpacity)
                    // Pads single-digit values, for example 5 to "05", so the colour string always
                    // has two alpha digits.
                    hexValue = if (hexValue.length == 1) "0$hexValue" else hexValue

                    // The colour string puts alpha first, then black RGB, for example 150 gives
                    // "#96000000".
                    val hexColor = "#${hexValue}000000"
                    requireView().channelHomeAppBar?.setBackgroundColor(Color.parseColor(hexColor))
                    // The status bar gets the same colour, so it fades in step with the app bar.
                    this.tintStatusBarColor(hexColor)
                }
        }
    }

    /**
     * Posts the guide navigation to the UI thread through runOnUI.
     */
    private fun navigateEPG() {
        runOnUI {
            navigator.navigateEpg()
        }
    }

    /**
     * Styles the banner as a title with a single "see more" button, button three, whose clicks
     * come to onClick.
     */
    private fun setupPremiumHighlightTitle() {
        pageViewModel?.premiumHighlight?.let {
            requireView().channelHomePremiumHighlight
                .headlineText(it.headlineText)
                .callText(it.callText)
                .contentType(PremiumHighlightContentType.TITLE)
                .click(this)
                .buttonThreeText(getString(R.string.see_more))
                .buttonThreeTextColor(R.color.charcoal_grey)
                .buttonThreeBackgroundResource(R.drawable.premium_highlight_white_ripple)
                .buttonThreeLeftDrawable(0)

            // The background image depends on device class and orientation; build() is called only
            // after the background is set.
            if (isTablet()) {
                if (isLandScape()) {
                    requireView().channelHomePremiumHighlight
                        .background(it.tabletLandscapeBackground)
                        .build()
                } else {
                    requireView().channelHomePremiumHighlight
                        .background(it.tabletPortraitBackground)
                        .build()
                }
            } else {
                requireView().channelHomePremiumHighlight
                    .background(it.mobileBackground)
                    .build()
            }
        }
    }

    /**
     * Styles the banner for a live channel: the logo as the headline, button two for the guide,
     * and button one whose label and look depend on whether the user is logged in.
     */
    private fun setupPremiumHighlightSimulcastView() {
        pageViewModel?.premiumHighlight?.let {
            requireView().channelHomePremiumHighlight
                .headlineImage(it.logo)
                .trimImage(true)
                .callText(it.callText)
                .contentType(PremiumHighlightContentType.SIMULCAST)
                .click(this)
                .nowTextColor(R.color.channel_home_highlight_now_text_color)
                .buttonTwoTextColor(R.color.warm_grey_two)
                .buttonTwoBackgroundResource(R.drawable.ripple_outline_warm_grey)
                .buttonTwoText(getString(R.string.epg))

                // This check runs each time the banner is built, which is why loginObserver
                // rebuilds it after a login.
                if (auth.isLogged) {
                    requireView().channelHomePremiumHighlight
                        .buttonOneText(getString(R.string.watch))
                        .buttonOneTextColor(R.color.charcoal_grey)
                        .buttonOneBackgroundResource(R.drawable.premium_highlight_white_ripple)
                        .buttonOneLeftDrawable(R.drawable.vector_play)
                } else {
                    requireView().channelHomePremiumHighlight
                        .buttonOneText(getString(R.string.sign_in))
                        .buttonOneTextColor(R.color.black_one)
                        .buttonOneBackgroundResource(R.drawable.ripple_watch_button_anonymous_user)
                }

            if (isTablet()) {
                if (isLandScape()) {
                    requireView().channelHomePremiumHighlight
                        .background(it.tabletLandscapeBackground)
                        .build()
                } else {
                    requireView().channelHomePremiumHighlight
                        .background(it.tabletPortraitBackground)
                        .build()
                }
            } else {
                requireView().channelHomePremiumHighlight
                    .background(it.mobileBackground)
                    .build()
            }
        }
    }

    /**
     * Uses the TITLE content type, but sets no click handler and no button styling here.
     */
    private fun setupPremiumHighlightPromotional() {
        pageViewModel?.premiumHighlight?.let {
            requireView().channelHomePremiumHighlight
                .headlineText(it.headlineText)
                .callText(it.callText)
                .contentType(PremiumHighlightContentType.TITLE)

            if (isTablet()) {
                if (isLandScape()) {
                    requireView().channelHomePremiumHighlight
                        .background(it.tabletLandscapeBackground)
                        .build()
                } else {
                    requireView().channelHomePremiumHighlight
                        .background(it.tabletPortraitBackground)
                        .build()
                }
            } else {
                requireView().channelHomePremiumHighlight
                    .background(it.mobileBackground)
                    .build()
            }
        }
    }
}
