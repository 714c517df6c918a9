/*
 * Reads the saved playback quality and falls back to AUTO when the repository returns null, so it
 * never returns null.
 */
package br.com.alsavel.android.vsp.domain.playbackQuality

import br.com.alsavel.android.vsp.domain.UseCase

class GetPlaybackQuality(
    private val repository: PlaybackQualityRepository
) : UseCase<PlaybackQuality>() {

    override fun execute(): PlaybackQuality {
        return repository.getPlaybackQuality() ?: PlaybackQuality.AUTO
    }
}
