/*
 * Runs IMA video ads for a container. When a playback reports READY with a nonzero videoId and an
 * ad unit is available, it builds an ads loader, requests an ad tag assembled from container
 * options and metadata, and puts a DFPPlayback in the container while ads run. The original
 * playback is held in videoPlayback, and selected events it emits meanwhile are queued in
 * pendingEvents; restoreVideoPlayback puts it back and replays them. Ad SDK events become player
 * events triggered on the current playback, while errors and the start timeout are sent to the
 * container. onPlaybackReady calls resetAds before every new setup, which drops the previous
 * loader, manager and timeout.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.view.isVisible
import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.R
import com.selvoro.video.player.base.PlayerEvent
import com.selvoro.video.player.extensions.encodeURL
import com.selvoro.video.player.extensions.removeFromParent
import com.selvoro.video.player.logging.PlayerLogger
import com.selvoro.video.player.playback.DFPPlayback
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.ALL_ADS_COMPLETED
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.CLICKED
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.COMPLETED
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.CONTENT_RESUME_REQUESTED
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.LOADED
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.PAUSED
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.RESUMED
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.SKIPPED
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.STARTED
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.TAPPED
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.android.exoplayer2.ui.PlayerView
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin
import io.meltaria.player.utils.withPayload
import java.io.UnsupportedEncodingException
import java.util.Queue
import java.util.concurrent.LinkedBlockingQueue

/**
 * imaSdkFactory is used for the settings, loader and request it creates, but the ad display
 * container and the SDK-owned player come from static ImaSdkFactory calls, so passing a different
 * factory does not change those two.
 */
open class DFPPlugin(container: Container, private val imaSdkFactory: ImaSdkFactory = ImaSdkFactory.getInstance()) : ContainerPlugin(container, name = name) {
    companion object {
        const val name = "dfpPlugin"
        const val ADVERTISEMENT = "advertisement"
        const val DFP_AD_ERROR = "dfp_ad_error"

        val entry = PluginEntry.Container(
            name = name,
            factory = { container -> DFPPlugin(container) }
        )
    }

    val DEFAULT_ACCOUNT_ID = "YOUR_AD_ACCOUNT_ID"
    val DEFAULT_CMS_ID = "YOUR_AD_CMS_ID"

    private var videoPlayback: Playback? = null
    /**
     * Delayed ad setup and the start timeout run on the looper of the thread that constructs the
     * plugin.
     */
    private val handler = Handler()

    open val playButton: ImageButton by lazy {
        val view = LayoutInflater.from(applicationContext).inflate(R.layout.button_plugin, null) as ImageButton
        view.setImageResource(R.drawable.andy_play_button)
        view
    }

    /**
     * Builds the settings on first read, with the language set, and caches them in the backing
     * field. Assigning null makes the next read build fresh settings.
     */
    open var defaultImaSdkSettings: ImaSdkSettings? = null
        get() = field ?: imaSdkFactory.createImaSdkSettings().apply {
            language = "pt-br"
            field = this
        }

    internal var adsLoader: AdsLoader? = null

    private lateinit var adDisplayContainer: AdDisplayContainer

    var videoId: Int = 0
    private var adInfo: AdInfo? = null
    private var adViewGroup: ViewGroup? = null
    private val adsManagerInitialPauseTimeout = 3000L
    /**
     * Set by any ad event that handleEvent recognises. handleTimeout reads it to decide whether
     * the ad ever got going.
     */
    private var adsManagerEventTriggered = false
    private var changePlaybackEventId = ""
    private val playbackEvents = mutableListOf<String>()
    private val videoPlaybackListenerIds = mutableListOf<String>()

    private var videoWasComplete: Boolean = false
    private var isVideoPlaybackPaused: Boolean = false

    data class PendingEvent(
            val event: String,
            val bundle: Bundle?)

    // Events of the original playback received while the ad plays, replayed once it is restored
    internal val pendingEvents: Queue<PendingEvent> = LinkedBlockingQueue()

