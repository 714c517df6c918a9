/*
 * Turns a numeric video id from the container source into a signed, playable media source. When
 * the playback is about to play, the plugin either loads a source whose hash is already known or
 * starts a background chain: playlist metadata, then CDN resources, then security authentication
 * that returns the media hash. The video, user and ad fields carry results between these stages.
 * reset() clears them on stop, on every error and after a source is loaded. Results reach the
 * player as events triggered on the container or the current playback.
 */
package com.selvoro.video.player.plugin.container

import android.os.Bundle
import android.os.Handler
import androidx.core.os.bundleOf
import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.base.ErrorCode
import com.selvoro.video.player.base.ErrorInfoData
import com.selvoro.video.player.base.InternalOption
import com.selvoro.video.player.base.PlayerEvent
import com.selvoro.video.player.base.PlayerEventData
import com.selvoro.video.player.base.PlayerMimeType
import com.selvoro.video.player.dispatcher.DispatcherProvider
import com.selvoro.video.player.device.DeviceInfo
import com.selvoro.video.player.di.DependencyGraphProxy
import com.selvoro.video.player.extensions.metricsSession
import com.selvoro.video.player.logging.PlayerLogger
import com.selvoro.video.player.network.PersistentCookieStore
import com.selvoro.video.player.network.UrlSigner
import com.selvoro.video.player.playback.IdPlayback
import com.selvoro.video.player.plugin.container.cdn.CdnApi
import com.selvoro.video.player.plugin.container.cdn.CdnResponse
import com.selvoro.video.player.plugin.container.cdn.CdnUrlBuilder
import com.selvoro.video.player.plugin.container.playlist.PlaylistApi
import com.selvoro.video.player.plugin.container.playlist.PlaylistResponse
import com.selvoro.video.player.plugin.container.security.AuthenticationInfo
import com.selvoro.video.player.plugin.container.security.SecurityAuthenticator
import com.selvoro.video.player.plugin.container.error.PlaybackError
import com.selvoro.video.player.util.isTelevision
import com.selvoro.video.player.util.Environment
import com.selvoro.video.player.util.IoScope
import com.selvoro.video.player.util.buildTokenParam
import io.meltaria.player.base.MeltariaOption
import io.meltaria.player.base.ErrorInfo
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin
import java.net.CookieHandler
import java.net.CookieManager
import java.net.URI
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.selvoro.video.player.base.InternalEvent as PlayerInternalEvent

/**
 * Container plugin created through the companion entry; each collaborator defaults to the
 * DependencyGraphProxy instance unless one is passed in.
 */
