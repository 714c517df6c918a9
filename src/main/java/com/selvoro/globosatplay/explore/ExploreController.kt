/*
 * ViewModel that builds the explore screen and pushes each result to an `ExplorePresenter`, whose
 * observables `Builder` binds to the fragment. `getExplorePage` fetches the page, its ordered list
 * of offer and highlight entries, and the premium highlight. It then resolves each entry by
 * component type into a list of `OfferItem`s, sets that list and the highlight on the page, and
 * presents it. Other public methods refresh only the continue-watching row, load later pages of a
 * channel or transmission row, or start login. Every fetch runs in `viewModelScope` on
 * `Dispatchers.IO`, so the presenter is called from a background thread.
 */
package com.selvoro.globosatplay.explore

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.broadcast.BroadcastImage
import com.selvoro.globosatplay.broadcast.Location
import com.selvoro.globosatplay.broadcast.affiliatecode.AffiliateCodeService
import com.selvoro.globosatplay.broadcast.affiliatecode.AffiliateCodeServiceImpl
import com.selvoro.globosatplay.broadcast.usecases.getbroadcastimages.BroadcastImageGetter
import com.selvoro.globosatplay.core.service.RetrofitServiceFactory
import com.selvoro.globosatplay.explore.view.ExploreFragment
import com.selvoro.globosatplay.explore.view.ExplorePresenter
import com.selvoro.globosatplay.explore.view.model.OfferItemViewModel
import com.selvoro.globosatplay.explore.view.model.OfferViewModel
import com.selvoro.globosatplay.explore.view.model.PageViewModel
import com.selvoro.globosatplay.geofencing.location.LocationNotAccessibleException
import com.selvoro.globosatplay.geofencing.location.LocationProvider
import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.offer.get.OfferGetter
import com.selvoro.globosatplay.offer_entity.ComponentType
import com.selvoro.globosatplay.offer_entity.Offer
import com.selvoro.globosatplay.offer_entity.OfferChannelResource
import com.selvoro.globosatplay.offer_entity.OfferContentType
import com.selvoro.globosatplay.offer_entity.OfferItem
import com.selvoro.globosatplay.offer_entity.OfferVideoResource
import com.selvoro.globosatplay.offer_entity.PageHighlight
import com.selvoro.globosatplay.offer_entity.PageOffer
import com.selvoro.globosatplay.offer_entity.highlight.SimulcastHighlight
import com.selvoro.globosatplay.page.get.PageGetter
import com.selvoro.globosatplay.page_entity.ContentType
import com.selvoro.globosatplay.page_entity.Page
import com.selvoro.globosatplay.page_entity.PremiumHighlight
import com.selvoro.globosatplay.premiumhighlight.get.PremiumHighlightGetter
import com.selvoro.playground.globoauth.ServiceType
import com.selvoro.playground.globoauth.exception.GloboAuthException

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Holds no mutable state of its own: each call fetches afresh and reports only through
 * `presenter`, so the collaborators passed in here decide the data source and the screen size.
 */
