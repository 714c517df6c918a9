// Stand-in for the player core's playback (io.meltaria.player, outside code that no registry
// serves), written from its callers: a source, its mime type and options, a state, and the
// events that subclasses trigger as they play. The media itself is the subclass's.
package io.meltaria.player.components

import android.view.View
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.base.NamedType
import io.meltaria.player.base.Options

abstract class Playback(
    var source: String,
    var mimeType: String? = null,
    val options: Options = Options(),
    override val name: String = "",
    val supportsSource: (String, String?) -> Boolean = { _, _ -> false }
) : BaseObject(), NamedType {

    enum class MediaType { VOD, LIVE, UNKNOWN }

    enum class State { NONE, IDLE, PLAYING, PAUSED, STALLING, ERROR }

    open val view: View? = null

    open val mediaType: MediaType get() = MediaType.UNKNOWN
    open val duration: Double get() = Double.NaN
    open val position: Double get() = Double.NaN
    open val currentDate: Long? get() = null
    open val currentTime: Long? get() = null
    open val state: State get() = State.NONE
    open val canPlay: Boolean get() = false
    open val canPause: Boolean get() = false
    open val canSeek: Boolean get() = false
    open val isDvrAvailable: Boolean get() = false
    open val isDvrInUse: Boolean get() = false
    open val bitrate: Long? get() = null
    open val avgBitrate: Long? get() = null
    open val bandwidth: Float? get() = null
    open val droppedFrames: Int? get() = null
    open val decodedFrames: Int? get() = null
    open var volume: Float? = null
    open val availableAudios: Set<String> get() = emptySet()
    open val availableSubtitles: Set<String> get() = emptySet()
    open var selectedAudio: String? = null
    open var selectedSubtitle: String = SubtitleLanguage.OFF.value

    open fun play(): Boolean = false
    open fun pause(): Boolean = false
    open fun stop(): Boolean = false
    open fun seek(seconds: Int): Boolean = false
    open fun seekToLivePosition(): Boolean = false
    open fun load(source: String, mimeType: String? = null): Boolean {
        this.source = source
        this.mimeType = mimeType
        return true
    }

    open fun render(): Playback = this

    /**
     * Told when controls or panels cover the video, so that what the playback draws over it can
     * keep clear.
     */
    open fun onPlaybackOcclusionChanged(occluded: Boolean) {}

    open fun setZoomToFill(zoomToFill: Boolean) {}

    open fun destroy(): Playback {
        trigger(InternalEvent.DID_DESTROY.value)
        stopListening()
        return this
    }
}

/**
 * How a playback is found for a source: its name, the test of source and mime type, and its
 * factory.
 */
class PlaybackEntry(
    val name: String,
    val supportsSource: (String, String?) -> Boolean,
    val factory: (String, String?, Options) -> Playback
)

enum class AudioLanguage(val value: String) {
    ORIGINAL("original")
}

enum class SubtitleLanguage(val value: String) {
    OFF("off")
}

enum class Orientation { PORTRAIT, LANDSCAPE, UNKNOWN }

