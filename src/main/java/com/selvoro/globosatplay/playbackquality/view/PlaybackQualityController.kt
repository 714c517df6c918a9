/*
 * Drives a playback quality picker: on creation it reads the stored quality, shows the options on
 * the view and records a screen view; on selection it saves the chosen quality, dismisses the view
 * and sends a click event. Both handlers do their work on the IO dispatcher and switch to Main
 * only for view calls.
 */
package com.selvoro.globosatplay.playbackquality.view

import com.selvoro.globosatplay.analytics.event.EventSender
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.playbackquality.PlaybackQuality
import com.selvoro.globosatplay.playbackquality.Quality
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class PlaybackQualityController(
    playbackQualityView: PlaybackQualityView,
    private val playbackQuality: PlaybackQuality,
    private val screenSender: ScreenSender,
    private val eventSender: EventSender
) {
    /**
     * Held weakly so the controller does not keep the view alive; view calls are skipped once it
     * is gone.
     */
    private val viewRef: WeakReference<PlaybackQualityView> = WeakReference(playbackQualityView)

    fun onViewCreated() {
        runBlocking(Dispatchers.IO) {
            val currentResult = playbackQuality.get()

            // The analytics call runs only after this view update finishes.
            withContext(Dispatchers.Main) {
                viewRef.get()?.showPlaybackQualityOptions(currentResult)
            }

            screenSender.sendVideoQualityScreen()
        }
    }

    fun playbackQualitySelected(quality: Quality) {
        runBlocking(Dispatchers.IO) {
            playbackQuality.change(quality)

            withContext(Dispatchers.Main) {
                viewRef.get()?.dismissPlaybackQualityOptions()
            }

            eventSender.sendClickQuality(quality)
        }
    }
}
