/*
 * Builds a playback-quality analytics event from a quality value and a location string. with()
 * stores both values, and the buildEvent override later reads them, passing the location through
 * Slug.slugfy and the quality through toString().
 */
package br.com.alsavel.android.vsp.domain.analytics.event.playbackquality

import br.com.alsavel.android.vsp.domain.analytics.Slug
import br.com.alsavel.android.vsp.domain.analytics.event.Event
import br.com.alsavel.android.vsp.domain.analytics.event.EventRepository
import br.com.alsavel.android.vsp.domain.analytics.event.SendEvent
import br.com.alsavel.android.vsp.domain.playbackQuality.PlaybackQuality

class SendPlaybackQualityChangedEvent(repository: EventRepository) : SendEvent(repository) {

    private lateinit var quality: PlaybackQuality
    private lateinit var local: String


    /**
     * Must be called before buildEvent, because reading either lateinit field while it is unset
     * throws UninitializedPropertyAccessException. It returns this so the setup can be chained
     * onto the call that sends the event.
     */
    fun with(quality: PlaybackQuality, local: String): SendPlaybackQualityChangedEvent {
        this.quality = quality
        this.local = local
        return this
    }

    override fun buildEvent(): Event {
        return Event(
            EVENT_NAME,
            Slug.slugfy(local),
            quality.toString()
        )
    }

    companion object {
        private val EVENT_NAME = "Vídeo - Qualidade"
    }
}
