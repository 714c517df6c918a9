package tv.com.selvoro.globocastsdk.core.deviceService

import tv.com.selvoro.globocastsdk.api.models.Language
import tv.com.selvoro.globocastsdk.api.models.LanguageSettings
import tv.com.selvoro.globocastsdk.api.models.Media
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo
import tv.com.selvoro.globocastsdk.core.models.VolumeInfo

/**
 * One kind of device (for example Google Cast): its discovery, connection, playback and,
 * where the devices ask for it, authentication.
 */
interface DeviceService {
    val serviceName: String
    val authenticator: Authenticator?

    fun owns(device: Device): Boolean
    fun getDiscover(): Discover
    fun getConnector(): Connector
    fun getPlayback(): Playback

    interface Discover {
        val serviceName: String
        fun setListener(listener: DeviceDiscoveryListener?)
        fun beginDiscover()
        fun stopDiscover()
    }

    interface Connector {
        fun setListener(listener: DeviceConnectionListener?)

        /** True when this service owns the device and starts connecting to it. */
        fun tryConnect(device: Device): Boolean

        /** True when this service owns the device and starts disconnecting from it. */
        fun tryDisconnect(device: Device): Boolean
    }

    interface Playback {
        fun setListener(listener: DevicePlaybackListener?)
        fun currentPlaybackInfo(): PlaybackInfo?
        fun currentPlayingMedia(): Media?
        fun currentVolumeInfo(): VolumeInfo
        fun currentLanguageSettings(): LanguageSettings?
        fun cast(media: Media)
        fun seek(progress: Float)
        fun play()
        fun pause()
        fun stop()
        fun setVolume(volume: Float)
        fun setMute(mute: Boolean)
        fun applySeconds(seconds: Int)
        fun selectAudioLanguage(language: Language)
        fun selectSubtitleLanguage(language: Language?)
        fun requestUpdatedVolumeInfo()
    }

    interface Authenticator {
        fun setListener(listener: DeviceAuthenticationListener?)
        fun requestDeviceAuthenticationCode()
    }
}
