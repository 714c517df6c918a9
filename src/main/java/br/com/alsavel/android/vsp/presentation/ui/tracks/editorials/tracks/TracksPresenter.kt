/*
 * Loads editorial tracks and hands them to a weakly held view after a fixed delay. When a channel
 * ID is set, that channel's own tracks are preferred. Any exception while loading reports a count
 * of zero instead.
 */
package br.com.alsavel.android.vsp.presentation.ui.tracks.editorials.tracks

import br.com.alsavel.android.vsp.domain.editorial.EditorialTracks
import br.com.alsavel.android.vsp.domain.editorial.Track
import br.com.alsavel.android.vsp.presentation.ui.main.explore.Delay

import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

class TracksPresenter(view: TracksView,
                      private val editorialTracks: EditorialTracks,
                      private val channelID: Int? = null) {

    /**
     * Weak reference so a pending timer does not keep a destroyed view alive; delivery is skipped
     * once the view is gone.
     */
    private val viewRef = WeakReference(view)

    fun onViewCreated() {
        tryGetTracks()
    }

    fun onClickTryAgain() {
        tryGetTracks()
    }

    private fun tryGetTracks() {
        try {
            onSuccess(getTracks())
        } catch (e: Exception) {
            onFailure()
        }
    }

    private fun getTracks(): List<Track> {
        var firebasePartnerTracks: List<Track>? = null
        // A null result for the channel falls back to the general track list.
        if (channelID != null) {
            firebasePartnerTracks = editorialTracks.show(channelID)
            if (firebasePartnerTracks != null) return firebasePartnerTracks
        }
        return editorialTracks.show()
    }

    private fun onSuccess(tracks: List<Track>) {
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                // Runs on the timer's own thread; cancelling ends that thread after this single
                // run.
                timer.cancel()
                viewRef.get()?.let { view ->
                    tracks.forEach { track -> view.addEditorialTrack(track) }
                    view.notifyCount(tracks.count())
                }
            }
        }, Delay.EDITORIAL_NAME_DELAY.value)
    }

    private fun onFailure() {
        viewRef.get()?.notifyCount(0)
    }
}
