/*
 * Callbacks through which a Receiver delivers its audio and subtitle track lists;
 * SaveReceiverTracks persists each list.
 */
package br.com.alsavel.android.vsp.domain.cast.tracks

import br.com.alsavel.android.vsp.domain.cast.tracks.audio.AudioTrack
import br.com.alsavel.android.vsp.domain.cast.tracks.subtitle.SubtitleTrack

interface ReceiverTrackMessageListener {
    fun onAudioTracksReceived(audioTracks: List<AudioTrack>)
    fun onSubtitleTracksReceived(subtitleTracks: List<SubtitleTrack>)
}
