/*
 * Holds statistics for one playback session: counts of named actions, two stopwatches, and figures
 * read live from the Playback it was given, so position and progress follow the current playback
 * rather than a saved value.
 */
package com.selvoro.video.player.plugin.container.stats

import com.selvoro.video.player.time.Stopwatch
import io.meltaria.player.components.Playback
import java.util.UUID
import kotlin.math.floor

class SessionStats internal constructor(
    val playerSessionId: String,
    val videoSessionId: String,
    private val playback: Playback,
    val startTime: Long,
    val watchTimeCounter: Stopwatch = Stopwatch(),
    val stallingTimeCounter: Stopwatch = Stopwatch()
) {
    // Generated once per process and shared by every session created in it
    object PlayerSessionId {
        val playerSessionId = UUID.randomUUID().toString()
    }

    private val actionCounts: MutableMap<String, Int> = mutableMapOf()

    /**
     * Progress needs a VOD with a real positive duration, because a NaN or zero duration would
     * make the division below NaN or infinite.
     */
    private val isVodWithDuration: Boolean
        get() = playback.mediaType == Playback.MediaType.VOD
            && !playback.duration.isNaN() && playback.duration > 0.0

    /**
     * Scales position by 1000 and floors it, e.g. 1.2345 becomes 1234.
     */
    val positionMillis: Int
        get() = floor(playback.position * 1000).toInt()

    val progressPercent: Double
        get() = if (isVodWithDuration) {
            // e.g. position 30 with duration 120 gives 25.0.
            playback.position / playback.duration * 100
        } else {
            0.0
        }

    val totalActionCount: Int
        get() = actionCounts.values.sum()

    fun getActionCount(action: String): Int =
        actionCounts[action] ?: 0

    /**
     * A missing action counts as zero, so the first call for an action stores 1.
     */
    fun recordAction(action: String) {
        return actionCounts.set(action, getActionCount(action) + 1)
    }
}
