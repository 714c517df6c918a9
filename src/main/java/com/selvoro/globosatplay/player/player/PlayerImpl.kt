/*
 * Adapts the Player API onto PlayerSdk by keeping one mutable Settings object that is always
 * passed whole to playerSdk.play. Construction fills the analytics fields and reads the user
 * dimensions once. Each play call then refreshes the user and media fields from the auth user and
 * the Media. Quality and volume changes resend the same settings, share text and URL are only
 * stored, and fullscreen calls also emit an analytics event.
 */
package com.selvoro.globosatplay.player.player

import com.selvoro.globosatplay.analytics.dimension.repository.DimensionRepository
import com.selvoro.globosatplay.analytics.event.EventSender
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.playbackquality.ObservePlaybackQualityCallback
import com.selvoro.globosatplay.playbackquality.PlaybackQuality
import com.selvoro.globosatplay.playbackquality.Quality
import com.selvoro.globosatplay.player.UserType
import com.selvoro.globosatplay.player.VideoType
import com.selvoro.globosatplay.player.position.VideoPosition
import com.selvoro.globosatplay.player_entity.Media
import com.selvoro.globosatplay.player_entity.MediaTitleType
import com.selvoro.globosatplay.player_entity.PlaybackAvailability
import com.selvoro.playground.globoauth.ServiceType

internal class PlayerImpl(
    private val playerSdk: PlayerSdk,
    googleAnalyticsUA: String?,
    playbackQuality: PlaybackQuality,
    clientId: String?,
    private val globoAuth: AuthManager,
    private val eventSender: EventSender,
    private val dimensionRepository: DimensionRepository
) : Player, ObservePlaybackQualityCallback {

    companion object {
        private const val VOLUME_0F = 0.0F
        private const val VOLUME_1F = 1.0F
        private const val PLATFORM = "app"
    }

    /**
     * Declared above init so it is already initialized when init writes to it; the same instance
     * is reused and mutated across every play.
     */
    private val settings = Settings()

    init {
        playbackQuality.observe(this)
        settings.analyticsUA = googleAnalyticsUA
        settings.clientId = clientId
        settings.platform = PLATFORM
        setExtrasOnSettings()
    }

    /**
     * No logged user gives ANONYMOUS; a user whose serviceType is FREE gives FREE, and any other
     * service type gives SUBSCRIBER.
     */
    private fun getUserType(): String? {
        return globoAuth.user?.let { user ->
            if (user.serviceType == ServiceType.FREE) UserType.FREE.value else UserType.SUBSCRIBER.value
        } ?: UserType.ANONYMOUS.value
    }

    private fun getGlbid(): String? {
        return globoAuth.user?.let { user ->
            user.glbid
        }
    }

    /**
     * TV_PROGRAM and SERIE count as full episodes; every other type, including null, is reported
     * as a plain video.
     */
    private fun getMediaType(mediaType: MediaTitleType?): String {
        return when (mediaType) {
            MediaTitleType.TV_PROGRAM, MediaTitleType.SERIE -> VideoType.FULL_EPISODE.value
            else -> VideoType.VIDEO.value
        }
    }

    override fun play(
        media: Media,
        isLoop: Boolean,
        isAdDisabled: Boolean?,
        isBackButtonEnable: Boolean?,
        isMuted: Boolean
    ) {
        settings.glbid = getGlbid()
        settings.userType = getUserType()
        settings.mediaId = "${media.id}"
        settings.mediaSubscription =
            media.playbackAvailability == PlaybackAvailability.SUBSCRIBER
        settings.mediaType = getMediaType(media.mediaTitleType)
        // Muting only picks the starting volume: true gives 0.0 and false gives 1.0; adjustVolume
        // may change it later.
        settings.volume = if (isMuted) VOLUME_0F else VOLUME_1F
        settings.latitude = media.latitude
        settings.longitude = media.longitude
        settings.channelSlug = media.channelSlug
        settings.position = media.position
        settings.duration = media.duration
        // A null back-button or ad flag counts as false.
        settings.hasBackButton = isBackButtonEnable ?: false
        settings.isAdDisabled = isAdDisabled ?: false
        settings.isLoop = isLoop
        playerSdk.play(settings)
    }

    override fun pause() {
        playerSdk.pause()
    }

    /**
     * The new quality is always stored but is only pushed to the SDK while playing; otherwise the
     * next play call carries it.
     */
    override fun onPlaybackQualityChanged(quality: Quality) {
        settings.quality = quality
        if (playerSdk.isPlaying()) {
            playerSdk.play(settings)
        }
    }

    override fun enterFullScreen() {
        playerSdk.enterFullScreen()
        sendFullscreenEvent(isFullScreen = true)
    }

    override fun exitFullScreen() {
        playerSdk.exitFullScreen()
        sendFullscreenEvent(isFullScreen = false)
    }

    /**
     * No event is sent before the first play or when the media has no channel slug, because
     * channelSlug is set only in play.
     */
    private fun sendFullscreenEvent(isFullScreen: Boolean) {
        settings.channelSlug?.let {
            eventSender.sendFullscreen(isFullScreen, it)
        }
    }

    /**
     * Applies the volume by resending the whole settings to play, so any share text or URL stored
     * since then goes out with it.
     */
    override fun adjustVolume(volume: Float) {
        settings.volume = volume
        playerSdk.play(settings)
    }

    override fun setFullScreenListener(listener: FullScreenListener) {
        playerSdk.setFullScreenListener(listener)
    }

    override fun setExitPlayerListener(exitPlayerListener: ExitPlayerListener) {
        playerSdk.setExitPlayerListener(exitPlayerListener)
    }

    /**
     * A null message is ignored and keeps the previous one; the value reaches the SDK only on the
     * next play, quality change or volume change.
     */
    override fun setShareMessage(message: String?) {
        message?.let {
            settings.messageShare = message
        }
    }

    override fun setShareUrl(url: String?) {
        url?.let {
            settings.urlShare = url
        }
    }

    override fun remove() = playerSdk.remove()

    override fun onError(function: (gError: com.selvoro.globosatplay.player.error.Error) -> Unit) {
        playerSdk.onError { error ->
            function(error)
        }
    }

    override fun onVideoPositionChanged(function: (gVideoPosition: VideoPosition) -> Unit) {
        playerSdk.onVideoPositionChanged { videoPosition ->
            function(videoPosition)
        }
    }

    override fun isPlaying(): Boolean = playerSdk.isPlaying()

    /**
     * Runs once at construction, so later dimension changes are not seen; keys absent from the
     * repository leave their fields unset, and unknown keys are ignored.
     */
    private fun setExtrasOnSettings() {
        val dimensions = listOf(
            "gp_userid",
            "gp_provider_hit",
            "gp_user_tier"
        )
        dimensionRepository.get(dimensions).forEach { dimension ->
            when (dimension.key) {
                "gp_userid" -> settings.globoId = dimension.value
                "gp_provider_hit" -> settings.provider = dimension.value
                "gp_user_tier" -> settings.userTier = dimension.value
            }
        }
    }
}
