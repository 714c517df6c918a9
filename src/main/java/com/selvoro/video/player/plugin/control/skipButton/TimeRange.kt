package com.selvoro.video.player.plugin.control.skipButton

/**
 * Where a playback second lies against the skip window: its first seconds, the rest of it, or
 * outside.
 */
enum class TimeRange {
    InTimeRange,
    InAttachedTimeRange,
    InOutsideTimeRange
}
