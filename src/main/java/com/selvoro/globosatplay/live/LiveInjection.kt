package com.selvoro.globosatplay.live

import androidx.appcompat.app.AppCompatActivity

import com.selvoro.globosatplay.analytics.GATracker
import com.selvoro.globosatplay.analytics.dimension.DimensionSetter
import com.selvoro.globosatplay.analytics.dimension.cdchannelpermission.CdChannelPermission
import com.selvoro.globosatplay.analytics.dimension.cdcomponenttype.CdComponentType
import com.selvoro.globosatplay.analytics.dimension.cdvideo.CdVideo
import com.selvoro.globosatplay.analytics.event.EventSender
import com.selvoro.globosatplay.analytics.event.channelnavigationexhibition.ExhibitionEventSender
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.app_review.AppReviewManager
import com.selvoro.globosatplay.app_review.InternalController
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.broadcast.affiliatecode.AffiliateCodeServiceImpl
import com.selvoro.globosatplay.broadcast.schedule.BroadcastSchedule
import com.selvoro.globosatplay.broadcast.usecases.getbroadcast.BroadcastsFetcher
import com.selvoro.globosatplay.chromecast.Chromecast
import com.selvoro.globosatplay.core.extensions.isTablet
import com.selvoro.globosatplay.core.mute.MutedManager
import com.selvoro.globosatplay.core.service.RetrofitServiceFactory
import com.selvoro.globosatplay.geofencing.location.LocationProvider
import com.selvoro.globosatplay.geofencing.permission.request.LocationRequester
import com.selvoro.globosatplay.live.view.LiveFragment
import com.selvoro.globosatplay.performance.bufferingtime.BufferingTimeMetter
import com.selvoro.globosatplay.performance.firstplaytime.FirstPlayTimeMetter
import com.selvoro.globosatplay.performance.loadtime.LoadTimeMetter
import com.selvoro.globosatplay.player.canplay.CanPlayPolicy
import com.selvoro.globosatplay.player.mapper.MediaMapper
import com.selvoro.globosatplay.player.navigator.PlayerNavigator
import com.selvoro.globosatplay.player.player.CastMetadata
import com.selvoro.globosatplay.player.player.Player
import com.selvoro.globosatplay.upa.Upa

import java.lang.ref.WeakReference

/**
 * Must be built while the fragment is attached: requireActivity below throws otherwise.
 */
class LiveInjection(fragment: LiveFragment) {
    /**
     * Read eagerly so the id stays usable after the weakly held fragment is gone.
     */
    private val playerContainerId: Int = fragment.getPlayerContainerId()
    /**
     * Held weakly so this object never keeps the fragment from being collected; the make methods
     * read it again each call.
     */
    private val fragmentReference: WeakReference<LiveFragment> = WeakReference(fragment)
    private val eventSender: EventSender = EventSender.Builder().setActivity(fragment.requireActivity()).build()
    /**
     * Receives the raw nullable tablet flag, whereas mediaMapper below treats an unknown flag as
     * phone.
     */
    private val broadcastsFetcher: BroadcastsFetcher = BroadcastsFetcher.Builder()
        .setIsTablet(fragment.context?.isTablet()).build()
    /**
     * No context means isTablet is unknown and false is used.
     */
    private val mediaMapper: MediaMapper = MediaMapper(fragment.context?.isTablet() ?: false)
    private val dimensionSetter: DimensionSetter = DimensionSetter.Factory.make()
    private val locationProvider: LocationProvider = LocationProvider.Builder()
        .setActivity(fragment.activity).build()
    private val locationRequester: LocationRequester = LocationRequester.Builder()
        .setActivity(fragment.activity)
        .setRequester(fragment)
        .build()
    private val affiliateCodeService: AffiliateCodeServiceImpl =
        AffiliateCodeServiceImpl(RetrofitServiceFactory)

    /**
     * Tolerates a collected fragment: nullable fragment, context and activity are passed on as
     * they are.
     */
    fun makeLiveController(): LiveController {
        val fragment = fragmentReference.get()
        val context = fragment?.context
        val normalRefreshBroadcastSchedule = BroadcastSchedule.Factory.make()
        val remoteConfigBroadcastSchedule = BroadcastSchedule.Factory.makeRemoteConfig()
        val screenSender: ScreenSender = ScreenSender.Builder().setActivity(fragment?.activity)
            .build()
        val exhibitionEventSender = ExhibitionEventSender.Builder().setContext(context).build()
        val cdComponentType = CdComponentType.Factory.make()
        val loadTimeMetter = LoadTimeMetter.instance
        val authManager = AuthManager.instance
        val internalController = InternalController.instance
        val appReviewManager = AppReviewManager.instance
        // The same fragment fills two parameters; arguments are positional, so their order must
        // follow the LiveController constructor.
        return LiveController(
            fragment,
            broadcastsFetcher,
            normalRefreshBroadcastSchedule,
            remoteConfigBroadcastSchedule,
            authManager,
            screenSender,
            eventSender,
            dimensionSetter,
            exhibitionEventSender,
            locationProvider,
            locationRequester,
            cdComponentType,
            fragment,
            loadTimeMetter,
            internalController,
            appReviewManager,
            affiliateCodeService
        )
    }

    /**
     * Unlike makeLiveController, this needs a live, attached fragment.
     */
    fun makeConsumptionController(): LivePlayerController {
        val fragment = fragmentReference.get()
        val playerUa = fragment?.getString(R.string.GA_UA) ?: ""
        val clientId = GATracker.instance.clientId
        // A null fragment or activity fails this cast before the fragment!! check below is
        // reached.
        val player = Player.Builder()
            .setActivity(fragment?.activity as AppCompatActivity)
            .setContainerId(playerContainerId)
            .setUA(playerUa)
            .setClientId(clientId)
            .build()
        val cdChannelPermission = CdChannelPermission.Factory.make()
        val cdVideo = CdVideo.Factory.make()
        val authManager = AuthManager.instance
        val canPlayPolicy = CanPlayPolicy.Builder()
            .setAuth(authManager)
            .setContext(fragment!!.requireContext()).build()
        val playerNavigator = PlayerNavigator.Builder().setContext(fragment.requireContext()).build()
        val chromecast = Chromecast.instance
        val bufferingTimeMetter = BufferingTimeMetter.instance
        val firstPlayTimeMetter = FirstPlayTimeMetter.instance
        val screenSender = ScreenSender.Builder().setActivity(fragment.activity).build()
        val upa = Upa.Factory.make()
        val castMetadata = CastMetadata.Builder()
            .setChromecastDomain(com.selvoro.video.player.Player.getChromecastDomain())
            .build()
        val mutedManager = MutedManager.instance
        // The fragment fills the first four parameters, so their order must match the
        // LivePlayerController constructor.
        return LivePlayerController(
            fragment,
            fragment,
            fragment,
            fragment,
            screenSender,
            broadcastsFetcher,
            mediaMapper,
            player,
            dimensionSetter,
            cdChannelPermission,
            locationProvider,
            locationRequester,
            cdVideo,
            eventSender,
            authManager,
            canPlayPolicy,
            playerNavigator,
            chromecast,
            bufferingTimeMetter,
            firstPlayTimeMetter,
            upa,
            castMetadata,
            mutedManager
        )
    }
}