class ExploreController(
    private val presenter: ExplorePresenter,
    private val pageGetter: PageGetter,
    private val offerGetter: OfferGetter,
    private val premiumHighlightGetter: PremiumHighlightGetter,
    private val broadcastImageGetter: BroadcastImageGetter,
    private val locationProvider: LocationProvider,
    private val auth: AuthManager,
    private val screenSender: ScreenSender,
    private val jarvis: Jarvis,
    private val affiliateCodeService: AffiliateCodeService
) : ViewModel() {
    /**
     * Refreshes only the continue-watching row and then shows the explore page already held by the
     * caller, without rebuilding the other sections.
     */
    fun getContinueWatchingOffer(cachedPage: PageViewModel) = viewModelScope.launch(Dispatchers.IO) {
        try {
            presenter.presentLoading()
            // Each `PageOffer` of type `CONTINUEWATCHING` triggers its own fetch, so two such
            // entries present two rows, while logged-out users get none.
            offerGetter.getPageOfferList(EXPLORE_SLUG).forEach {
                if (it is PageOffer) {
                    if (it.componentType == ComponentType.CONTINUEWATCHING) {
                        if (auth.isLogged) {
                            // Always fetches page 1 with 15 items; a null result presents nothing
                            // for that entry.
                            offerGetter.getOfferContinueWatching(DEFAULT_FIRST_PAGE_VALUE, DEFAULT_PER_PAGE_VALUE)?.run {
                                // Only video resources are retagged, so the view draws them as
                                // continue-watching cards; other resource types keep whatever type
                                // they already had.
                                offerResourceList.forEach { offerResource ->
                                    if (offerResource is OfferVideoResource) offerResource.componentType = ComponentType.CONTINUEWATCHING
                                }
                                componentType = ComponentType.CONTINUEWATCHING
                                presenter.presentNewContinueWatching(this)
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // ignored
        }
        // Sits outside the try, so the cached page is presented even when the offer fetch throws
        // and the error was swallowed.
        presenter.presentCachedExplore(cachedPage)
    }

    /**
     * Builds the full explore page; any exception from any step below discards the partial result
     * and ends in the error path.
     */
    fun getExplorePage() = viewModelScope.launch(Dispatchers.IO) {
        try {
            presenter.presentLoading()
            // The screen-view event is sent before any fetch, so it is recorded even if loading
            // later fails.
            screenSender.sendExploreScreen()
            var image: BroadcastImage? = null
            // These four steps run one after another, and the later section fetches also run one
            // at a time inside the loop, so total latency is the sum of all network calls.
            val page = pageGetter.getPage(EXPLORE_SLUG)
            val pageOfferList = offerGetter.getPageOfferList(EXPLORE_SLUG)
            val exploreOfferList = arrayListOf<OfferItem>()
            val premiumHighlight = premiumHighlightGetter.getPremiumHighlight(EXPLORE_SLUG)

            // `exploreOfferList` keeps the order of `pageOfferList`. A skipped section leaves no
            // gap: with entries [continue-watching, thumbs, carousel] and a logged-out user, the
            // list holds just the carousel.
            pageOfferList.forEach {
                when (it) {
                    is PageOffer -> {
                        when (it.componentType) {
                            ComponentType.CONTINUEWATCHING -> {
                                if (auth.isLogged) {
                                    getContinueWatching(exploreOfferList, ComponentType.CONTINUEWATCHING)
                                }
                            }
                            ComponentType.BROADCASTTHUMB -> {
                                // With `auth.user` null, `serviceType` evaluates to null, and null
                                // != `FREE`, so a logged-in state without a user object still
                                // loads the thumbs.
                                if (auth.isLogged && auth.user?.serviceType != ServiceType.FREE) {
                                    getBroadcastThumb(exploreOfferList, ComponentType.BROADCASTTHUMB, it.id, it.title)
                                }
                            }
                            else -> {
                                // Every other offer component type goes through the generic fetch
                                // with page 1 and 15 items; empty results are dropped there.
                                getOffer(it, exploreOfferList, it.componentType)
                            }
                        }
                    }
                    is PageHighlight -> {
                        when (it.componentType) {
                            ComponentType.OFFERHIGHLIGHT -> {
                                when (it.contentType) {
                                    OfferContentType.SIMULCAST -> {
                                        // Asks for one EPG slot (`EPG_CURRENT_SLOT_LIMIT`) for the
                                        // channel; `fetchLocation()` may yield null, which is
                                        // passed through as is.
                                        broadcastImageGetter.getBroadcastImages(it.contentId ?: "", EPG_CURRENT_SLOT_LIMIT, fetchLocation()).run {
                                            // The highlight is added only when the broadcast has a
                                            // `channelSlug`. Inside this block, `this` is the slug
                                            // string, while the image and headline fields resolve
                                            // from the enclosing `BroadcastImage`.
                                            channelSlug?.run {
                                                exploreOfferList.add(
                                                    SimulcastHighlight(
                                                        it.contentId ?: "",
                                                        imageOnAirMobile,
                                                        imageOnAirTabletPortrait,
                                                        imageOnAirTabletLandscape,
                                                        OfferContentType.SIMULCAST,
                                                        ComponentType.OFFERHIGHLIGHT,
                                                        programHeadline,
                                                        this,
                                                        ChannelLogoMapper.from(jarvis.scale)
                                                    )
                                                )
                                            }
                                        }
                                    }
                                    else -> {
                                        // Non-simulcast highlights are fetched by id, and the call
                                        // text from the page entry overwrites the fetched one
                                        // before it is added.
                                        offerGetter.getHighlight(it.id).run {
                                            callText = it.calltext
                                            exploreOfferList.add(this)
                                        }
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }

            // The premium highlight's broadcast image is fetched only for simulcast content;
            // otherwise `image` stays null and `presentPage` receives null.
            premiumHighlight?.highlight?.run {
                if (contentType == ContentType.SIMULCAST) {
                    image = broadcastImageGetter.getBroadcastImages(contentId ?: "", EPG_CURRENT_SLOT_LIMIT, fetchLocation())
                }
            }

            // Replaces whatever offer list came with the page with the list assembled above.
            page.offerList = exploreOfferList
            page.premiumHighlight = premiumHighlight

            presenter.presentPage(page, image)
        } catch (ex: Exception) {
            // Also reached when `presentPage` itself throws, since it sits inside the same try.
            presenter.presentError()
            screenSender.sendConnectionlessScreen()
        }
    }

    /**
     * Fetches one page of an offer and stamps `componentType` on the offer and on each video or
     * channel resource, so the view picks the right layout. Other resource kinds are left
     * unchanged.
     */
    private suspend fun getOffer(pageOffer: PageOffer, offerList: MutableList<OfferItem>, componentType: ComponentType, page: Int = DEFAULT_FIRST_PAGE_VALUE, perPage: Int = DEFAULT_PER_PAGE_VALUE) {
        val offer = offerGetter.getOffer(pageOffer, page, perPage)
        offer.offerResourceList.forEach {
            when (it) {
                is OfferVideoResource -> {
                    it.componentType = componentType
                }
                is OfferChannelResource -> {
                    it.componentType = componentType
                }
            }
        }
        offer.componentType = componentType
        // A null or empty resource list counts as empty, so sections with nothing to show are not
        // added.
        if (offer.offerResourceList?.isNotEmpty() == true) offerList.add(offer)
    }

    /**
     * Same fetch and tagging as `getOffer`, but returns the offer even when it is empty and adds
     * it to no list, leaving it to the pagination callers to present.
     */
    private suspend fun getOfferPaginated(pageOffer: PageOffer, componentType: ComponentType, page: Int, perPage: Int): Offer {
        val offer = offerGetter.getOffer(pageOffer, page, perPage)
        offer.offerResourceList.forEach {
            when (it) {
                is OfferVideoResource -> {
                    it.componentType = componentType
                }
                is OfferChannelResource -> {
                    it.componentType = componentType
                }
            }
        }
        offer.componentType = componentType
        return offer
    }

    /**
     * Adds the first 15 continue-watching items as one section; a null result or an empty resource
     * list adds nothing.
     */
    private suspend fun getContinueWatching(offerList: MutableList<OfferItem>, componentType: ComponentType) {
        offerGetter.getOfferContinueWatching(DEFAULT_FIRST_PAGE_VALUE, DEFAULT_PER_PAGE_VALUE)?.run {
            offerResourceList.forEach { offerResource ->
                if (offerResource is OfferVideoResource) offerResource.componentType = componentType
            }
            this.componentType = componentType
            if (offerResourceList?.isNotEmpty() == true) offerList.add(this)
        }
    }

    /**
     * Resolves an affiliate code from the last known location via `getLocation`, unlike the fresh
     * fetch used for simulcast images. With no location the code is null and is still passed on.
     */
    private suspend fun getBroadcastThumb(offerList: MutableList<OfferItem>, componentType: ComponentType, id: String, title: String) {
        val affiliateCode = locationProvider.getLocation()?.run {
            affiliateCodeService.checkAffiliateCode(latitude.toString(), longitude.toString())
        }
        // The broadcast offer is added with no emptiness check, unlike the other sections, and
        // errors from the affiliate lookup or this fetch propagate to `getExplorePage`'s catch.
        offerGetter.getBroadcastOffer(DEFAULT_FIRST_PAGE_VALUE, DEFAULT_PER_PAGE_VALUE, id, affiliateCode, title).run {
            this.componentType = componentType
            offerList.add(this)
        }
    }

    /**
     * Sends the login screen event first, then starts login; error and cancel both report false,
     * so the view cannot tell them apart.
     */
    fun login() = viewModelScope.launch(Dispatchers.IO) {
        screenSender.sendLoginScreen()
        auth.login(object : AuthManager.LoginCallback {
            override fun onError(globoAuthException: GloboAuthException) {
                presenter.presentLoginState(false)
            }

            override fun onCancel() {
                presenter.presentLoginState(false)
            }

            override fun onSuccess() {
                presenter.presentLoginState(true)
            }
        })
    }

    private suspend fun fetchLocation(): Location? {
        // Only `LocationNotAccessibleException` is turned into null; any other exception
        // propagates to the caller's catch.
        val location = try { locationProvider.fetchLocation() } catch (ex: LocationNotAccessibleException) { null }
        val latitude = location?.latitude
        val longitude = location?.longitude
        // Needs both coordinates: a location with latitude -23.5 but a null longitude yields null
        // rather than a partial `Location`.
        return if (latitude == null || longitude == null) null else Location(latitude = latitude, longitude = longitude)
    }

    /**
     * True only when the changed key is the explore-update preference and its stored value is
     * true. A null `SharedPreferences` or a missing value (default false) gives false.
     */
    fun shouldUpdateExplore(context: Context, sharedPref: SharedPreferences?, key: String?): Boolean {
        return (key == context.getString(R.string.shared_preference_should_update_explore)
                && sharedPref?.getBoolean(context.getString(R.string.shared_preference_should_update_explore), false) == true)
    }

    /**
     * Loads page `nextPage` of a channel row with 15 items tagged `CHANNELSLOGO`; an empty page is
     * still presented, and failures show the error state.
     */
    fun paginateChannelList(pageOffer: PageOffer, nextPage: Int) = viewModelScope.launch(Dispatchers.IO) {
        try {
            val offerPaginated = getOfferPaginated(pageOffer, ComponentType.CHANNELSLOGO, nextPage, DEFAULT_PER_PAGE_VALUE)
            presenter.presentPaginatedChannels(offerPaginated)
        } catch (ex: Exception) {
            presenter.presentError()
        }
    }

    /**
     * Loads later transmission pages through the generic offer fetch tagged `BROADCASTTHUMB`, not
     * through `getBroadcastOffer`, so no affiliate code is sent for these pages.
     */
    fun paginateTransmissionList(pageOffer: PageOffer, nextPage: Int) = viewModelScope.launch(Dispatchers.IO) {
        try {
            val offerPaginated = getOfferPaginated(pageOffer, ComponentType.BROADCASTTHUMB, nextPage, DEFAULT_PER_PAGE_VALUE)
            presenter.presentPaginatedTransmissions(offerPaginated)
        } catch (ex: Exception) {
            presenter.presentError()
        }
    }

    /**
     * `EXPLORE_SLUG` names the page for the page, offer and highlight fetches; pagination is
     * 1-based with 15 items per page.
     */
    companion object {
        const val EXPLORE_SLUG = "explore"
        const val DEFAULT_FIRST_PAGE_VALUE = 1
        const val DEFAULT_PER_PAGE_VALUE = 15
        const val EPG_CURRENT_SLOT_LIMIT = 1
    }

    /**
     * Assembles an `ExploreController` for one fragment; every observer setter and `setFragment`
     * must be called before `build`, or reading the unset `lateinit` field throws
     * `UninitializedPropertyAccessException`.
     */
    class Builder {
        private var isTablet = false
        /**
         * A weak reference, so the builder does not keep a destroyed fragment alive; `build`
         * checks whether it is gone.
         */
        private lateinit var fragmentRef: WeakReference<ExploreFragment>
        private lateinit var loadingObserver: Observer<Boolean>
        private lateinit var pageObserver: Observer<PageViewModel>
        private lateinit var loginObserver: Observer<Boolean>
        private lateinit var continueWatchingObserver: Observer<OfferItemViewModel>
        private lateinit var errorObserver: Observer<Boolean>
        private lateinit var jarvis: Jarvis
        private lateinit var channelOfferPaginationObserver: Observer<OfferViewModel>

        /**
         * Returns null when the fragment has already been collected; otherwise it wires the
         * presenter to the fragment and creates every collaborator with the same tablet flag.
         */
        fun build(): ExploreController? {
            val fragment = fragmentRef.get() ?: return null
            val presenter = ExplorePresenter.Builder().setIsTablet(isTablet).build()
            presenter.run {
                // The fragment is the lifecycle owner, so each observer gets updates only while
                // the fragment is active and is removed when it is destroyed.
                loadingObservable.observe(fragment, loadingObserver)
                pageObservable.observe(fragment, pageObserver)
                continueWatchingObservable.observe(fragment, continueWatchingObserver)
                errorObservable.observe(fragment, errorObserver)
                loginObservable.observe(fragment, loginObserver)
                channelOfferPagingObservable.observe(fragment, channelOfferPaginationObserver)
            }
            val pageGetter = PageGetter.Builder().setIsTablet(isTablet).build()
            val offerGetter = OfferGetter.Builder().setIsTablet(isTablet).build()
            val premiumHighlightGetter = PremiumHighlightGetter.Builder().setIsTablet(isTablet).build()
            val broadcastImageGetter = BroadcastImageGetter.make()
            // `!!` throws a `NullPointerException` if the fragment is not attached to an activity
            // at build time.
            val locationProvider = LocationProvider.Builder().setActivity(fragmentRef.get()?.activity!!).build()
            val auth = AuthManager.instance
            val screenSender = ScreenSender.Builder().setActivity(fragment.activity).build()
            // `jarvis` has no setter; it is always taken from the shared instance here, and the
            // field keeps it afterwards.
            jarvis = Jarvis.instance
            val affiliateCodeService = AffiliateCodeServiceImpl(RetrofitServiceFactory)
            return ExploreController(
                presenter,
                pageGetter,
                offerGetter,
                premiumHighlightGetter,
                broadcastImageGetter,
                locationProvider,
                auth,
                screenSender,
                jarvis,
                affiliateCodeService
            )
        }

        /**
         * Defaults to false; the value chosen here decides which layout variants the presenter and
         * getters build.
         */
        fun setIsTablet(isTablet: Boolean): Builder {
            this.isTablet = isTablet
            return this
        }

        fun setFragment(exploreFragment: ExploreFragment): Builder {
            this.fragmentRef = WeakReference(exploreFragment)
            return this
        }

        fun setLoginObserver(loginObserver: Observer<Boolean>): Builder {
            this.loginObserver = loginObserver
            return this
        }

        fun setLoadingObserver(loadingObserver: Observer<Boolean>): Builder {
            this.loadingObserver = loadingObserver
            return this
        }

        fun setPageObserver(pageObserver: Observer<PageViewModel>): Builder {
            this.pageObserver = pageObserver
            return this
        }

        fun setErrorObserver(errorObserver: Observer<Boolean>): Builder {
            this.errorObserver = errorObserver
            return this
        }

        fun setContinueWatchingObserver(continueWatchingObserver: Observer<OfferItemViewModel>): Builder {
            this.continueWatchingObserver = continueWatchingObserver
            return this
        }

        fun setChannelOfferPaginationObserver(channelOfferPaginationObserver: Observer<OfferViewModel>): Builder {
            this.channelOfferPaginationObserver = channelOfferPaginationObserver
            return this
        }
    }
}
