/*
 * Stand-in of the cast framework's discovery and of the TV it finds, for runs and tests on this
 * machine (a real cast device and the framework's discovery in Google Play services can't be had
 * here). Globocast adds it when the setting globocast.services names StandInCastServiceConfig.
 * Its discovery finds one TV (named by the setting globocast.standin.tv, default "TV da sala");
 * connecting to it succeeds; its player loads the cast media, then plays it from its start
 * position as the clock runs, pauses, resumes, seeks, stops, and ends at the media's duration.
 * Media position and duration are in milliseconds, as the cast receiver takes them; the playback
 * info it reports is in seconds. Each state change is reported after the command returns, posted
 * to the main looper, as a TV answers later.
 */
package standin.cast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import tv.com.selvoro.globocastsdk.api.models.Language
import tv.com.selvoro.globocastsdk.api.models.LanguageSettings
import tv.com.selvoro.globocastsdk.api.models.Media
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo
import tv.com.selvoro.globocastsdk.core.deviceService.Device
import tv.com.selvoro.globocastsdk.core.deviceService.DeviceConnectionListener
import tv.com.selvoro.globocastsdk.core.deviceService.DeviceDiscoveryListener
import tv.com.selvoro.globocastsdk.core.deviceService.DevicePlaybackListener
import tv.com.selvoro.globocastsdk.core.deviceService.DeviceService
import tv.com.selvoro.globocastsdk.core.deviceService.DeviceServiceConfig
import tv.com.selvoro.globocastsdk.core.models.VolumeInfo

class StandInCastServiceConfig : DeviceServiceConfig {
    override fun makeService(context: Context): DeviceService = StandInCastService()
}

class StandInCastDevice(override val id: String, override val name: String) : Device

class StandInCastService : DeviceService {
    private val handler = Handler(Looper.getMainLooper())
    private val tv = StandInCastDevice("standin-tv", System.getProperty("globocast.standin.tv") ?: "TV da sala")

    override val serviceName = "StandInCast"
    override val authenticator: DeviceService.Authenticator? = null
    override fun owns(device: Device) = device is StandInCastDevice
    override fun getDiscover(): DeviceService.Discover = discover
    override fun getConnector(): DeviceService.Connector = connector
    override fun getPlayback(): DeviceService.Playback = playback

    private val discover = object : DeviceService.Discover {
        private var listener: DeviceDiscoveryListener? = null
        override val serviceName: String get() = this@StandInCastService.serviceName
        override fun setListener(listener: DeviceDiscoveryListener?) {
            this.listener = listener
        }
        override fun beginDiscover() {
            listener?.onDiscoverDevices(this, listOf(tv))
        }
        override fun stopDiscover() {
        }
    }

    private val connector = object : DeviceService.Connector {
        private var listener: DeviceConnectionListener? = null
        override fun setListener(listener: DeviceConnectionListener?) {
            this.listener = listener
        }
        override fun tryConnect(device: Device): Boolean {
            if (!owns(device)) return false
            handler.post { listener?.onConnected(device, this) }
            return true
        }
        override fun tryDisconnect(device: Device): Boolean {
            if (!owns(device)) return false
            playback.stop()
            handler.post { listener?.onDisconnected(device, this) }
            return true
        }
    }

    private val playback = object : DeviceService.Playback {
        private var listener: DevicePlaybackListener? = null
        private var media: Media? = null
        private var state = PlaybackInfo.State.IDLE
        private var basePosition = 0L
        private var playingSince = 0L
        private var volume = 1f
        private var muted = false
        private val end = Runnable { finish() }

        private val position: Long
            get() = basePosition + if (state == PlaybackInfo.State.PLAYING) SystemClock.elapsedRealtime() - playingSince else 0L

        override fun setListener(listener: DevicePlaybackListener?) {
            this.listener = listener
        }

        override fun currentPlaybackInfo(): PlaybackInfo? = media?.let {
            PlaybackInfo(state, position / 1000f, it.duration?.let { duration -> duration / 1000f })
        } ?: PlaybackInfo(state, null, null)

        override fun currentPlayingMedia(): Media? = media
        override fun currentVolumeInfo() = VolumeInfo(muted, volume)
        override fun currentLanguageSettings(): LanguageSettings? = null

        override fun cast(media: Media) {
            this.media = media
            basePosition = media.position ?: 0L
            change(PlaybackInfo.State.LOADING)
            handler.postDelayed({ if (this.media === media) resume() }, LOAD_TIME)
        }

        override fun play() {
            if (state == PlaybackInfo.State.PAUSED) resume()
        }

        override fun pause() {
            if (state != PlaybackInfo.State.PLAYING) return
            basePosition = position
            handler.removeCallbacks(end)
            change(PlaybackInfo.State.PAUSED)
        }

        override fun stop() {
            if (media == null) return
            handler.removeCallbacks(end)
            media = null
            basePosition = 0L
            change(PlaybackInfo.State.IDLE)
        }

        override fun seek(progress: Float) {
            media?.duration?.let { moveTo((progress * it).toLong()) }
        }

        override fun applySeconds(seconds: Int) {
            if (media != null) moveTo(position + seconds * 1000L)
        }

        override fun setVolume(volume: Float) {
            this.volume = volume
            listener?.onUpdateVolumeInfo(currentVolumeInfo())
        }

        override fun setMute(mute: Boolean) {
            muted = mute
            listener?.onUpdateVolumeInfo(currentVolumeInfo())
        }

        override fun selectAudioLanguage(language: Language) {
        }

        override fun selectSubtitleLanguage(language: Language?) {
        }

        override fun requestUpdatedVolumeInfo() {
            listener?.onUpdateVolumeInfo(currentVolumeInfo())
        }

        private fun resume() {
            playingSince = SystemClock.elapsedRealtime()
            change(PlaybackInfo.State.PLAYING)
            scheduleEnd()
        }

        private fun moveTo(millis: Long) {
            val playing = state == PlaybackInfo.State.PLAYING
            basePosition = millis.coerceIn(0L, media?.duration ?: Long.MAX_VALUE)
            playingSince = SystemClock.elapsedRealtime()
            if (playing) scheduleEnd()
            listener?.onUpdatePlaybackInfo(currentPlaybackInfo())
        }

        private fun scheduleEnd() {
            handler.removeCallbacks(end)
            media?.duration?.let { handler.postDelayed(end, (it - basePosition).coerceAtLeast(0L)) }
        }

        private fun finish() {
            media = null
            basePosition = 0L
            change(PlaybackInfo.State.IDLE)
            handler.post { listener?.onEndPlayingMedia(this) }
        }

        // A TV reports its new state after the command that changed it has returned.
        private fun change(state: PlaybackInfo.State) {
            this.state = state
            val info = currentPlaybackInfo()
            handler.post { listener?.onUpdatePlaybackInfo(info) }
        }
    }

    companion object {
        private const val LOAD_TIME = 500L
    }
}
