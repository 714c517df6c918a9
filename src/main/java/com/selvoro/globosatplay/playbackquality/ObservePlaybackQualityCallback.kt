/*
 * Callback interface through which an observer receives the currently stored playback quality.
 */
package com.selvoro.globosatplay.playbackquality

interface ObservePlaybackQualityCallback {
    fun onPlaybackQualityChanged(quality: Quality)
}