    /**
     * Only these events from the original playback are queued while an ad replaces it. Everything
     * else it emits during the ad is not replayed.
     */
    private val eventsToRerun = setOf(
            Event.PLAYING.value,
            InternalEvent.DID_FIND_AUDIO.value,
            InternalEvent.DID_FIND_SUBTITLE.value)

    var adsManager: AdsManager? = null

    val adCustomData: Map<String, String>?
        get() = container.options[PlayerOption.AD_CUSTOM_DATA.value] as? Map<String, String>

    /**
     * Example: adCustomData {a=1, b=2} gives "a=1&b=2". If the AD_UNIT option is set, that is the
     * result. Otherwise, with adInfo.customData "x=9", the result is "x=9&a=1&b=2", and with no
     * custom data at all it is "".
     */
    val customParams: String
        get() {
            val customArgs = adCustomData?.entries?.map { "${it.key}=${it.value}" }?.joinToString("&") ?: ""
            if (container.options.containsKey(PlayerOption.AD_UNIT.value)) {
                return customArgs
            }
            val adInfoCustomData = adInfo?.customData ?: ""
            return when {
                adInfoCustomData.isEmpty() -> customArgs
                customArgs.isEmpty() -> adInfoCustomData
                else -> "$adInfoCustomData&$customArgs"
            }
        }

    val adsDisabled: Boolean
        get() = container.options[PlayerOption.DISABLE_ADS.value] as? Boolean ?: false

    /**
     * Precedence is the container option, then the metadata adInfo, then the default. adCmsId
     * follows the same order, and adUnit has no default, so it can be null.
     */
    val adAccountId: String
        get() = container.options[PlayerOption.AD_ACCOUNT.value] as? String
                ?: (adInfo?.accountId ?: DEFAULT_ACCOUNT_ID)

    val adCmsId: String
        get() = container.options[PlayerOption.AD_CMS.value] as? String ?:
                (adInfo?.cmsId ?: DEFAULT_CMS_ID)

    val adUnit: String?
        get() = container.options[PlayerOption.AD_UNIT.value] as? String
                ?: adInfo?.unit

    /**
     * Posted 3000 ms after the ads manager loads. If no recognised ad event arrived by then, it
     * reports AD_ERROR to the container and gives the content back. If an event did arrive, it
     * does nothing.
     */
    private val handleTimeout = Runnable {
        if (!adsManagerEventTriggered) {
            PlayerLogger.warning(name, "Dfp start timeout")
            triggerInternalAdEvent(com.selvoro.video.player.base.InternalEvent.AD_ERROR)
            restoreVideoPlayback()
        }
    }

    init {
        bindEventListeners()
    }

    /**
     * Pending callbacks are removed first, so a queued setup or timeout cannot run after teardown.
     * The held playback is destroyed before resetAds nulls the reference.
     */
    override fun destroy() {
        handler.removeCallbacksAndMessages(null)
        stopVideoPlaybackListeners()
        pendingEvents.clear()
        videoPlayback?.destroy()
        videoPlayback = null
        resetAds()
        super.destroy()
    }

    /**
     * Stopping the previous id first keeps repeated calls from stacking duplicate listeners.
     */
    private fun bindEventListeners() {
        stopListening(changePlaybackEventId)

        changePlaybackEventId = listenTo(container, InternalEvent.DID_CHANGE_PLAYBACK.value) {
            bindPlayBackEvents()
        }
    }

