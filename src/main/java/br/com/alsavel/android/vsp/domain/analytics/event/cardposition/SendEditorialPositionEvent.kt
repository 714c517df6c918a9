/*
 * Reports where an editorial card sits within a track, as a posicao_do_trilho event whose action
 * is the slugged local. with() stores the track, the editorial and its index, and returns this so
 * it can be chained before execute(). Each with() call overwrites the fields, so one instance
 * reports only the latest card.
 */
package br.com.alsavel.android.vsp.domain.analytics.event.cardposition

import br.com.alsavel.android.vsp.domain.analytics.Slug
import br.com.alsavel.android.vsp.domain.analytics.VideoType
import br.com.alsavel.android.vsp.domain.analytics.event.Event
import br.com.alsavel.android.vsp.domain.analytics.event.EventRepository
import br.com.alsavel.android.vsp.domain.analytics.event.SendEvent
import br.com.alsavel.android.vsp.domain.editorial.Editorial
import br.com.alsavel.android.vsp.domain.editorial.Track
import br.com.alsavel.android.vsp.domain.media.MediaKind

class SendEditorialPositionEvent constructor(repository: EventRepository,
                                             private val local: String)
    : SendEvent(repository) {

    private lateinit var trackInfo: Track
    private lateinit var editorial: Editorial
    private var editorialIndex: Int = 0

    fun with(track: Track, editorial: Editorial, editorialIndex: Int): SendEditorialPositionEvent {
        this.trackInfo = track
        this.editorial = editorial
        this.editorialIndex = editorialIndex

        return this
    }

    override fun buildEvent(): Event {
        // A PROGRAM kind takes the program's name and any other kind takes the media's name. A
        // null media or program leaves name null, and that null still goes to Slug.slugfy.
        var name: String? = null
        if (editorial.media?.kind == MediaKind.PROGRAM) {
            name = editorial.program?.name
        } else {
            name = editorial.media?.name
        }

        // The track's position comes from Track.index, not from a with() argument.
        val label =
            VideoType.VOD.toString() + "|" +
                    Slug.slugfy(trackInfo.name) + "|" +
                    trackInfo.index + "|" +
                    Slug.slugfy(name) + "|" +
                    editorialIndex
        return Event("posicao_do_trilho", Slug.slugfy(local), label)
    }
}
