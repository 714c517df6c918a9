/*
 * Declares one action: open a video, flagged by whether it is a movie.
 */
package com.selvoro.globosatplay.core.contracts

interface TitleNavigator {
    fun navigateVideo(videoId: String, isMovie: Boolean)
}
