/*
 * Screen contract driven by TracksPresenter: reveal the tracks button, open the options, and
 * receive exactly two audio or two subtitle track models.
 */
package br.com.alsavel.android.vsp.presentation.ui.chromecast.expandedcontrols.tracks

interface TracksView{
        fun showTrackOptions()
        fun showTracksButton()
        fun updateAudioTracks(audioTracks: Pair<AudioTrackViewModel, AudioTrackViewModel>)
        fun updateSubtitleTracks(subtitleTracks: Pair<SubtitleTrackViewModel, SubtitleTrackViewModel>)
    }
