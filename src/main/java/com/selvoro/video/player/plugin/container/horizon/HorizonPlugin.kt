/*
 * Reports playback activity for the current video to a remote endpoint as HTTP events. Container
 * events drive a cycle for each source: before a source loads, externally supplied video info may
 * be cleared; after it loads, counters and timers are reset and listeners are rebound to the new
 * playback, whose play, pause, seek, stop, complete and error events each send a request. Two
 * heartbeats run alongside: a five-second one reporting progress milestones for non-live video and
 * a one-minute one pinging during live video. Each request merges default session fields, optional
 * tags from options and event-specific fields, then posts them on the IO dispatcher, where
 * failures are only logged.
 */
package com.selvoro.video.player.plugin.container.horizon

import android.os.Bundle
import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.base.ErrorCode
import com.selvoro.video.player.base.InternalEvent as PlayerInternalEvent
import com.selvoro.video.player.base.PlayerMimeType
import com.selvoro.video.player.dispatcher.DispatcherProvider
import com.selvoro.video.player.di.DependencyGraphProxy
import com.selvoro.video.player.extensions.sessionStats
import com.selvoro.video.player.logging.PlayerLogger
import com.selvoro.video.player.plugin.container.VideoInfo
import com.selvoro.video.player.plugin.container.stats.SessionStats
import com.selvoro.video.player.time.Heartbeat
import com.selvoro.video.player.time.PeriodicTimerImpl
import com.selvoro.video.player.time.SystemTimeProvider
import com.selvoro.video.player.time.TimeProvider
import com.selvoro.video.player.util.Environment
import com.selvoro.video.player.util.IoScope
import com.selvoro.video.player.util.buildTokenParam
import io.meltaria.player.base.ErrorInfo
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin
import java.util.UUID
import kotlin.math.floor
import kotlinx.coroutines.launch

/**
 * Every collaborator has a default, so the plugin entry can build it from the container alone; the
 * API base URL comes from the environment selected by the container options.
 */