    /**
     * Runs on every playback change, including the swaps this plugin makes itself, so the
     * listeners always follow the playback that is currently installed. On a DFPPlayback, stop,
     * pause and play are forwarded to the ad state. On any other playback, play only clears
     * videoWasComplete.
     */
    private fun bindPlayBackEvents() {
        playbackEvents.forEach { stopListening(it) }
        playbackEvents.clear()

        container.playback?.let { playback ->
            playbackEvents.add(listenTo(playback, Event.DID_COMPLETE.value) {
                onVideoComplete()
            })

            playbackEvents.add(listenTo(playback, Event.READY.value) {
                onPlaybackReady()
            })

            playbackEvents.add(listenTo(playback, com.selvoro.video.player.base.InternalEvent.DID_LOAD_RESOURCE.value) {
                onMetadataUpdate(it)
            })

            when (playback) {
                is DFPPlayback -> {
                    playbackEvents.add(listenTo(playback, Event.WILL_STOP.value) {
                        onStop()
                    })
                    playbackEvents.add(listenTo(playback, Event.WILL_PAUSE.value) {
                        onPause()
                    })
                    playbackEvents.add(listenTo(playback, Event.WILL_PLAY.value) {
                        onPlay()
                    })
                }
                else -> playbackEvents.add(listenTo(playback, Event.WILL_PLAY.value) {
                    videoWasComplete = false
                })
            }
        }
    }

    /**
     * adInfo is overwritten on every call, becoming null when the bundle lacks it, while videoId
     * keeps its old value if no videoInfo is present.
     */
    open fun onMetadataUpdate(bundle: Bundle?) {
        PlayerLogger.debug(name, "onMetadataUpdate")
        val info = bundle?.getParcelable<VideoInfo>("videoInfo")
        this.adInfo = bundle?.getParcelable<AdInfo>("adInfo")
        info?.let {
            this.videoId = it.id
        }
    }

    private fun onVideoComplete() {
        videoWasComplete = true
        adsLoader?.contentComplete()
    }

    /**
     * A zero videoId means no metadata has arrived, so no ad is set up. The post defers the work
     * to a later looper turn, after the READY dispatch returns.
     */
    private fun onPlaybackReady() {
        PlayerLogger.debug(name, "onPlaybackReady: $videoId")
        if (videoId != 0) {
            handler.postDelayed({
                resetAds()
                if (adUnit != null && !adsDisabled) {
                    initializeAd()
                }
            }, 1)
        }
    }

    /**
     * The order matters: listeners are bound before requestAd so the loaded callback is caught.
     * replaceVideoPlayback runs before requestAd because requestAd does nothing while
     * videoPlayback is null. Any exception only reports AD_ERROR and does not restore the original
     * playback.
     */
    private fun initializeAd() {
        try {
            adViewGroup = videoAdContainer

            // videoAdContainer casts the current playback's view to PlayerView. Any other view
            // type throws here and lands in the catch.
            adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(videoAdContainer, videoAdPlayer)

            adsLoader = imaSdkFactory.createAdsLoader(applicationContext, defaultImaSdkSettings, adDisplayContainer)
            bindAdsLoaderListeners()
            triggerInternalAdEvent(com.selvoro.video.player.base.InternalEvent.DID_LOAD_ADS_LOADER)

            replaceVideoPlayback()

            requestAd()
        } catch (e: Exception) {
            triggerInternalAdEvent(com.selvoro.video.player.base.InternalEvent.AD_ERROR)
        }
    }

    internal fun bindAdsLoaderListeners() {
        adsLoader?.apply {
            addAdErrorListener { onAdError(AdErrorInfo(it)) }
            addAdsLoadedListener { onAdsManagerLoaded(it) }
        }
    }

    /**
     * The stop is forwarded to the held original playback, then all ad state is discarded.
     */
    private fun onStop() {
        PlayerLogger.debug(name, "onStop")
        videoPlayback?.stop()
        resetAds()
    }

    private fun onPause() {
        PlayerLogger.debug(name, "onPause")
        isVideoPlaybackPaused = true
        adsManager?.pause()
    }

    private fun onPlay() {
        isVideoPlaybackPaused = false
        adsManager?.resume()
    }

    /**
     * The timeout starts only after init. From then on, a recognised event must arrive within
     * adsManagerInitialPauseTimeout, or handleTimeout restores the content.
     */
    open fun onAdsManagerLoaded(event: AdsManagerLoadedEvent) {
        adsManager = event.adsManager
        adsManager?.apply {
            addAdErrorListener { onAdError(AdErrorInfo(it)) }
            addAdEventListener { event -> handleEvent(event) }
            init()
        }
        handler.postDelayed(handleTimeout, adsManagerInitialPauseTimeout)
        PlayerLogger.debug(name, "onAdsManagerLoaded: $adsManager")
    }

