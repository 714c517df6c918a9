package com.selvoro.globosatplay.analytics.dimension.cdepgrelativetime

/**
 * Where an EPG slot lies against the current time.
 */
enum class EpgRelativeTime {
    PAST,
    PRESENT,
    FUTURE
}