class HorizonPlugin(
    container: Container,
    private val api: HorizonApi = HorizonApiClient(
        httpClient = DependencyGraphProxy.httpClient,
        baseUrl = "${Environment.fromOptions(container.options).horizon}/auth-session/activity/webmedia/"
    ),
    private val defaultPingScheduler: Heartbeat = PeriodicTimerImpl(),
    private val livePingScheduler: Heartbeat = PeriodicTimerImpl(),
    private val dispatcherProvider: DispatcherProvider = DependencyGraphProxy.dispatcherProvider,
    private val timeProvider: TimeProvider = SystemTimeProvider()
) : ContainerPlugin(container, name = HorizonPlugin.name) {

    companion object {
        const val name: String = "horizonPlugin"
        /**
         * Registers the plugin under its name with a factory that uses only the defaults.
         */
        val entry = PluginEntry.Container(
            name = name,
            factory = { container -> HorizonPlugin(container) }
        )

        /**
         * Period in milliseconds between progress-milestone checks.
         */
        private const val NOTIFY_INTERVAL = 5000L

        /**
         * Period in milliseconds between live pings.
         */
        private const val LIVE_PING_INTERVAL = 60000L

        private const val unknown = "unknown"
    }

    /**
     * Counts heartbeat requests since the last reset; added to the session's action count, it
     * forms the sequence number in the "n" field and in the "time_" key.
     */
    private var pingCount = 0

    private var videoInfo: VideoInfo? = null
    /**
     * Starts below zero so that the first check, even at 0% progress (point 0), exceeds it and
     * sends.
     */
    private var lastNotifiedPoint = -1.0
    /**
     * Mime type marking sources that are the player's own video ids rather than external URLs.
     */
    private val globoMimetype = PlayerMimeType.VIDEO_ID.value

    /**
     * The heartbeat callbacks are registered here; onPlay calls start on them and resetMetrics and
     * destroy cancel them.
     */
    init {
        bindContainerEvents(container)
        defaultPingScheduler.schedule(NOTIFY_INTERVAL) { notifyRelevantPoint() }
        livePingScheduler.schedule(LIVE_PING_INTERVAL) { notifyLivePing() }
    }

    /**
     * Coordinates are added only when both options are present as Double; a value stored as any
     * other type is skipped.
     */
    private fun addingLatLongParams(params: MutableMap<String, String>) {
        val latitude = container.options[PlayerOption.LATITUDE.value] as? Double
        val longitude = container.options[PlayerOption.LONGITUDE.value] as? Double
        if (latitude != null && longitude != null) {
            params["lat"] = latitude.toString()
            params["long"] = longitude.toString()
        }
    }

    private fun bindContainerEvents(container: Container) {
        listenTo(
            container,
            InternalEvent.WILL_LOAD_SOURCE.value
        ) { resetExternalVideoInformation() }
        listenTo(
            container,
            InternalEvent.DID_LOAD_SOURCE.value
        ) { handleSourceChange() }
    }

    /**
     * If there is no playback yet, only the container listeners are rebound. Container events must
     * be re-added here because handleSourceChange calls stopListening first.
     */
    private fun bindEvents() {
        container.playback?.let { playback ->
            listenTo(
                playback,
                PlayerInternalEvent.WILL_LOAD_MEDIA_METADATA.value
            ) { resetVideoInformation() }
            listenTo(
                playback,
                PlayerInternalEvent.DID_LOAD_RESOURCE.value
            ) { onVideoLoaded(it) }
            listenTo(
                playback,
                Event.PLAYING.value
            ) { onPlay() }
            listenTo(
                playback,
                Event.DID_PAUSE.value
            ) { onPause() }
            listenTo(
                playback,
                Event.DID_SEEK.value
            ) { onSeek() }
            // Completion and stop share one handler, so each sends a stop action and resets the
            // metrics.
            listenTo(
                playback,
                Event.DID_COMPLETE.value
            ) { onStop() }
            listenTo(
                playback,
                Event.WILL_STOP.value
            ) { onStop() }
            listenTo(
                playback,
                Event.ERROR.value
            ) { onError(it) }
        }
        bindContainerEvents(container)
    }

    /**
     * Without session stats the player id is empty and each request gets a fresh random video
     * session id. Bitrate entries stay null when there is no playback.
     */
    private fun defaultParams(): MutableMap<String, Any?> {
        val session = getSession()
        val playerSessionId = session?.playerSessionId ?: ""
        val videoSessionId = session?.videoSessionId ?: UUID.randomUUID().toString()
        val playback = container.playback
        return mutableMapOf<String, Any?>(
            "object" to "video:${getMediaId()}",
            "player_id" to playerSessionId,
            "player_version" to "18.0.0",
            "video_session_id" to videoSessionId,
            "playback" to "exoplayer",
            "player_type" to "android",
            "ads_disabled" to getAdsDisabled(),
            "encrypted" to getEncrypted(),
            "cdn" to getCdn(),
            "nominal_bitrate" to playback?.bitrate,
            "avg_bitrate" to playback?.avgBitrate
        )
    }

    private fun executeRequest(extraParams: Map<String, String>) {
        // The token is null unless isGloboAuthCookie holds.
        val token = buildTokenParam(container, videoInfo)
            .takeIf { isGloboAuthCookie() }
        // Merge order matters: option tags overwrite default fields, and event fields overwrite
        // both.
        val params = defaultParams()
        getHorizonTags()?.let { params.putAll(it) }
        params.putAll(extraParams)
        IoScope.launch(dispatcherProvider.io()) {
            runCatching {
                // requestType runs inside the coroutine, so the path reflects videoInfo when the
                // request is sent, not when the params were built.
                api.postEvent(
                    query = token,
                    params = params,
                    path = requestType()
                )
            }.onSuccess {
                PlayerLogger.debug(
                    tag = name,
                    message = "sent horizon request"
                )
            }.onFailure {
                PlayerLogger.debug(
                    tag = name,
                    message = "couldn't send horizon request with error: ${it.message}"
                )
            }
        }
    }

    private fun getAdsDisabled(): String {
        val disableAds = container.options[PlayerOption.DISABLE_ADS.value] as? Boolean
        return (disableAds ?: false).toString()
    }

    private fun getAppId(): String {
        return applicationContext.applicationInfo?.packageName ?: unknown
    }

    private fun getCdn(): String {
        return videoInfo?.cdn ?: "none"
    }

    private fun getEncrypted(): String {
        val isLive = videoInfo?.resourceMetadata?.live == true
        return isLive.toString()
    }

    private fun getHorizonTags(): HashMap<String, String>? {
        return container.options[PlayerOption.HORIZON_EXTRAS.value] as? HashMap<String, String>
    }

    /**
     * For example, video info with id 123 gives "123". With no info and a mime type starting with
     * the video-id prefix, the source is used. Otherwise, or if the source is null, the result is
     * "unknown".
     */
    private fun getMediaId(): String {
        val metadata = videoInfo
        return if (metadata != null) {
            metadata.id.toString()
        } else {
            val mimeType = container.options.mimeType
            if (mimeType?.startsWith(globoMimetype) == true) {
                container.options.source
            } else {
                null
            }
        } ?: unknown
    }

    private fun getSession(): SessionStats? {
        return container.sharedData.sessionStats
    }

    /**
     * Order: cancel the timers and zero the counters, drop every listener, then bind to the new
     * playback and the container.
     */
    private fun handleSourceChange() {
        resetMetrics()
        stopListening()
        bindEvents()
    }

    private fun isDvrInUse(): Boolean {
        return container.playback?.isDvrInUse ?: false
    }

    // The cookie-based token is only sent when the video info carries no auth cookie of its own
    private fun isGloboAuthCookie(): Boolean {
        val videoInfo = videoInfo
        return videoInfo != null && videoInfo.authCookie == null
    }

    /**
     * Only live videos start the one-minute pinger, and one ping is sent at once instead of
     * waiting out the first interval.
     */
    private fun livePing() {
        videoInfo?.let {
            if (it.isLive) {
                livePingScheduler.start()
                notifyLivePing()
            }
        }
    }

    /**
     * Nothing is sent when no session stats are shared.
     */
    private fun notify(extraParams: Map<String, String>?) {
        getSession()?.let { session ->
            val params = notifyParams(session)
            params.putAll(extraParams.orEmpty())
            executeRequest(params)
        }
    }

    /**
     * Live videos send no action events. Example: the third pause at 42000 ms sends pause_total=3
     * and pause_id_3=42000.
     */
    private fun notifyAction(action: String) {
        getSession()?.let { session ->
            videoInfo?.let { videoInfo ->
                if (videoInfo.isLive.not()) {
                    val actionCount = session.getActionCount(action = action)
                    val params = mapOf(
                        "${action}_total" to "$actionCount",
                        "${action}_id_$actionCount" to "${session.positionMillis}"
                    )
                    notify(params)
                }
            }
        }
    }

    private fun notifyLivePing() {
        // Example: pingCount becomes 2 and the session has 3 actions, so n=5. "signal" is added
        // only when the resource metadata carries a token.
        pingCount++
        val requestCounter = pingCount + (getSession()?.totalActionCount ?: 0)
        val params = mutableMapOf(
            "domain" to getAppId(),
            "n" to "$requestCounter",
            "dvr" to if (isDvrInUse()) "1" else "0"
        ).apply {
            videoInfo?.resourceMetadata
                ?.token
                ?.let { token ->
                    put("signal", token)
                }
        }
        addingLatLongParams(params)
        executeRequest(params)
    }

    /**
     * Example: 2 actions and pingCount 1 give the key "time_3". Without video info, duration is
     * sent as the text "null".
     */
    private fun notifyParams(session: SessionStats): MutableMap<String, String> {
        return mutableMapOf(
            "time_${session.totalActionCount + pingCount}" to "${session.positionMillis}",
            "last_at" to "${timeProvider.now()}",
            "duration" to "${videoInfo?.duration}",
            "started_at" to "${session.startTime}",
            "btime" to "${session.stallingTimeCounter.getElapsedMillis()}",
            "domain" to getAppId(),
            "subscriber_only" to "${videoInfo?.isSubscriberOnly == true}",
            "watch_time" to "${session.watchTimeCounter.getElapsedMillis()}"
        ).also {
            addingLatLongParams(it)
        }
    }

    // Notifies once each time the progress reaches a new multiple of 5
    private fun notifyRelevantPoint() {
        getSession()?.let { session ->
            val videoInfo = videoInfo
            if (videoInfo != null && videoInfo.isLive.not()) {
                val progress = session.progressPercent
                // Example: progress 37.4 gives floor(7.48)*5 = 35. A jump from 12 to 47 sends
                // once, for 45, skipping the points in between.
                val point = floor(progress / 5) * 5

                if (point > lastNotifiedPoint) {
                    // Incremented before notify so that the time key already counts this request.
                    pingCount++
                    notify(null)
                    lastNotifiedPoint = point
                }
            }
        }
    }

    /**
     * Sent whether or not session stats exist and for live or non-live video. The message is the
     * description for the error code, or "unknown" when the bundle holds no ErrorInfo.
     */
    private fun onError(args: Bundle?) {
        val errorInfo: ErrorInfo? = args?.getParcelable(Event.ERROR.value)
        val errorMessage = errorInfo?.let { ErrorCode.errorInternalDescription(it.code) } ?: unknown
        executeRequest(
            mapOf(
                "started_at" to "${timeProvider.now()}",
                "error" to errorMessage,
                "url" to getAppId()
            )
        )
    }

    private fun onPause() {
        notifyAction(action = "pause")
    }

    /**
     * Starts the milestone timer on every play event, then reports the action and, for live video,
     * starts pinging.
     */
    private fun onPlay() {
        defaultPingScheduler.start()
        notifyAction(action = "play")
        livePing()
    }

    private fun onSeek() {
        notifyAction(action = "seek")
    }

    /**
     * The stop is reported before the reset, while pingCount still contributes to its time key.
     * The reset also cancels both timers until the next play.
     */
    private fun onStop() {
        notifyAction(action = "stop")
        resetMetrics()
    }

    private fun onVideoLoaded(bundle: Bundle?) {
        PlayerLogger.debug(
            tag = name,
            message = "onVideoLoaded"
        )
        // A bundle without video info leaves the previous value in place.
        bundle?.getParcelable<VideoInfo>("videoInfo")?.let { videoInfo ->
            this.videoInfo = videoInfo
        }
    }

    private fun requestType(): String {
        val videoInfo = videoInfo
        // With no video info loaded, the live path is used.
        return if (videoInfo != null && !videoInfo.isLive) "watch" else "watchLive"
    }

    private fun resetExternalVideoInformation() {
        // Matches the mime type exactly, unlike the prefix check in getMediaId, so only sources
        // that are not video ids lose their info here.
        if (container.options.mimeType != globoMimetype) {
            videoInfo = null
            PlayerLogger.info(
                tag = name,
                message = "external video information reset"
            )
        }
    }

    private fun resetMetrics() {
        pingCount = 0
        lastNotifiedPoint = -1.0

        defaultPingScheduler.cancel()
        livePingScheduler.cancel()
    }

    private fun resetVideoInformation() {
        videoInfo = null
        PlayerLogger.info(
            tag = name,
            message = "video information reset"
        )
    }

    /**
     * Both timers are cancelled before the base teardown so that no callback fires afterwards.
     */
    override fun destroy() {
        defaultPingScheduler.cancel()
        livePingScheduler.cancel()
        super.destroy()
    }
}
