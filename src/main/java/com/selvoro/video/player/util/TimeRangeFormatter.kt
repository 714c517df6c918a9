@file:JvmName("TimeRangeFormatter")

package com.selvoro.video.player.util

/**
 * Buckets a duration in minutes. 150000 ms is 2.5 min, giving "02:01 - 03:00". Exactly 5 min gives
 * "04:01 - 05:00", zero or negative gives "undefined", and above 10 min gives "10:01 +".
 */
fun formatRange(timeMillis: Int): String {
    val minuteLimits = intArrayOf(0, 1, 2, 3, 4, 5, 7, 10)
    val minutes: Double = timeMillis / 60000.0
    // Index of the first limit not below the duration, or the array size when none is
    var appropriateLimitIndex = 0
    while (appropriateLimitIndex < minuteLimits.size && minutes > minuteLimits[appropriateLimitIndex]) {
        appropriateLimitIndex++
    }
    if (appropriateLimitIndex == 0) return "undefined"
    if (appropriateLimitIndex < minuteLimits.size) {
        return java.lang.String.format("%02d:0%d - %02d:00", minuteLimits.get(appropriateLimitIndex - 1),
                if (appropriateLimitIndex != 0) 1 else 0,
                minuteLimits.get(appropriateLimitIndex))
    }
    return "10:01 +"
}
