/*
 * Defines the quality setting as suspending read and write calls, plus a blocking observe that
 * reports the current value to a callback.
 */
package com.selvoro.globosatplay.playbackquality

import com.selvoro.globosatplay.playbackquality.storage.PlaybackQualityStorageImpl

interface PlaybackQuality {
    suspend fun get(): Quality
    suspend fun change(quality: Quality)
    @Throws(InterruptedException::class)
    fun observe(callback: ObservePlaybackQualityCallback)

    companion object Factory {
        // Each call builds a new wrapper, but every wrapper uses the same storage object.
        fun make(): PlaybackQuality {
            return PlaybackQualityImpl(PlaybackQualityStorageImpl)
        }
    }
}
