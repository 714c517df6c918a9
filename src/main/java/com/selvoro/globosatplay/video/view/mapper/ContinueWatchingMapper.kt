/*
 * Turns a ContinueWatching record into a WatchedVideoViewModel for the video view.
 */
package com.selvoro.globosatplay.video.view.mapper

import com.selvoro.globosatplay.continuewatching.ContinueWatching
import com.selvoro.globosatplay.video.view.WatchedVideoViewModel

internal object ContinueWatchingMapper {
    fun map(continueWatching: ContinueWatching) : WatchedVideoViewModel {
        return WatchedVideoViewModel(
            videoId = continueWatching.videoId,
            millisecondsWatched = continueWatching.millisecondsWatched,
            fullyWatched = continueWatching.fullyWatched ?: false
        )
    }
}
