/*
 * Holds the audio and subtitle track lists, which can be read through the two properties or
 * observed through callbacks. SaveReceiverTracks fills it from the receiver, and the Change use
 * cases write edited lists back.
 */
package br.com.alsavel.android.vsp.domain.cast.tracks

import br.com.alsavel.android.vsp.domain.cast.tracks.audio.AudioTrack
import br.com.alsavel.android.vsp.domain.cast.tracks.audio.ShowAudioCallback
import br.com.alsavel.android.vsp.domain.cast.tracks.subtitle.ShowSubtitleCallback
import br.com.alsavel.android.vsp.domain.cast.tracks.subtitle.SubtitleTrack

interface TracksRepository {
    val audioTracks: List<AudioTrack>
    val subtitleTracks: List<SubtitleTrack>
    fun observeAudioTracks(callback: ShowAudioCallback)
    fun observeSubtitleTracks(callback: ShowSubtitleCallback)
    fun saveSubtitleTracks(subtitleTracks: List<SubtitleTrack>)
    fun saveAudioTracks(audioTracks: List<AudioTrack>)
    fun cleanTracks()
}
