/*
 * Controller-driven view: shows quality options given the current quality, then dismisses them.
 */
package com.selvoro.globosatplay.playbackquality.view

import com.selvoro.globosatplay.playbackquality.Quality

interface PlaybackQualityView {
    fun showPlaybackQualityOptions(currentQuality: Quality)

    fun dismissPlaybackQualityOptions()
}
