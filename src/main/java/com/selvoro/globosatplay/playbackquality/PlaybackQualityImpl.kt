/*
 * Passes get and change straight to the storage. observe is a one-shot blocking read that hands
 * the stored quality to the callback.
 */
package com.selvoro.globosatplay.playbackquality

import com.selvoro.globosatplay.playbackquality.storage.PlaybackQualityStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class PlaybackQualityImpl(
    private val playbackQualityStorage: PlaybackQualityStorage
) : PlaybackQuality {
    override suspend fun get(): Quality {
        return playbackQualityStorage.getPlaybackQuality()
    }

    override suspend fun change(quality: Quality) {
        playbackQualityStorage.savePlaybackQuality(quality)
    }

    @Throws(InterruptedException::class)
    override fun observe(callback: ObservePlaybackQualityCallback) {
        // Blocks the caller until the IO-dispatcher read finishes. The callback fires once, on
        // that IO work, and not on later changes. runBlocking throws InterruptedException if the
        // waiting thread is interrupted.
        runBlocking(Dispatchers.IO) {
            val quality = playbackQualityStorage.getPlaybackQuality()
            callback.onPlaybackQualityChanged(quality)
        }
    }
}
