/*
 * Assembles a ChannelHomeController for a channel home fragment: callers set the tablet flag and
 * four presenter observers through chained setters, then call build. build creates the presenter
 * and getters, passes the tablet flag to the offer, page, premium highlight and ad builders, and
 * takes the shared AuthManager and Jarvis instances. It then subscribes each observer to its
 * presenter observable, with the fragment as lifecycle owner. The fragment must still be alive and
 * attached when build runs, and all four observer setters must be called before it.
 */
package com.selvoro.globosatplay.channelhome

import androidx.lifecycle.Observer
import com.selvoro.globosatplay.advertisement.AdManager
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.broadcast.affiliatecode.AffiliateCodeServiceImpl
import com.selvoro.globosatplay.broadcast.usecases.getbroadcastimages.BroadcastImageGetter
import com.selvoro.globosatplay.channelhome.view.ChannelHomeFragment
import com.selvoro.globosatplay.channelhome.view.mapper.PageViewModelMapper
import com.selvoro.globosatplay.channelhome.view.model.PageViewModel
import com.selvoro.globosatplay.channelhome.view.presenter.ChannelHomePresenterImpl
import com.selvoro.globosatplay.core.service.RetrofitServiceFactory
import com.selvoro.globosatplay.geofencing.location.LocationProvider
import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.offer.get.OfferGetter
import com.selvoro.globosatplay.page.get.PageGetter
import com.selvoro.globosatplay.premiumhighlight.get.PremiumHighlightGetter
import java.lang.ref.WeakReference

internal class ChannelHomeInjection(channelHomeFragment: ChannelHomeFragment) {

    /**
     * Held weakly so the injector does not keep the fragment alive; build still needs it to be
     * reachable.
     */
    private val fragmentRef = WeakReference(channelHomeFragment)

    /**
     * Stays false unless setIsTablet is called before build, so each builder receives false by
     * default.
     */
    private var isTablet = false

    // Presenter external observers
    private lateinit var pageObserver: Observer<PageViewModel>
    /**
     * Reading any of these lateinit fields before its setter has run throws
     * UninitializedPropertyAccessException, and build reads all four.
     */
    private lateinit var loadingObserver: Observer<Boolean>
    private lateinit var errorObserver: Observer<Boolean>
    private lateinit var loginObserver: Observer<Boolean>

    /**
     * Each setter returns this, so calls can be chained before build.
     */
    fun setIsTablet(isTablet: Boolean): ChannelHomeInjection {

        this.isTablet = isTablet
        return this
    }

    fun setPageObserver(pageObserver: Observer<PageViewModel>): ChannelHomeInjection {

        this.pageObserver = pageObserver
        return this
    }

    fun setLoadingObserver(loadingObserver: Observer<Boolean>): ChannelHomeInjection {

        this.loadingObserver = loadingObserver
        return this
    }

    fun setErrorObserver(errorObserver: Observer<Boolean>): ChannelHomeInjection {

        this.errorObserver = errorObserver
        return this
    }

    fun setLoginObserver(loginObserver: Observer<Boolean>): ChannelHomeInjection {

        this.loginObserver = loginObserver
        return this
    }

    fun build(): ChannelHomeController {

        // A null result makes the location provider step throw before any observer is attached.
        val fragment = fragmentRef.get()

        val viewModelMapper = PageViewModelMapper.Builder().build()

        val presenter = ChannelHomePresenterImpl(viewModelMapper)

        val offerGetter = OfferGetter.Builder().setIsTablet(isTablet).build()

        val pageGetter = PageGetter.Builder().setIsTablet(isTablet).build()

        val premiumHighlightGetter =
            PremiumHighlightGetter.Builder().setIsTablet(isTablet).build()

        val broadcastImageGetter =
            BroadcastImageGetter.Factory.make()

        // requireActivity throws if the fragment is not attached, and the !! throws if the
        // fragment reference was cleared.
        val locationProvider = LocationProvider.Builder().setActivity(fragment?.requireActivity()!!).build()

        val authManager = AuthManager.instance

        // Reached only with a non-null fragment, because the location step above would already
        // have thrown.
        val screenSender = ScreenSender.Builder().setActivity(fragment?.requireActivity()).build()

        val adManager = AdManager.Builder().setIsTablet(isTablet).build()

        val jarvis = Jarvis.instance

        val affiliateCodeService = AffiliateCodeServiceImpl(RetrofitServiceFactory)

        fragment?.run {
            // with(presenter) resolves the observables on the presenter, while this@run names the
            // fragment as lifecycle owner, so delivery follows the fragment's lifecycle.
            with(presenter) {
                loadingObservable.observe(this@run, loadingObserver)
                errorObservable.observe(this@run, errorObserver)
                // The qualified this picks the injector's field.
                pageObservable.observe(this@run, this@ChannelHomeInjection.pageObserver)
                loginObservable.observe(this@run, loginObserver)
            }
        }

        // The arguments are positional, so their order must match ChannelHomeController's
        // constructor parameters.
        return ChannelHomeController(
            presenter,
            pageGetter,
            premiumHighlightGetter,
            offerGetter,
            broadcastImageGetter,
            locationProvider,
            authManager,
            screenSender,
            adManager,
            jarvis,
            affiliateCodeService
        )
    }
}
