/*
 * Stores the chosen quality; GetPlaybackQuality reads a null from getPlaybackQuality as AUTO.
 */
package br.com.alsavel.android.vsp.domain.playbackQuality

interface PlaybackQualityRepository {

    fun savePlaybackQuality(quality: PlaybackQuality)

    fun getPlaybackQuality(): PlaybackQuality?
}
