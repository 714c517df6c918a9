/*
 * Persistence contract for the saved quality, with suspending read and save.
 */
package com.selvoro.globosatplay.playbackquality.storage

import com.selvoro.globosatplay.playbackquality.Quality

interface PlaybackQualityStorage {
    suspend fun getPlaybackQuality(): Quality
    suspend fun savePlaybackQuality(quality: Quality)
}
