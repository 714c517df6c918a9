/*
 * Changes the playback quality. The with method stores the quality, and execute sends the change
 * event with the injected local string, then saves the quality to the repository.
 */
package br.com.alsavel.android.vsp.domain.playbackQuality

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.analytics.event.playbackquality.SendPlaybackQualityChangedEvent

class ChangePlaybackQuality(
    private val repository: PlaybackQualityRepository,
    private val sendPlaybackQualityChangedEvent: SendPlaybackQualityChangedEvent,
    private val local: String
) : UseCase<Unit>() {

    private lateinit var quality: PlaybackQuality

    /**
     * quality is lateinit, so execute before with throws. The event goes out before the save, so
     * it is already sent if the save fails.
     */
    override fun execute() {
        sendPlaybackQualityChangedEvent.with(quality, local).execute()
        repository.savePlaybackQuality(quality)
    }

    fun with(quality: PlaybackQuality): ChangePlaybackQuality {
        this.quality = quality
        return this
    }
}
