/*
 * Builds the analytics event for a click on a simulcast item inside a track: the category is
 * fixed, the action is the slugged local, and the label joins track and item data with "|". Call
 * with() before buildEvent(), because simulcast is lateinit and reading it unset throws.
 */
package br.com.alsavel.android.vsp.domain.analytics.event.simlucast

import br.com.alsavel.android.vsp.domain.analytics.Slug
import br.com.alsavel.android.vsp.domain.analytics.event.Event
import br.com.alsavel.android.vsp.domain.analytics.event.EventRepository
import br.com.alsavel.android.vsp.domain.analytics.event.SendEvent
import br.com.alsavel.android.vsp.domain.simulcast.Simulcast

class SendSimulcastClickEvent(repository: EventRepository, private val local: String, private val trackName: String)
    : SendEvent(repository) {

    private lateinit var simulcast: Simulcast
    private var trackIndex: Int = 0
    private var mediaIndex: Int = 0

    /**
     * Stores the clicked simulcast and its positions and returns this, so the call can be chained
     * straight into sending.
     */
    fun with(simulcastChannel: Simulcast, trackIndex: Int, mediaIndex: Int): SendSimulcastClickEvent {
        this.simulcast = simulcastChannel
        this.trackIndex = trackIndex
        this.mediaIndex = mediaIndex
        return this
    }

    /**
     * With trackIndex 2 and mediaIndex 5 the label reads "live|<slugged trackName>|2|<slugged
     * simulcast title>|5". The indexes are written exactly as given.
     */
    override fun buildEvent(): Event {
        return Event(
            category = "posicao_do_trilho",
            action = Slug.slugfy(local),
            label =
                "live|${Slug.slugfy(trackName)}|$trackIndex|${Slug.slugfy(simulcast.title)}|$mediaIndex"
        )
    }

}
