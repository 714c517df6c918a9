/*
 * Sets the receiver's audio and subtitle tracks and hands the receiver a listener for the track
 * lists it reports.
 */
package br.com.alsavel.android.vsp.domain.cast.tracks

import br.com.alsavel.android.vsp.domain.cast.tracks.audio.AudioTrack
import br.com.alsavel.android.vsp.domain.cast.tracks.subtitle.SubtitleTrack

interface Receiver {
    fun setAudioTrack(audioTrack: AudioTrack)
    fun setSubtitleTrack(subtitleTrack: SubtitleTrack)
    fun listenTrackMessages(receiverTrackMessageListener: ReceiverTrackMessageListener)
}
