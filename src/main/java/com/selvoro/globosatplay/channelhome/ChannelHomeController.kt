/*
 * A ViewModel that assembles a channel's home screen and drives its login. getChannelHome fetches
 * the page, its offer list, the premium highlight and the device location, then turns each page
 * entry into a filled offer item. It hands the page, an optional broadcast image and ads to the
 * presenter. The offer list is a local mutable list that the private helpers append to in page
 * order, so the screen keeps the order of the page offer list.
 */
package com.selvoro.globosatplay.channelhome

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selvoro.globosatplay.advertisement.AdManager
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.broadcast.BroadcastImage
import com.selvoro.globosatplay.broadcast.Location
import com.selvoro.globosatplay.broadcast.affiliatecode.AffiliateCodeService
import com.selvoro.globosatplay.broadcast.usecases.getbroadcastimages.BroadcastImageGetter
import com.selvoro.globosatplay.channelhome.view.mapper.ChannelLogoMapper
import com.selvoro.globosatplay.channelhome.view.presenter.ChannelHomePresenter
import com.selvoro.globosatplay.geofencing.location.LocationNotAccessibleException
import com.selvoro.globosatplay.geofencing.location.LocationProvider
import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.offer.get.OfferGetter
import com.selvoro.globosatplay.offer_entity.ComponentType
import com.selvoro.globosatplay.offer_entity.OfferContentType
import com.selvoro.globosatplay.offer_entity.OfferItem
import com.selvoro.globosatplay.offer_entity.OfferVideoResource
import com.selvoro.globosatplay.offer_entity.PageHighlight
import com.selvoro.globosatplay.offer_entity.PageOffer
import com.selvoro.globosatplay.offer_entity.highlight.SimulcastHighlight
import com.selvoro.globosatplay.page.get.PageGetter
import com.selvoro.globosatplay.page_entity.ContentType
import com.selvoro.globosatplay.page_entity.PremiumHighlight
import com.selvoro.globosatplay.premiumhighlight.get.PremiumHighlightGetter
import com.selvoro.playground.globoauth.ServiceType
import com.selvoro.playground.globoauth.exception.GloboAuthException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChannelHomeController(
        private val presenter: ChannelHomePresenter,
        private val pageGetter: PageGetter,
        private val premiumHighlightGetter: PremiumHighlightGetter,
        private val offerGetter: OfferGetter,
        private val broadcastImageGetter: BroadcastImageGetter,
        private val locationProvider: LocationProvider,
        private val auth: AuthManager,
        private val screenSender: ScreenSender,
        private val adManager: AdManager,
        private val jarvis: Jarvis,
        private val affiliateCodeService: AffiliateCodeService
) : ViewModel() {

    /**
     * Every offer fetch asks for page 1 with 15 items, and broadcast images are always requested
     * with a slot limit of 1. AD_CLICK_POSITION is passed as the position argument to getAds.
     */
    companion object {
        const val DEFAULT_FIRST_PAGE_VALUE = 1
        const val DEFAULT_PER_PAGE_VALUE = 15
        const val EPG_CURRENT_SLOT_LIMIT = 1
        const val AD_CLICK_POSITION = "home"
    }

    /**
     * Runs on the IO dispatcher and returns the launched Job. Any exception thrown by any getter
     * inside the block drops the whole screen: the presenter shows the error state and the
     * connectionless screen event is sent.
     */
    fun getChannelHome(channelSlug: String) = viewModelScope.launch(Dispatchers.IO) {
        try {
            // The loading state and the screen event come before any fetch, so the screen event is
            // still sent when a later fetch fails.
            presenter.showLoadingState()
            screenSender.sendChannelHomeScreen(channelSlug)

            val page = pageGetter.getPage(channelSlug)
            val offerList = mutableListOf<OfferItem>()
            val pageOfferList = offerGetter.getPageOfferList(channelSlug)
            val highlight: PremiumHighlight? = premiumHighlightGetter.getPremiumHighlight(channelSlug)
            // The location is only used to request simulcast broadcast images. It is null when
            // permission is missing or coordinates are absent.
            val location = fetchLocation()

            // Entries that are neither PageOffer nor PageHighlight, component types not listed
            // here, and entries whose login or plan checks fail are skipped without adding
            // anything.
            pageOfferList.forEach {
                if (it is PageOffer) {
                    when (it.componentType) {
                        ComponentType.THUMB -> getOffer(it, offerList, ComponentType.THUMB)
                        ComponentType.POSTER -> getOffer(it, offerList, ComponentType.POSTER)
                        ComponentType.CONTINUEWATCHING ->
                            if (auth.isLogged) getContinueWatching(offerList, ComponentType.CONTINUEWATCHING)
                        // Needs a logged-in user whose service type is not FREE. Because of the
                        // safe call, a logged-in state with a null user also passes, since null is
                        // not equal to FREE.
                        ComponentType.BROADCASTTHUMB ->
                            if (auth.isLogged && auth.user?.serviceType != ServiceType.FREE) getBroadcastThumb(offerList, ComponentType.BROADCASTTHUMB, it.id, it.title)
                        else -> Unit
                    }
                } else if (it is PageHighlight) {
                    // Only highlights with the OFFERHIGHLIGHT component type are used, and all
                    // others are dropped.
                    if (it.componentType == ComponentType.OFFERHIGHLIGHT) {
                        when (it.contentType) {
                            OfferContentType.SIMULCAST -> {
                                val broadcastImage = broadcastImageGetter.getBroadcastImages(it.contentId ?: "", EPG_CURRENT_SLOT_LIMIT, location)
                                // The simulcast highlight is added only when the returned
                                // broadcast image has a channel slug. Otherwise this entry adds
                                // nothing to the list.
                                broadcastImage.channelSlug?.let { slug ->
                                    offerList.add(
                                            SimulcastHighlight(
                                                    it.contentId ?: "",
                                                    broadcastImage.imageOnAirMobile,
                                                    broadcastImage.imageOnAirTabletPortrait,
                                                    broadcastImage.imageOnAirTabletLandscape,
                                                    OfferContentType.SIMULCAST,
                                                    ComponentType.OFFERHIGHLIGHT,
                                                    broadcastImage.programHeadline,
                                                    slug,
                                                    ChannelLogoMapper.from(jarvis.scale)
                                            )
                                    )
                                }
                            }
                            else -> {
                                // For non-simulcast content, the highlight is fetched by the page
                                // entry's id. The call text from the page entry then overwrites
                                // whatever the getter returned.
                                offerGetter.getHighlight(it.id).also { highlight ->
                                    highlight.callText = it.calltext
                                    offerList.add(highlight)
                                }
                            }
                        }
                    }
                }
            }

            // The page object is mutated in place, and the premium highlight may be null.
            page.offerList = offerList
            page.premiumHighlight = highlight

            // The current offer count is passed through. For example, five collected offers give
            // getAds(channelSlug, "home", 3, 5).
            val ads = adManager.getAds(channelSlug, AD_CLICK_POSITION, 3, offerList.size)

            // Stays null unless the premium highlight's content is a simulcast, and null is then
            // passed to showSuccessState.
            var broadcastImage: BroadcastImage? = null
            if (highlight?.highlight?.contentType == ContentType.SIMULCAST) {
                broadcastImage = broadcastImageGetter
                    .getBroadcastImages(highlight?.highlight?.contentId ?: "", EPG_CURRENT_SLOT_LIMIT, location)
            }

            presenter.showSuccessState(page, broadcastImage, ads)

        } catch (ex: Exception) {
            presenter.showErrorState()
            screenSender.sendConnectionlessScreen()
        }
    }

    /**
     * A null result from getOfferContinueWatching adds nothing. Otherwise the component type is
     * stamped on every video resource and on the offer itself. The offer is added only if it has
     * at least one resource.
     */
    private suspend fun getContinueWatching(offerList: MutableList<OfferItem>, componentType: ComponentType) {
        offerGetter.getOfferContinueWatching(DEFAULT_FIRST_PAGE_VALUE, DEFAULT_PER_PAGE_VALUE)?.let {
            it.offerResourceList.forEach { offerResource ->
                if (offerResource is OfferVideoResource) {
                    offerResource.componentType = componentType
                }
            }
            it.componentType = componentType
            if (!it.offerResourceList.isNullOrEmpty()) {
                offerList.add(it)
            }
        }
    }

    /**
     * This uses the same stamping and non-empty check as getContinueWatching, but getOffer's
     * result is used without a null check. Every call site relies on the default page and perPage.
     */
    private suspend fun getOffer(
        pageOffer: PageOffer,
        offerList: MutableList<OfferItem>,
        componentType: ComponentType,
        page: Int = DEFAULT_FIRST_PAGE_VALUE,
        perPage: Int = DEFAULT_PER_PAGE_VALUE
    ) {
        val offer = offerGetter.getOffer(pageOffer, page, perPage)
        offer.offerResourceList.forEach { offerResource ->
            if (offerResource is OfferVideoResource) {
                offerResource.componentType = componentType
            }
        }
        offer.componentType = componentType
        if (!offer.offerResourceList.isNullOrEmpty()) {
            offerList.add(offer)
        }
    }

    /**
     * Uses locationProvider.getLocation, not fetchLocation, so this lookup is separate from the
     * one in getChannelHome. The coordinates are sent as strings, and a null location leaves the
     * affiliate code null. Unlike the other helpers, the broadcast offer is always added, even
     * when it has no resources.
     */
    private suspend fun getBroadcastThumb(
        offerList: MutableList<OfferItem>,
        componentType: ComponentType,
        id: String,
        title: String
    ) {
        // The affiliate code is only looked up when a last known location exists
        val location = locationProvider.getLocation()
        val affiliateCode = location?.let {
            affiliateCodeService.checkAffiliateCode(location.latitude.toString(), location.longitude.toString())
        }
        offerGetter.getBroadcastOffer(DEFAULT_FIRST_PAGE_VALUE,
            DEFAULT_PER_PAGE_VALUE, id, affiliateCode, title).let {
            it.componentType = componentType
            offerList.add(it)
        }
    }

    /**
     * Returns a Location only when both latitude and longitude are present. If either is null, it
     * returns null.
     */
    private suspend fun fetchLocation(): Location? {
        // A missing location permission yields no location instead of an error
        val geolocation = try { locationProvider.fetchLocation() } catch (ex: LocationNotAccessibleException) { null }

        val lat = geolocation?.latitude
        val long = geolocation?.longitude
        return if (lat != null && long != null) Location(lat, long) else null
    }

    /**
     * The login screen event is sent before auth.login starts. Both error and cancel report false
     * to the presenter, and only onSuccess reports true.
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
}
