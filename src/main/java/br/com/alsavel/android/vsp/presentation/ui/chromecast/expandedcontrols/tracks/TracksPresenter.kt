/*
 * Drives the cast tracks controls. On create it registers itself as the callback of the audio and
 * subtitle show use cases and then runs them. Each reported track list with at least two entries
 * shows the tracks button and is mapped into a pair of view models for the view. User choices come
 * back as track ids and go to the matching change use case.
 */
package br.com.alsavel.android.vsp.presentation.ui.chromecast.expandedcontrols.tracks

import br.com.alsavel.android.vsp.domain.cast.tracks.audio.AudioTrack
import br.com.alsavel.android.vsp.domain.cast.tracks.audio.ChangeAudio
import br.com.alsavel.android.vsp.domain.cast.tracks.audio.ShowAudio
import br.com.alsavel.android.vsp.domain.cast.tracks.audio.ShowAudioCallback
import br.com.alsavel.android.vsp.domain.cast.tracks.subtitle.ChangeSubtitle
import br.com.alsavel.android.vsp.domain.cast.tracks.subtitle.ShowSubtitle
import br.com.alsavel.android.vsp.domain.cast.tracks.subtitle.ShowSubtitleCallback
import br.com.alsavel.android.vsp.domain.cast.tracks.subtitle.SubtitleTrack

import java.lang.ref.WeakReference

class TracksPresenter(
    private val showAudio: ShowAudio,
    private val showSubtitle: ShowSubtitle,
    view: TracksView,
    private val changeSubtitle: ChangeSubtitle,
    private val changeAudio: ChangeAudio
) : ShowSubtitleCallback, ShowAudioCallback {

    /**
     * A weak reference, so get() may return null once the view is collected; every view call then
     * does nothing.
     */
    private val viewRef: WeakReference<TracksView> = WeakReference(view)

    override fun onNewAudio(audioTracks: List<AudioTrack>) {
        // Lists with fewer than two tracks are ignored, because the mapper reads indexes 0 and 1
        // without a check.
        if (audioTracks.size >= 2) {
            viewRef.get()?.showTracksButton()
            viewRef.get()?.updateAudioTracks(AudioTrackViewModelMapper.from(audioTracks))
        }
    }

    override fun onNewSubtitle(subtitleTracks: List<SubtitleTrack>) {
        if (subtitleTracks.size >= 2) {
            viewRef.get()?.showTracksButton()
            viewRef.get()?.updateSubtitleTracks(SubtitleTrackViewModelMapper.from(subtitleTracks))
        }
    }

    /**
     * Callbacks are set before the use cases run, so results they deliver during execute reach
     * this presenter.
     */
    fun onCreate() {
        setUseCasesCallbacks()
        executeShowTracks()
    }

    private fun executeShowTracks() {
        showAudio.execute()
        showSubtitle.execute()
    }

    private fun setUseCasesCallbacks() {
        showAudio.callback = this
        showSubtitle.callback = this
    }

    /**
     * This only asks the view to open the options; it changes no state.
     */
    fun onTrackButtonClick() {
        viewRef.get()?.showTrackOptions()
    }

    /**
     * Sets the chosen id on the change use case and runs it at once.
     */
    fun onSubtitleSelected(id: Int) {
        changeSubtitle.with(id).execute()
    }

    fun onAudioSelected(id: Int) {
        changeAudio.with(id).execute()
    }
}
