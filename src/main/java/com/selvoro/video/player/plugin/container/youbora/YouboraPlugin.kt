package com.selvoro.video.player.plugin.container.youbora

import android.os.Bundle
import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.base.PlayerEvent
import com.selvoro.video.player.extensions.metricsSession
import com.selvoro.video.player.logging.PlayerLogger
import com.selvoro.video.player.playback.AndyExoplayerPlayback
import com.selvoro.video.player.plugin.container.DFPPlugin
import com.selvoro.video.player.plugin.container.VideoInfo
import com.selvoro.video.player.util.Environment
import com.google.ads.interactivemedia.v3.api.AdsLoader
import io.meltaria.player.base.ErrorInfo
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin
import com.selvoro.video.player.base.InternalEvent as PlayerInternalEvent

/**
 * Reports playback, ad and error events to Youbora through the wrapper. Container events are bound
 * once, at construction, and playback events are bound again for each new playback.
 */
class YouboraPlugin(container: Container, private val youboraLib: YouboraLibWrapper = YouboraLibWrapper()) :
        ContainerPlugin(container, name = name) {

    /**
     * Ids of listeners on the current playback, kept so they can be removed when the playback
     * changes.
     */
    private val playbackListenerIds = mutableListOf<String>()
    /**
     * Set on DID_STOP for an ExoPlayer playback and consumed on the next WILL_PLAY, which
     * re-attaches the player to the existing adapter.
     */
    private var needRebindPlayback = false
    private var videoInfo: VideoInfo? = null
    private val source: String?
        get() {
            return container.options.source
        }

    private val globoId: String?
        get() {
            return container.options[PlayerOption.GLOBO_ID.value]?.toString()
        }

    private val token: String?
        get() {
            return container.options[PlayerOption.TOKEN.value]?.toString()
        }

    private val youboraAccount: String?
        get() {
            return Environment.fromOptions(container.options).youboraAccount
        }

    private val adsLoader: AdsLoader?
        get() {
            // Uses the first DFPPlugin in the container. Without one this is null and no ads
            // adapter is set.
            return (container.plugins.find { it is DFPPlugin } as? DFPPlugin)?.adsLoader
        }

    private val exoplayerPlayback: AndyExoplayerPlayback?
        get() {
            return container.playback as? AndyExoplayerPlayback
        }

    private var lastVideoSessionId: String? = null

    private val currentVideoSessionId: String?
        get() {
            return container.sharedData.metricsSession?.videoSessionId
        }

    companion object {
        val entry = PluginEntry.Container(name) { container -> YouboraPlugin(container) }
        const val name = "youboraPlugin"
    }

    init {
        bindContainerEvents(container)
    }

    override fun destroy() {
        super.destroy()
        youboraLib.destroy()
    }

    private fun bindContainerEvents(container: Container) {
        listenTo(container, InternalEvent.DID_CHANGE_PLAYBACK.value) {
            // Listeners on the previous playback are removed first so its events no longer reach
            // Youbora. When the container has no playback, nothing is bound.
            stopPlaybackEvents()
            container.playback?.let {
                bindPlaybackEvents(it)
            }
        }

        listenTo(container, PlayerInternalEvent.DID_LOAD_ADS_LOADER.value) {
            youboraLib.setSuppressStop(true)
        }

        listenTo(container, PlayerInternalEvent.DID_LOAD_ADS_LOADER.value) {
            setUpAdsAdapter()
        }

        listenTo(container, InternalEvent.WILL_LOAD_SOURCE.value) {
            // Video info is reset only when the metrics session id changes, so reloading a source
            // in the same session keeps it. When both ids are null they compare equal and nothing
            // is reset.
            if (currentVideoSessionId != lastVideoSessionId) {
                resetVideoInformation()
                lastVideoSessionId = currentVideoSessionId
            }
        }

        listenTo(container, InternalEvent.DID_UPDATE_OPTIONS.value) {
            updateOptions()
        }
    }

    private fun bindPlaybackEvents(playback: Playback) {
        playbackListenerIds.addAll(
                listOf(
                        listenTo(playback, PlayerInternalEvent.DID_LOAD_MEDIA_METADATA.value) {
                            loadVideoInfo(it)
                            initYouboraLib()
                            updateOptions()
                        },
                        listenTo(playback, PlayerInternalEvent.DID_LOAD_RESOURCE.value) {
                            loadVideoInfo(it)
                            updateOptions()
                        },
                        listenTo(playback, PlayerInternalEvent.AD_ERROR.value) { youboraLib.notifyAdsFatalError() },
                        listenTo(playback, Event.ERROR.value, ::handleError),
                        listenTo(playback, Event.DID_STOP.value) {
                            resetVideoInformation()
                            handlePlaybackRebind()
                        },
                        listenTo(playback, Event.READY.value) {
                            // Stop stays suppressed from READY until PLAYING. The adapter that
                            // onReady creates also starts suppressed.
                            youboraLib.setSuppressStop(true)
                            onReady()
                        },
                        listenTo(playback, Event.PLAYING.value) {
                            youboraLib.setSuppressStop(false)
                        },
                        listenTo(playback, PlayerEvent.DFP_DID_PAUSE_CONTENT.value) {
                            youboraLib.setSuppressStop(true)
                        },
                        listenTo(playback, PlayerEvent.DFP_DID_RESUME_CONTENT.value) {
                            youboraLib.setSuppressStop(false)
                        },
                        listenTo(playback, Event.WILL_PLAY.value) {
                            rebindIfNeeded()
                        }
                )
        )
    }

    private fun handleError(bundle: Bundle?) {
        // A null bundle or a missing entry gives null, which the wrapper reports as UNKNOWN_ERROR.
        val errorInfo = bundle?.getParcelable<ErrorInfo>(Event.ERROR.value)
        youboraLib.handleError(errorInfo)
    }

    private fun stopPlaybackEvents() {
        playbackListenerIds.forEach { listenerId -> stopListening(listenerId) }
        playbackListenerIds.clear()
    }

    private fun handlePlaybackRebind() {
        if (exoplayerPlayback != null) {
            needRebindPlayback = true
        }
    }

    private fun rebindIfNeeded() {
        // If the playback is not ExoPlayer-based at WILL_PLAY, the flag stays set for a later
        // attempt.
        exoplayerPlayback?.let { playback ->

            if (needRebindPlayback) {
                youboraLib.attachPlayer(playback)
                needRebindPlayback = false
            }

        }
    }

    private fun loadVideoInfo(params: Bundle?) {
        params?.let {
            // A bundle without video info keeps the previous value instead of clearing it.
            val videoInfo = it.getParcelable("videoInfo") as VideoInfo?
            videoInfo?.apply { this@YouboraPlugin.videoInfo = this }
        }
    }

    private fun initYouboraLib() {
        youboraLib.initYoubora(YouboraOptionsBuilder(videoInfo, exoplayerPlayback, currentVideoSessionId, youboraAccount, globoId, source, token), applicationContext)
        PlayerLogger.debug(name, "Init youbora plugin")
    }

    private fun onReady() {
        // Youbora starts only when the playback is ExoPlayer-based and video info is loaded. After
        // DID_STOP clears the info, READY starts nothing until metadata arrives again.
        exoplayerPlayback?.let { playback ->
            videoInfo?.let { videoInfo ->
                setupYoubora(playback, videoInfo)
            }
        }
    }

    private fun setUpAdsAdapter() {
        youboraLib.setupAds(adsLoader)
    }

    private fun setupYoubora(playback: AndyExoplayerPlayback, videoInfo: VideoInfo) {
        youboraLib.startYoubora(YouboraOptionsBuilder(videoInfo, playback, currentVideoSessionId, youboraAccount, globoId, source, token), playback)
    }

    private fun updateOptions() {
        youboraLib.updateOptions(YouboraOptionsBuilder(videoInfo, exoplayerPlayback,  currentVideoSessionId, youboraAccount, globoId, source, token))
    }

    private fun resetVideoInformation() {
        videoInfo = null
        PlayerLogger.info(name, "video information reset")
    }
}