    @Throws(UnsupportedEncodingException::class)
    open fun requestAd() {
        // Does nothing when no original playback is held, so it relies on replaceVideoPlayback
        // having run.
        videoPlayback?.let {
            it.view?.id = R.id.dfp_container

            // The button is detached from any earlier parent, added to the ad container and
            // hidden. onAdPaused shows it, and a click resumes the ad.
            playButton.removeFromParent()
            adDisplayContainer.adContainer.addView(playButton)
            playButton.visibility = View.GONE

            playButton.setOnClickListener {
                adsManager?.resume()
                isVideoPlaybackPaused = false
            }

            // The iu value and the whole cust_params string are URL-encoded, because customParams
            // itself contains & and = separators.
            val request = imaSdkFactory.createAdsRequest().apply {
                adTagUrl = "https://pubads.g.doubleclick.net/gampad/ads?sz=1280x720&iu=" +
                        uiParam() +
                        "&cmsid=" +
                        adCmsId +
                        "&vid=" +
                        videoId.toString() +
                        "&cust_params=" +
                        customParams.encodeURL() +
                        "&ciu_szs=940x360&impl=s&gdfp_req=1&env=vp&output=xml_vast3&unviewed_position_start=1&url=[referrer_url]&description_url=[description_url]&correlator=[timestamp]"
                // The SDK polls this provider for content progress.
                contentProgressProvider = ContentProgressProvider {
                    setupVideoProgressUpdate()
                }
            }

            PlayerLogger.info(name, "Requesting ads adUnit: $adUnit, customParams: $customParams")
            adsLoader?.requestAds(request)
        }
    }

    /**
     * Prefers the held original playback. If none is held and the container holds a DFPPlayback,
     * there is no content to report, so the result is "not ready". Example: position 12.7 s and
     * duration 60.5 s become 12000 ms and 60000 ms, since both are truncated before scaling.
     * Non-VOD media always reports a position of 0.
     */
    private fun setupVideoProgressUpdate(): VideoProgressUpdate {
        val playback = videoPlayback ?: if (container?.playback is DFPPlayback) null else container?.playback

        val duration = playback?.duration ?: 0.0
        if (duration.isNaN() || duration <= 0) return VideoProgressUpdate.VIDEO_TIME_NOT_READY

        val position = playback?.position?.toLong() ?: 0L
        return VideoProgressUpdate(
                if (playback?.mediaType == Playback.MediaType.VOD) position * 1000 else 0L,
                duration.toLong() * 1000
        )
    }

    fun onCompleteAllAds() {
        PlayerLogger.info(name, PlayerEvent.DID_COMPLETE_ALL_ADS.name)
        triggerAdEvent(PlayerEvent.DID_COMPLETE_ALL_ADS)
        destroyAdsManager()
    }

    /**
     * A null event is ignored. Any recognised type sets adsManagerEventTriggered, which turns the
     * pending timeout into a no-op.
     */
    private fun handleEvent(event: AdEvent?) {
        event?.let {
            PlayerLogger.debug(name, "Dfp Event: ${it.type.name}")

            val wasHandled = when (it.type) {
                LOADED -> {
                    setupAdsManager()
                    true
                }
                CONTENT_PAUSE_REQUESTED -> {
                    // AdsInfo is built only when the event carries an ad; otherwise the payload is
                    // null.
                    setupDFPPlayback(it.ad?.let { ad -> AdsInfo(ad, adUnit.orEmpty(), adAccountId, adCmsId, customParams) })
                    true
                }
                CONTENT_RESUME_REQUESTED -> {
                    restoreVideoPlayback(it.ad?.let { ad -> AdsInfo(ad, adUnit.orEmpty(), adAccountId, adCmsId, customParams) })
                    true
                }
                COMPLETED -> {
                    onCompleted()
                    true
                }
                STARTED -> {
                    onAdStarted(it.ad)
                    true
                }
                PAUSED -> {
                    onAdPaused()
                    true
                }
                RESUMED -> {
                    onAdResumed()
                    true
                }
                CLICKED -> {
                    onAdClicked()
                    true
                }
                SKIPPED -> {
                    onAdSkipped()
                    true
                }
                TAPPED -> {
                    adsManager?.resume()
                    true
                }
                ALL_ADS_COMPLETED -> {
                    onCompleteAllAds()
                    true
                }
                else -> {
                    false
                }
            }

            if (wasHandled) {
                adsManagerEventTriggered = true
            } else {
                PlayerLogger.debug(name, "Event not handled: " + it.adData)
            }
        }
    }

