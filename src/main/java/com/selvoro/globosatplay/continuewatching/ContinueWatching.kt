/*
 * Holds a video's watch progress in milliseconds; fullyWatched defaults to false but can also be
 * null.
 */
package com.selvoro.globosatplay.continuewatching

data class ContinueWatching(
    val videoId: Long,
    val millisecondsWatched: Int,
    val fullyWatched: Boolean? = false
)
