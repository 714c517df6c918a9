/*
 * Receives each audio track list that ShowAudio passes on from the repository.
 */
package br.com.alsavel.android.vsp.domain.cast.tracks.audio

interface ShowAudioCallback {
    fun onNewAudio(audioTracks: List<AudioTrack>)
}