    /**
     * Errors from both the loader and the manager arrive here. The error goes to the container as
     * the DFP_AD_ERROR payload, and the content is restored.
     */
    open fun onAdError(event: AdErrorInfo?) {
        PlayerLogger.debug(name, "onAdError: ${event?.message}")
        triggerInternalAdEvent(com.selvoro.video.player.base.InternalEvent.AD_ERROR, Bundle().withPayload(DFP_AD_ERROR to event))
        restoreVideoPlayback()
    }

    private fun onAdStarted(ad: Ad) {
        container?.playback?.play()

        triggerAdEvent(PlayerEvent.PLAYING_AD, Bundle().withPayload(ADVERTISEMENT to AdsInfo(ad, adUnit.orEmpty(), adAccountId, adCmsId, customParams)))
    }

    /**
     * Shows the play button above the ad views, so the user can resume the ad.
     */
    private fun onAdPaused() {
        PlayerLogger.debug(name, "Ads paused")
        playButton.visibility = View.VISIBLE
        playButton.bringToFront()

        container?.playback?.pause()
        triggerAdEvent(PlayerEvent.DID_PAUSE_AD)
    }

    private fun onAdClicked() {
        PlayerLogger.debug(name, "onClicked")
        triggerAdEvent(PlayerEvent.DID_CLICK_AD)
    }

    private fun onAdResumed() {
        PlayerLogger.debug(name, "Ads resumed")
        playButton.visibility = View.GONE

        container?.playback?.play()
        triggerAdEvent(PlayerEvent.DID_RESUME_AD)
    }

    private fun onAdSkipped() {
        PlayerLogger.debug(name, "onSkipped")
        triggerAdEvent(PlayerEvent.DID_SKIP_AD)
    }

    private fun onCompleted() {
        triggerAdEvent(PlayerEvent.DFP_WILL_REMOVE_AD_CONTENT)
    }

    /**
     * Drops the reference to the held original playback without putting it back into the
     * container. Flows that need the content back call restoreVideoPlayback first.
     */
    private fun resetAds() {
        PlayerLogger.info(name, "resetAds")

        handler.removeCallbacks(handleTimeout)
        destroyAdsManager()
        adsLoader?.contentComplete()
        adsLoader = null
        videoPlayback = null
        adsManagerEventTriggered = false
    }

    private fun destroyAdsManager() {
        PlayerLogger.info(name, "destroyAdsManager")
        adsManager?.destroy()
        adsManager = null
    }

    /**
     * If the manager has no current ad, the early return also skips start().
     */
    private fun setupAdsManager() {
        adsManager?.let {
            val ad = it.currentAd ?: return
            val video = AdsInfo(ad, adUnit.toString(), adAccountId, adCmsId, customParams)

            triggerAdEvent(PlayerEvent.DID_LOAD_AD, Bundle().withPayload(ADVERTISEMENT to video))
        }
        adsManager?.start()
    }

    @Throws(UnsupportedEncodingException::class)
    private fun uiParam(): String {
        return "/$adAccountId/$adUnit".encodeURL()
    }

    private fun changeDFPContainerVisibility(isVisible: Boolean) {
        adViewGroup?.isVisible = isVisible
    }