class IdPlugin(
    container: Container,
    private val platformInfo: DeviceInfo,
    private val dispatcherProvider: DispatcherProvider = DependencyGraphProxy.dispatcherProvider,
    private val playlistAPI: PlaylistApi = DependencyGraphProxy.playlistAPI,
    private val cdnApi: CdnApi = DependencyGraphProxy.cdnAPI,
    private val securityLoader: SecurityAuthenticator = DependencyGraphProxy.securityLoader,
    private val environment: Environment = DependencyGraphProxy.environment
) : ContainerPlugin(container, name = name) {

    /**
     * Filled in stages by the request chain and read by later stages; null between loads because
     * reset() clears it.
     */
    var video: VideoInfo? = null
    var user: UserInfo? = null
    var ad: AdInfo? = null
    /**
     * Cancelled together with job in cancelAllTasks.
     */
    private val asyncRequest = AdsRequestController(dispatcherProvider)

    /**
     * Set only by metaDataLoaded and cleared when a different id starts loading, so loadId can
     * re-announce results for a repeated id instead of requesting again.
     */
    private var isMetadataLoaded = false
    /**
     * Coroutine of the current request chain; makeRequests assigns a new one on each call.
     */
    private var job: Job? = null

    /**
     * Computed once on first use, because it needs applicationContext.
     */
    private val isAndroidTvDevice by lazy {
        isTelevision(applicationContext)
    }

    init {
        // Starts with all per-video fields null, so the first play goes through loadId.
        reset()
        bindEvents()
    }

    private fun bindEvents() {
        listenTo(container, InternalEvent.WILL_LOAD_SOURCE.value) {
            // Cancelling here makes the chain's error handlers see CancellationException and
            // return without reporting anything.
            cancelAllTasks()
        }

        listenTo(container, InternalEvent.DID_CHANGE_PLAYBACK.value) {
            // Listeners are attached to each new playback instance, because a replaced playback is
            // a different event source.
            bindPlayback()
        }
    }

    private fun bindPlayback() {
        (container.playback as? IdPlayback)?.let { playback ->
            updatePoster()

            listenTo(playback, Event.DID_STOP.value) {
                stopMetadata()
                cancelAllTasks()
            }

            listenTo(playback, Event.WILL_PLAY.value) {
                // A new Handler on the current thread's looper runs playMetadata on a later
                // message, after the WILL_PLAY dispatch has returned.
                Handler().postDelayed({
                    playMetadata()
                }, 1)
            }
        }
    }

    private fun cancelAllTasks() {
        asyncRequest.cancel()
        job?.cancel()
    }

    private fun updatePoster() {
        if (container.playback is IdPlayback) {
            try {
                val id = container.options.source?.toInt() ?: 0
                // For source "42", 42 % 4 + 1 = 3, giving host prefix "s03" and file "42.jpg"; a
                // null source falls back to id 0 and prefix "s01".
                val url = "https://s0" + ((id % 4) + 1) + ".video.images.example/x720/" + id + ".jpg"
                val data = Bundle()
                data.putString("url", url)
                PlayerLogger.info(name, "updatePoster: $url")
                container.trigger(Event.REQUEST_POSTER_UPDATE.value, data)
            } catch (e: NumberFormatException) {
                // A non-numeric source only logs; no poster update is triggered.
                PlayerLogger.error(message = "Invalid id for poster: ${container.options.source}")
            }
        }
    }

    private fun changeSource() {
        (container.playback as? IdPlayback)?.apply {
            // The return exits changeSource, so a non-playing IdPlayback is left alone and nothing
            // is loaded; a playing one is destroyed first.
            if (state != Playback.State.PLAYING) {
                PlayerLogger.info(this@IdPlugin.name,"Playback paused")
                return
            }
            destroy()
        }

        val source = try {
            // The signed URL is built from the current video and user; any failure is reported as
            // VIDEO_NOT_FOUND.
            UrlSigner().signUrl(video, user)
        } catch (e: Exception) {
            logErrorWithStackTrace(e)
            handlePlaybackError(ErrorCode.VIDEO_NOT_FOUND)
            return
        }

        val encryptedVideo = encryptedVideo()
        // DRM mime type is chosen from the encryption flag, which handleCdnResponse fills from the
        // CDN's isEncrypted value.
        val mimeType = if (encryptedVideo) PlayerMimeType.DRM.value else null
        // The signed URI is registered with the cookie store before the container loads it.
        setCookieStoreUri(source)

        PlayerLogger.info(name,"Loading: $source $mimeType")
        container.load(source, mimeType)
        container.render()

        // Clearing video here drops the hash, so the next WILL_PLAY goes through loadId rather
        // than changeSource.
        reset()
    }

    private fun encryptedVideo(): Boolean = video?.resourceMetadata?.encrypted == true

    private fun loadId(source: String?) {
        val id = try {
            // A null source is turned into the same failure as a non-numeric one.
            source?.toInt() ?: throw NumberFormatException()
        } catch (e: Exception) {
            handlePlaybackError(ErrorCode.VIDEO_NOT_FOUND)
            return
        }

        val currentVideo = video
        // Same id as the current video: re-announce if metadata is complete, otherwise return
        // without starting a second chain.
        if (currentVideo != null && currentVideo.id == id) {
            if (isMetadataLoaded)
                metaDataLoaded()
            return
        }

        container.playback?.trigger(PlayerInternalEvent.WILL_LOAD_MEDIA_METADATA.value)
        isMetadataLoaded = false
        PlayerLogger.info(name,"Load video. Id = $source")
        // A fresh VideoInfo holds only the id until the playlist response fills it.
        video = VideoInfo(id)
        makeRequests(id)
    }

    private val allowRestrictedContent: Boolean
        /**
         * A missing or non-Boolean option counts as false.
         */
        get () = container.options[PlayerOption.ALLOW_RESTRICTED_CONTENT.value] as? Boolean ?: false

    /**
     * Stages run in order on the IO dispatcher. Each stage reads what the previous one wrote into
     * video, and any failure ends the chain after its handler has run.
     */
    private fun makeRequests(id: Int) {
        job = IoScope.launch(dispatcherProvider.io()) {
            val playlistData = try {
                playlistAPI.fetchPlaylist(environment.video, id)
            } catch (e: Throwable) {
                handlePlaylistError(e)
                return@launch
            }
            handlePlaylistResponse(playlistData)

            val invalidMobileGeofencing = isMobileGeofencingInvalid
            // isGeofencing comes from the playlist response parsed just above, so this check must
            // follow handlePlaylistResponse.
            if (isMobileGeofencingInvalid) {
                handlePlaybackError(ErrorCode.LOCATION_UNAVAILABLE)
                return@launch
            }

            val cdnData = try {
                // A null token parameter is sent as an empty string.
                cdnApi.fetchResources(cdnUrlBuilder, buildTokenParam(container, video).orEmpty())
            } catch (e: Throwable) {
                handleCdnError(e)
                return@launch
            }
            handleCdnResponse(cdnData)

            // check restricted content
            val currentVideo = video
            // isAdult was set from the playlist response; blocking happens before authentication
            // is attempted.
            if (currentVideo != null && currentVideo.isAdult && !allowRestrictedContent) {
                PlayerLogger.error(name, "Restricted content not allowed to adult video")
                handlePlaybackError(ErrorCode.RESTRICTED_CONTENT)
                return@launch
            }

            val user = try {
                val videoInfo = video ?: throw PlaybackError.VideoNotFoundError
                // resourceMetadata is set by handleCdnResponse; if it is missing,
                // VideoNotFoundError is not matched in handleHashError and falls to code 1004.
                val hash = videoInfo.resourceMetadata ?: throw PlaybackError.VideoNotFoundError
                val selectedCdn = videoInfo.cdn

                // The raw option is compared through its string form.
                val videoQuality = quality?.let {
                    PlayerOption.QualityOption.fromValue(it.toString())
                }

                // The flag after the token parameter is true on devices that isTelevision does not
                // report as televisions.
                securityLoader.authenticate(
                    id, hash, selectedCdn, videoQuality, buildTokenParam(container, video).orEmpty(),
                    !isTelevision(applicationContext), isGeofencing, latitude, longitude
                )
            } catch (e: Throwable) {
                handleHashError(e)
                return@launch
            }
            handleHashResponse(user)
        }
    }

    /**
     * A new builder is made on each access, so it always reads the current video and options.
     */
    private val cdnUrlBuilder
        get(): CdnUrlBuilder = CdnUrlBuilder(
            baseUrl = environment.router,
            videoId = video?.id,
            videoType = video?.type,
            videoSessionId = container.sharedData.metricsSession?.videoSessionId,
            quality = quality?.toString(),
            playerType = platformInfo.nativeClientType,
            latitude = latitude,
            longitude = longitude,
            isAndroidTvDevice = isAndroidTvDevice
        )

    private val latitude: Double? get() = container.options[PlayerOption.LATITUDE.value] as? Double

    private val longitude: Double? get() = container.options[PlayerOption.LONGITUDE.value] as? Double

    /**
     * Raw option value of any type; it is converted to a string where it is used.
     */
    private val quality: Any? get() = container.options[PlayerOption.VIDEO_QUALITY.value]

    private fun handlePlaylistError(error: Throwable) {
        // Cancellation is silent, so a cancelled chain reports no error.
        if (error is CancellationException) return

        logErrorWithStackTrace(error, "Playlist")
        handlePlaybackError(ErrorCode.VIDEO_NOT_FOUND)
    }

    private fun handleCdnError(error: Throwable) {
        if (error is CancellationException) return

        logErrorWithStackTrace(error, "CDNRouter")
        handlePlaybackError(ErrorCode.RESOURCE_LOAD_ERROR)
    }

    private fun handlePlaylistResponse(playlistData: PlaylistResponse?) {
        // A null response changes nothing, and the chain goes on to the geofencing check.
        playlistData?.let {
            video?.apply {
                type = it.type
                providerId = it.providerId
                isGeofencing = it.geofencing
                title = it.title
                kind = it.kind
                program = it.program
                channel = it.channel
                category = it.category
                createdAt = it.createdAt
                exhibitedAt = it.exhibitedAt
                programId = it.programId
                channelId = it.channelId
                duration = it.duration
                isSubscriberOnly = it.subscriberOnly
                isArchived = it.archived
                isAdult = it.adult
                serviceId = it.serviceId
                // The list is copied into an array, or stays null when the response has no cue
                // points.
                cuePoints = it.cuePoints?.toTypedArray()
            }

            ad = it.adInfo

            container.options[InternalOption.VIDEO_LANGUAGES.value] = it.languages
            container.options[InternalOption.MEDIA_TYPE.value] = video?.type ?: ""

            PlayerLogger.info(name,"Parse completed: ${video?.id} (${video?.title})")
            container.playback?.trigger(
                PlayerInternalEvent.DID_LOAD_MEDIA_METADATA.value,
                Bundle().apply {
                    // Listeners receive the partially filled VideoInfo; resource and hash data are
                    // not set yet.
                    putParcelable("videoInfo", video)
                }
            )
        }
    }

    private fun handleHashResponse(authenticationInfo: AuthenticationInfo) {
        // A non-null url here is what makes playMetadata choose changeSource.
        video?.resourceMetadata?.url = authenticationInfo.hash
        user = authenticationInfo.user

        triggerOnAuthorizedEvent(authenticationInfo.authResponse)
        // Announces the complete video, user and ad data after the authorized event.
        metaDataLoaded()
    }

    private val isMobileGeofencingInvalid: Boolean
        get() = !isAndroidTvDevice && isGeofencing && (latitude == null || longitude == null)

    private fun triggerOnAuthorizedEvent(authResponse: String?) {
        val data = Bundle()
        // A null response is sent as an empty string so the key is always present.
        data.putString(PlayerEventData.AUTHORIZED_RESPONSE.value, authResponse.orEmpty())
        container.trigger(PlayerEvent.AUTHORIZED.value, data)
    }

    /**
     * False until a playlist response marks the video as geofenced.
     */
    private val isGeofencing get() = video?.isGeofencing ?: false

    private fun handleHashError(error: Throwable) {
        if (error is CancellationException) return

        val errorCode: Int
        var extra: Bundle? = null

        // Each PlaybackError subtype maps to a fixed code; NoHashError and any unlisted throwable
        // both give 1004.
        when (error) {
            is PlaybackError.GeoblockError -> errorCode = 1002
            is PlaybackError.DeviceUnauthorizedError -> errorCode = 1001
            is PlaybackError.SimultaneousAccessError -> errorCode = 1003
            is PlaybackError.GeofencingError -> errorCode = 1006
            is PlaybackError.LocationUnavailableError -> errorCode = 1005
            is PlaybackError.TimestampError -> {
                errorCode = 1009
                // Only the timestamp case forwards the error's own message as extra data.
                extra = bundleOf(ErrorInfoData.TIMESTAMP_MESSAGE.value to error.timestampMessage)
            }
            is PlaybackError.AuthenticationError -> {
                errorCode = 1000
                val serviceId = video?.serviceId
                val response = error.authResponse
                // The bundle is created only when there is something to put in it, so errorData
                // stays null when both values are null.
                if (serviceId != null || response != null) {
                    extra = Bundle()
                }
                serviceId?.let {
                    sid -> extra?.putInt(ErrorInfoData.SERVICE_ID.value, sid.toInt())
                }
                response?.let {
                    res -> extra?.putString(ErrorInfoData.AUTHORIZED_RESPONSE.value, res)
                }
            }
            is PlaybackError.NoHashError -> errorCode = 1004
            else -> errorCode = 1004
        }
        PlayerLogger.error(name, "Hash error: ${error.message}")
        handlePlaybackError(errorCode, extra)
    }

    private fun handleCdnResponse(response: CdnResponse) {
        // Runs before authentication, which needs the resourceMetadata and cdn set here.
        video?.apply {
            // resourceMetadata must be assigned before encryptedVideo() below, which reads the
            // encryption flag set here.
            resourceMetadata = ResourceMetadata(response.resourceId).apply {
                subtitle = response.thumbUrl
                live = isLive
                encrypted = response.encrypted
                token = response.signal
                category = response.queryStringTemplate
                title = this@IdPlugin.video?.title
                cdnUrl = response.url
            }
            cdn = response.selectedCDN
            transmissionId = response.transmissionId
            affiliateCode = response.affiliate
            signal = response.signal
            pop = response.pop
            // drmProtocol is stored only for encrypted resources.
            if(encryptedVideo()){
                drmProtocol = response.typeDRM
            }
        }

        response.serverDRM?.let { server ->
            container.options[MeltariaOption.DRM_LICENSE_URL.value] ?: let {
                container.options[MeltariaOption.DRM_LICENSE_URL.value] =
                    server.replace(DEVICE_ID_KEY, DEVICE_ID)
            }
        }
    }

    private fun metaDataLoaded() {
        // Marks the data complete so a repeated loadId for the same id can re-announce it.
        isMetadataLoaded = true
        val data = bundleOf(
            "videoInfo" to video,
            "userInfo" to user,
            "adInfo" to ad
        )
        container.playback?.trigger(PlayerInternalEvent.DID_LOAD_RESOURCE.value, data)
    }

    private fun playMetadata() {
        PlayerLogger.info(name,"playMetadata")
        // A known hash means authentication is finished for this video; otherwise the playback's
        // current source is resolved from scratch.
        if (video?.resourceMetadata?.url != null) {
            changeSource()
        } else {
            container.playback?.let { loadId(it.source) }
        }
    }

    private fun stopMetadata() {
        PlayerLogger.info(name,"stopMetadata")
        // Clearing video here makes the next play restart from loadId.
        reset()
    }

    private fun reset() {
        video = null
        user = null
        ad = null
    }

    private fun handlePlaybackError(errorCode: Int, errorData: Bundle? = null) {
        val data = Bundle().apply {
            // The ErrorInfo carries a message looked up from the code, the code itself and any
            // extra bundle.
            putParcelable(
                Event.ERROR.value,
                ErrorInfo(ErrorCode.messageFor(errorCode), errorCode, errorData)
            )
        }
        container.playback?.trigger(Event.ERROR.value, data)
        // Clearing state after an error makes the next play start over.
        reset()
    }

    private fun logErrorWithStackTrace(e: Throwable, header: String = "") {
        // Only the header and message are logged.
        PlayerLogger.error(name, "$header ${e.message}")
    }

    private fun setCookieStoreUri(stringUri: String) {
        val uri = URI(stringUri)
        (CookieHandler.getDefault() as? CookieManager)?.let { cm ->
            val cookieStore = cm.cookieStore
            if (cookieStore is PersistentCookieStore)
                cookieStore.trackUri(uri)
            else
                PlayerLogger.warning(name, "The actual CookieStore in CookieHandler isn't AndyPersistentCookieStore")
        }
    }

    companion object {

        private const val DEVICE_ID = "NmExZjhkODljZWE5YTZkZWQ3MTIzNmJhNzg3NQ"
        /**
         * Placeholder replaced with DEVICE_ID in the DRM server URL from the CDN response.
         */
        private const val DEVICE_ID_KEY = "{{deviceId}}"

        @JvmField
        val name = "idPlugin"

        /**
         * Factory used by the player to create the plugin for each container, passing platformInfo
         * from the dependency graph.
         */
        val entry = PluginEntry.Container(name) { IdPlugin(it, DependencyGraphProxy.platformInfo) }
    }
}
