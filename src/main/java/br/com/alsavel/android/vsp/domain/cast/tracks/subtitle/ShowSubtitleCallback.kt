/*
 * Receives each subtitle track list that ShowSubtitle relays from the repository.
 */
package br.com.alsavel.android.vsp.domain.cast.tracks.subtitle

interface ShowSubtitleCallback {
    fun onNewSubtitle(subtitleTracks: List<SubtitleTrack>)
}