    /**
     * Shows the ad views and disables media controls. DFP_DID_PAUSE_CONTENT goes to the playback
     * still installed at that moment, then the swap happens, which does nothing if the swap was
     * already made.
     */
    private fun setupDFPPlayback(podInfo: AdsInfo?) {
        changeDFPContainerVisibility(true)
        container?.trigger(InternalEvent.DISABLE_MEDIA_CONTROL.value)
        triggerAdEvent(PlayerEvent.DFP_DID_PAUSE_CONTENT, Bundle().withPayload(ADVERTISEMENT to podInfo))
        replaceVideoPlayback()
    }

    /**
     * The order matters: the resume events go to the ad playback before the swap, and the
     * listeners are stopped so no more events are queued. Then the DFPPlayback is destroyed, the
     * original is reinstated, its queued events are replayed, and the queue is cleared. Does
     * nothing to the container's playback if no original is held.
     */
    private fun restoreVideoPlayback(podInfo: AdsInfo? = null) {
        changeDFPContainerVisibility(false)

        triggerAdEvent(PlayerEvent.DFP_DID_RESUME_CONTENT, podInfo?.let {
            Bundle().withPayload(ADVERTISEMENT to it)
        })
        triggerAdEvent(PlayerEvent.DFP_DID_REMOVE_AD_CONTENT)

        container?.trigger(InternalEvent.ENABLE_MEDIA_CONTROL.value)

        stopVideoPlaybackListeners()

        videoPlayback?.let {
            container.playback?.let { playback ->
                (playback as? DFPPlayback)?.let { dfpPlayback ->
                    dfpPlayback.destroy()
                }
            }

            container?.playback = it
            container?.playback?.let { playback ->
                rerunEvents(playback)
            }

            videoPlayback = null
        }

        pendingEvents.clear()

        // Example: content that was paused when the ad took over, or paused during the ad, stays
        // paused. Content that finished before a postroll is not restarted.
        if (!videoWasComplete && !isVideoPlaybackPaused) {
            container?.playback?.play()
        }
    }

    private fun stopVideoPlaybackListeners() {
        videoPlaybackListenerIds.forEach {
            stopListening(it)
        }
        videoPlaybackListenerIds.clear()
    }

    private fun rerunEvents(playback: Playback) {
        pendingEvents.forEach {
            playback.trigger(it.event, it.bundle)
        }
    }

    /**
     * Ad events go to whichever playback is current, which during an ad is the DFPPlayback.
     */
    private fun triggerAdEvent(event: PlayerEvent, bundle: Bundle? = null) {
        container.playback?.trigger(event.value, bundle)
    }

    private fun triggerInternalAdEvent(event: com.selvoro.video.player.base.InternalEvent, bundle: Bundle? = null) {
        container.trigger(event.value, bundle)
    }

    private val videoAdContainer: ViewGroup
        get() = (container.playback?.view as PlayerView).adViewGroup

    private val videoAdPlayer: VideoAdPlayer
        get() = ImaSdkFactory.createSdkOwnedPlayer(applicationContext, videoAdContainer)

    /**
     * The guard lets both initializeAd and CONTENT_PAUSE_REQUESTED call this without capturing the
     * DFPPlayback as the original. pendingEvents is cleared before the new listeners start
     * queueing.
     */
    private fun replaceVideoPlayback() {
        if (videoPlayback != null) return

        videoPlayback = container?.playback

        pendingEvents.clear()
        videoPlayback?.let { playback ->
            videoPlaybackListenerIds.addAll(eventsToRerun.map { event ->
                listenTo(playback, event, PendingEventListener(event, playback, this))
            })
        }
        // Pause state is captured before this method pauses, so a restore only resumes content
        // that was actually playing. If pausing returns false and the content was not already
        // paused, it is stopped instead.
        isVideoPlaybackPaused = container?.playback?.state == Playback.State.PAUSED
        val playbackPaused = container?.playback?.pause() ?: false

        if (!isVideoPlaybackPaused && !playbackPaused) {
            container?.playback?.stop()
        }

        triggerAdEvent(PlayerEvent.WILL_PLAY_AD)
        container?.playback = DFPPlayback()
        container?.playback?.trigger(Event.STALLING.value)
    }
}
