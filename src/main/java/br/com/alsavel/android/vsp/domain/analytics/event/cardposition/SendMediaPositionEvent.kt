/*
 * Reports where a media card sits within a named track, as a posicao_do_trilho event. with() must
 * run before execute(), because buildEvent reads the lateinit trackName and media that it sets.
 */
package br.com.alsavel.android.vsp.domain.analytics.event.cardposition

import br.com.alsavel.android.vsp.domain.analytics.Slug
import br.com.alsavel.android.vsp.domain.analytics.VideoType
import br.com.alsavel.android.vsp.domain.analytics.event.Event
import br.com.alsavel.android.vsp.domain.analytics.event.EventRepository
import br.com.alsavel.android.vsp.domain.analytics.event.SendEvent
import br.com.alsavel.android.vsp.domain.media.Media

class SendMediaPositionEvent constructor(repository: EventRepository,
                                         private val local: String)
    : SendEvent(repository) {

    private lateinit var trackName: String
    private var trackIndex: Int = 0

    private lateinit var media: Media
    private var mediaIndex: Int = 0

    fun with(trackName: String, trackIndex: Int, media: Media, mediaIndex: Int): SendMediaPositionEvent {
        this.trackName = trackName
        this.trackIndex = trackIndex
        this.media = media
        this.mediaIndex = mediaIndex
        return this
    }

    override fun buildEvent(): Event {
        // Unlike the other position events, the media field uses media.slug as stored instead of
        // passing a name through Slug.slugfy. For example, trackIndex 0 and mediaIndex 3 give
        // ...|0|<slug>|3.
        val label =
            VideoType.VOD.toString() + "|" +
                    Slug.slugfy(trackName) + "|" +
                    trackIndex + "|" +
                    media.slug + "|" +
                    mediaIndex
        return Event("posicao_do_trilho", Slug.slugfy(local), label)
    }
}
