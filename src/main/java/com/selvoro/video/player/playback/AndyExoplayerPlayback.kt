/*
 * Extends the library's ExoPlayer playback with settings read from options, plus track logging.
 * Its entry registers it under the name "exoplayerplayback" with the base playback's source check.
 * minDvrSize, handleAudioFocus and mediaType read from the options and fall back to 120, true or
 * the parent's value. exoPlayer and exoBandwidthMeter expose the parent's player and meter within
 * the module. A TracksLoggerListener is attached when the parent adds its listeners and removed
 * when it removes them.
 */
package com.selvoro.video.player.playback

import com.selvoro.video.player.base.InternalOption
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import io.meltaria.player.base.MeltariaOption
import io.meltaria.player.base.Options
import io.meltaria.player.components.Playback
import io.meltaria.player.components.PlaybackEntry
import io.meltaria.player.log.Logger
import io.meltaria.player.playback.ExoPlayerPlayback

class AndyExoplayerPlayback(
    source: String,
    mimeType: String? = null,
    options: Options = Options()
) : ExoPlayerPlayback(source, mimeType, options) {

    companion object {
        val entry = PlaybackEntry(
            "exoplayerplayback",
            ExoPlayerPlayback.supportsSource,
            { source, mimeType, options -> AndyExoplayerPlayback(source, mimeType, options) }
        )

        val tag = "AndyExoplayerPlayback"
    }

    private val DEFAULT_MIN_DVR_SIZE = 120

    /**
     * A value that is not an Int, such as a Long, also falls back to 120 because the safe cast
     * yields null.
     */
    override val minDvrSize: Int
        get() = options[MeltariaOption.MIN_DVR_SIZE.value] as? Int ?: DEFAULT_MIN_DVR_SIZE

    internal val exoBandwidthMeter: DefaultBandwidthMeter
        get() = bandwidthMeter

    override val handleAudioFocus: Boolean
        get() = (options.options[MeltariaOption.HANDLE_AUDIO_FOCUS.value] as? Boolean) ?: true

    override val mediaType: Playback.MediaType
        get() {
            val type = options.options[InternalOption.MEDIA_TYPE.value] as? String
            return when {
                // Kotlin's String?.equals treats a null receiver as unequal, so a missing option
                // defers to the parent. Only a case-insensitive match forces LIVE: "LIVE" or
                // "live" do, "vod" does not.
                type.equals("Live", ignoreCase = true) -> Playback.MediaType.LIVE
                else -> super.mediaType
            }
        }

    internal val exoPlayer: ExoPlayer?
        get() = player

    override fun addListeners() {
        super.addListeners()
        // If the player does not exist yet, nothing is attached.
        player?.addListener(tracksLoggerListener)
    }

    override fun removeListeners() {
        super.removeListeners()
        player?.removeListener(tracksLoggerListener)
    }

    /**
     * One shared instance, so removeListeners detaches the same object that addListeners attached.
     */
    private val tracksLoggerListener = TracksLoggerListener()

    /**
     * On each tracks change, logs the group and selection counts as "groups/selections", then each
     * format indexed as [outer][inner].
     */
    class TracksLoggerListener : Player.Listener {
        override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
            Logger.debug(tag, "onTracksChanged: ${trackGroups.length}/${trackSelections.length}")
            logTrackGroups(trackGroups)
            logTrackSelections(trackSelections)
        }

        private fun logTrackSelections(array: TrackSelectionArray) {
            Logger.debug(tag, "Available tracks")
            // Null selection entries in the array are skipped without logging.
            for (i in 0 until array.length) {
                array[i]?.let { selection ->
                    for (j in 0 until selection.length()) {
                        Logger.debug(tag, "[$i][$j] ${Format.toLogString(selection.getFormat(j))}")
                    }
                }
            }
        }

        private fun logTrackGroups(array: TrackGroupArray) {
            Logger.debug(tag, "All tracks")
            for (i in 0 until array.length) {
                array[i]?.let { group ->
                    for (j in 0 until group.length) {
                        Logger.debug(tag, "[$i][$j] ${Format.toLogString(group.getFormat(j))}")
                    }
                }
            }
        }
    }
}
