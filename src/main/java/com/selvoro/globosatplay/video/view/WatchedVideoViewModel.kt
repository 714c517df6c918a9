/*
 * Watch progress: video id, milliseconds watched, fully watched flag defaulting false.
 */
package com.selvoro.globosatplay.video.view

data class WatchedVideoViewModel(val videoId: Long, val millisecondsWatched: Int, val fullyWatched: Boolean = false)
