// Stand-in for the player core's ExoPlayer playback (io.meltaria.player, outside code that no
// registry serves), written from its callers in this tree. It hands the source to the served
// ExoPlayer 2.14.2, which plays it, and turns the player's changes into the core's playback
// states and events.
package io.meltaria.player.playback

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import io.meltaria.player.base.ErrorInfo
import io.meltaria.player.base.ErrorInfoData
import io.meltaria.player.base.Event
import io.meltaria.player.base.EventData
import io.meltaria.player.base.MeltariaOption
import io.meltaria.player.base.Options
import io.meltaria.player.components.Playback
import io.meltaria.player.components.PlaybackEntry
import io.meltaria.player.components.SubtitleLanguage

open class ExoPlayerPlayback(
    source: String,
    mimeType: String? = null,
    options: Options = Options()
) : Playback(source, mimeType, options, name, supportsSource) {

    companion object {
        const val name = "exoplayerplayback"
        private const val positionIntervalMillis = 1000L
        private const val dvrLiveEdgeSeconds = 10

        /**
         * A source that names a scheme (http, https, file, content, asset) is a media address.
         */
        val supportsSource: (String, String?) -> Boolean = { source, _ -> !Uri.parse(source).scheme.isNullOrEmpty() }

        val entry = PlaybackEntry(name, supportsSource) { source, mimeType, options ->
            ExoPlayerPlayback(source, mimeType, options)
        }
    }

    var player: SimpleExoPlayer? = null
        protected set
    val bandwidthMeter: DefaultBandwidthMeter by lazy { DefaultBandwidthMeter.Builder(applicationContext).build() }
    private val trackSelector by lazy { DefaultTrackSelector(applicationContext) }
    private val handler = Handler(Looper.getMainLooper())
    private var internalState = State.NONE
    private var lastDvrInUse = false
    private var lastDvrAvailable = false

    open val minDvrSize: Int get() = 60
    open val handleAudioFocus: Boolean get() = true

    /** ExoPlayer's own view, without its controls: the ad plugin lays its ads in its ad group. */
    override val view: View by lazy { PlayerView(applicationContext).apply { useController = false } }

    private val positionUpdater = object : Runnable {
        override fun run() {
            triggerPosition()
            handler.postDelayed(this, positionIntervalMillis)
        }
    }

    private val eventListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) = onStateChanged()
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) = onStateChanged()
        override fun onPlayerError(error: ExoPlaybackException) = onError(error)
        override fun onPositionDiscontinuity(reason: Int) {
            if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) trigger(Event.DID_LOOP.value)
        }
    }

    override val state: State get() = internalState
    override val canPlay: Boolean get() = internalState != State.ERROR
    override val canPause: Boolean get() = internalState == State.PLAYING || internalState == State.STALLING
    override val canSeek: Boolean get() = player?.isCurrentWindowSeekable ?: false

    override val mediaType: MediaType
        get() = player?.let { if (it.isCurrentWindowLive) MediaType.LIVE else if (it.duration != C.TIME_UNSET) MediaType.VOD else null }
            ?: MediaType.UNKNOWN

    override val duration: Double
        get() = player?.duration?.takeIf { it != C.TIME_UNSET }?.let { it / 1000.0 } ?: 0.0

    override val position: Double
        get() = (player?.currentPosition ?: 0L) / 1000.0

    /** The wall-clock time (epoch seconds) of the start of the live window, when the stream tells it. */
    override val currentDate: Long?
        get() = player?.takeUnless { it.currentTimeline.isEmpty }?.let { exo ->
            exo.currentTimeline.getWindow(exo.currentWindowIndex, Timeline.Window()).windowStartTimeMs
                .takeIf { it != C.TIME_UNSET }?.let { it / 1000 }
        }

    /** The wall-clock time (epoch seconds) of the position. */
    override val currentTime: Long?
        get() = currentDate?.let { it + position.toLong() }

    override val isDvrAvailable: Boolean
        get() = mediaType == MediaType.LIVE && duration >= minDvrSize

    override val isDvrInUse: Boolean
        get() = isDvrAvailable && duration - position > dvrLiveEdgeSeconds

    override val bitrate: Long? get() = player?.videoFormat?.bitrate?.toLong()
    override val avgBitrate: Long? get() = player?.videoFormat?.averageBitrate?.toLong()
    override val bandwidth: Float? get() = bandwidthMeter.bitrateEstimate.toFloat()
    override val droppedFrames: Int? get() = player?.videoDecoderCounters?.droppedBufferCount
    override val decodedFrames: Int? get() = player?.videoDecoderCounters?.renderedOutputBufferCount

    override var volume: Float?
        get() = player?.volume
        set(value) {
            value?.let { player?.volume = it }
        }

    override val availableAudios: Set<String> get() = languages(C.TRACK_TYPE_AUDIO)
    override val availableSubtitles: Set<String> get() = languages(C.TRACK_TYPE_TEXT) + SubtitleLanguage.OFF.value

    override var selectedAudio: String? = null
        set(value) {
            field = value
            trackSelector.setParameters(trackSelector.buildUponParameters().setPreferredAudioLanguage(value))
            trigger(Event.DID_SELECT_AUDIO.value, Bundle().apply { putString(EventData.SELECTED_AUDIO.value, value) })
        }

    override var selectedSubtitle: String = SubtitleLanguage.OFF.value
        set(value) {
            field = value
            val language = value.takeUnless { it == SubtitleLanguage.OFF.value }
            trackSelector.setParameters(trackSelector.buildUponParameters()
                .setPreferredTextLanguage(language)
                .setRendererDisabled(C.TRACK_TYPE_TEXT, language == null))
            trigger(Event.DID_SELECT_SUBTITLE.value, Bundle().apply { putString(EventData.SELECTED_SUBTITLE.value, value) })
        }

    private fun languages(trackType: Int): Set<String> {
        val exo = player ?: return emptySet()
        val found = LinkedHashSet<String>()
        for (i in 0 until exo.currentTrackGroups.length) {
            val group = exo.currentTrackGroups[i]
            for (j in 0 until group.length) {
                val format = group.getFormat(j)
                val type = com.google.android.exoplayer2.util.MimeTypes.getTrackType(format.sampleMimeType)
                if (type == trackType) format.language?.let { found.add(it) }
            }
        }
        return found
    }

    private fun setupPlayer(): SimpleExoPlayer {
        val exo = SimpleExoPlayer.Builder(applicationContext)
            .setTrackSelector(trackSelector)
            .setBandwidthMeter(bandwidthMeter)
            .build()
        player = exo
        exo.setAudioAttributes(AudioAttributes.DEFAULT, handleAudioFocus)
        (view as PlayerView).player = exo
        if (options[MeltariaOption.LOOP.value] as? Boolean == true) exo.repeatMode = Player.REPEAT_MODE_ONE
        val item = MediaItem.Builder().setUri(source).apply {
            (options[MeltariaOption.DRM_LICENSE_URL.value] as? String)?.let {
                setDrmUuid(C.WIDEVINE_UUID)
                setDrmLicenseUri(it)
            }
        }.build()
        exo.setMediaItem(item)
        (options[MeltariaOption.START_AT.value] as? Number)?.let { exo.seekTo((it.toDouble() * 1000).toLong()) }
        addListeners()
        exo.prepare()
        return exo
    }

    override fun setZoomToFill(zoomToFill: Boolean) {
        player?.videoScalingMode =
            if (zoomToFill) C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING else C.VIDEO_SCALING_MODE_SCALE_TO_FIT
    }

    open fun addListeners() {
        player?.addListener(eventListener)
    }

    open fun removeListeners() {
        player?.removeListener(eventListener)
    }

    private fun onStateChanged() {
        val exo = player ?: return
        val previous = internalState
        internalState = when (exo.playbackState) {
            Player.STATE_BUFFERING -> State.STALLING
            Player.STATE_READY -> if (exo.playWhenReady) State.PLAYING else State.PAUSED
            Player.STATE_ENDED -> State.IDLE
            else -> internalState
        }
        if (previous == State.NONE && exo.playbackState == Player.STATE_READY) trigger(Event.READY.value)
        if (previous == internalState) return
        when (internalState) {
            State.PLAYING -> {
                trigger(Event.PLAYING.value)
                handler.removeCallbacks(positionUpdater)
                handler.post(positionUpdater)
            }
            State.STALLING -> trigger(Event.STALLING.value)
            State.IDLE -> {
                handler.removeCallbacks(positionUpdater)
                triggerPosition()
                trigger(Event.DID_COMPLETE.value)
            }
            else -> Unit
        }
        checkDvr()
    }

    private fun onError(error: ExoPlaybackException) {
        internalState = State.ERROR
        handler.removeCallbacks(positionUpdater)
        val extras = Bundle().apply { putSerializable(ErrorInfoData.EXCEPTION.value, error) }
        trigger(Event.ERROR.value, Bundle().apply {
            putParcelable(Event.ERROR.value, ErrorInfo(error.message ?: "playback error", error.type, extras))
        })
    }

    private fun checkDvr() {
        if (lastDvrAvailable != isDvrAvailable) {
            lastDvrAvailable = isDvrAvailable
            trigger(Event.DID_CHANGE_DVR_AVAILABILITY.value)
        }
        if (lastDvrInUse != isDvrInUse) {
            lastDvrInUse = isDvrInUse
            trigger(Event.DID_CHANGE_DVR_STATUS.value)
        }
    }

    private fun triggerPosition() {
        val total = duration
        trigger(Event.DID_UPDATE_POSITION.value, Bundle().apply {
            putDouble("percentage", if (total > 0) position / total * 100.0 else 0.0)
            putDouble("time", position)
        })
        checkDvr()
    }

    override fun play(): Boolean {
        if (!canPlay) return false
        trigger(Event.WILL_PLAY.value)
        (player ?: setupPlayer()).playWhenReady = true
        return true
    }

    override fun pause(): Boolean {
        val exo = player ?: return false
        trigger(Event.WILL_PAUSE.value)
        exo.playWhenReady = false
        internalState = State.PAUSED
        handler.removeCallbacks(positionUpdater)
        trigger(Event.DID_PAUSE.value)
        return true
    }

    override fun stop(): Boolean {
        trigger(Event.WILL_STOP.value)
        handler.removeCallbacks(positionUpdater)
        removeListeners()
        player?.release()
        player = null
        internalState = State.NONE
        trigger(Event.DID_STOP.value)
        return true
    }

    override fun seek(seconds: Int): Boolean {
        val exo = player ?: return false
        trigger(Event.WILL_SEEK.value)
        exo.seekTo(seconds * 1000L)
        trigger(Event.DID_SEEK.value)
        triggerPosition()
        return true
    }

    override fun destroy(): Playback {
        handler.removeCallbacks(positionUpdater)
        removeListeners()
        player?.release()
        player = null
        return super.destroy()
    }
}
