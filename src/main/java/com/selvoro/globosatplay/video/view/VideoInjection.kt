/*
 * Assembles a VideoController and all of its collaborators around one VideoActivity. Callers chain
 * setActivity and the two observer setters, then call build; each setter returns this instance so
 * the calls can be chained. build attaches the given observers to the presenter's LiveData, with
 * the activity as lifecycle owner. It then builds the player, data, policy, navigation, analytics
 * and casting objects and passes them to the controller.
 */
package com.selvoro.globosatplay.video.view

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.selvoro.globosatplay.analytics.GATracker
import com.selvoro.globosatplay.analytics.dimension.cdchannelpermission.CdChannelPermission
import com.selvoro.globosatplay.analytics.event.EventSender
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.chromecast.Chromecast
import com.selvoro.globosatplay.continuewatching.usecases.post.ContinueWatchingPoster
import com.selvoro.globosatplay.core.exceptions.NullContextException
import com.selvoro.globosatplay.performance.bufferingtime.BufferingTimeMetter
import com.selvoro.globosatplay.performance.firstplaytime.FirstPlayTimeMetter
import com.selvoro.globosatplay.player.canplay.CanPlayPolicy
import com.selvoro.globosatplay.player.error.ErrorViewModel
import com.selvoro.globosatplay.player.navigator.PlayerNavigator
import com.selvoro.globosatplay.player.player.CastMetadata
import com.selvoro.globosatplay.player.player.Player
import com.selvoro.globosatplay.upa.Upa
import com.selvoro.globosatplay.video.R
import com.selvoro.globosatplay.video.VideoController
import com.selvoro.globosatplay.video.VideoGetter
import com.selvoro.globosatplay.video.get.VideoService
import com.selvoro.globosatplay.video.view.mapper.MediaMapper
import com.selvoro.globosatplay.video.view.mapper.VideoViewModelMapper
import java.lang.ref.WeakReference

class VideoInjection {
    /**
     * Holding the activity weakly means this builder does not keep it alive. setActivity must run
     * before build, or reading this lateinit field throws.
     */
    private lateinit var activityRef: WeakReference<AppCompatActivity>
    /**
     * Both observers are lateinit and are read only when the activity is a VideoActivity, so in
     * that case they must be set before build.
     */
    private lateinit var updateCastTapumeObserver: Observer<Boolean>
    private lateinit var errorObserver: Observer<ErrorViewModel?>

    fun setActivity(activity: AppCompatActivity) = apply {
        activityRef = WeakReference(activity)
    }

    fun setUpdateCastTapumeObserver(updateCastTapumeObserver: Observer<Boolean>) = apply {
        this.updateCastTapumeObserver = updateCastTapumeObserver
    }

    fun setErrorObserver(errorObserver: Observer<ErrorViewModel?>) = apply {
        this.errorObserver = errorObserver
    }


    /**
     * Throws NullContextException when the activity has been collected, and also when it is not a
     * VideoActivity, because both paths fall through to the same throw below.
     */
    @Throws(NullContextException::class)
    fun build(): VideoController {
        val activity = activityRef.get()

        val mapper = VideoViewModelMapper.Factory.make()
        // The presenter is created before the activity check so that its LiveData can be observed
        // below.
        val presenter = VideoPresenterImpl(mapper)

        if (activity != null) {
            val screenSender = ScreenSender.Builder().setActivity(activity).build()
            val eventSender = EventSender.Builder().setActivity(activity).build()

            if (activity is VideoActivity) {
                // Observing with the activity as lifecycle owner delivers values only while it is
                // started and drops the observers once it is destroyed, so no manual removal is
                // needed.
                presenter.getErrorObservable().observe(activity, errorObserver)
                presenter.getUpdateCastTapumeObservable().observe(activity, updateCastTapumeObserver)

                val ua = activity.getString(R.string.GA_UA)
                val clientId = GATracker.instance.clientId
                // The player renders into the activity's own container and reports with the
                // analytics UA read from resources and the client id of the shared tracker.
                val player = Player.Builder()
                        .setActivity(activity)
                        .setContainerId(activity.playerContainerId)
                        .setUA(ua)
                        .setClientId(clientId)
                        .build()
                val videoService = VideoService.Factory.make()
                val videoGetter = VideoGetter.Builder()
                        .setService(videoService)
                        .build()
                val cdChannelPermission = CdChannelPermission.Factory.make()
                val canPlayPolicy = CanPlayPolicy.Builder()
                        .setAuth(AuthManager.instance)
                        .setContext(activity)
                        .build()
                val navigator = PlayerNavigator.Builder()
                        .setContext(activity)
                        .build()
                val mediaMapper = MediaMapper.Factory.make()
                // These three are shared singletons, while the surrounding Factory.make and
                // Builder calls create fresh objects on every build.
                val chromecast = Chromecast.instance
                val bufferingTimeMetter = BufferingTimeMetter.instance
                val firstPlayTimeMetter = FirstPlayTimeMetter.instance
                val continueWatchingPoster = ContinueWatchingPoster.Factory.make()
                val upa = Upa.Factory.make()
                // This Player is written out in full because the imported Player name refers to a
                // different class.
                val castMetadata = CastMetadata.Builder()
                    .setChromecastDomain(com.selvoro.video.player.Player.chromecastDomain)
                    .build()

                // The activity fills three roles here: context, player view and error view. The
                // fifth positional argument is passed as null.
                return VideoController(
                    presenter,
                    videoGetter,
                    continueWatchingPoster,
                    mediaMapper,
                    null,
                    activity = activity,
                    playerView = activity,
                    errorView = activity,
                    screenSender = screenSender,
                    auth = AuthManager.instance,
                    player = player,
                    canPlayPolicy = canPlayPolicy,
                    cdChannelPermission = cdChannelPermission,
                    playerNavigator = navigator,
                    chromecast = chromecast,
                    bufferingTimeMetter = bufferingTimeMetter,
                    firstPlayTimeMetter = firstPlayTimeMetter,
                    upa = upa,
                    castMetadata = castMetadata,
                    eventSender = eventSender,
                )
            }
        }

        throw NullContextException("Activity is null")
    }
}
