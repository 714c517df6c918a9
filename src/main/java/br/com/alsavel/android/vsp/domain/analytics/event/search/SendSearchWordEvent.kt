/*
 * Builds a search analytics event that carries the searched word exactly as given, with no
 * slugfying, and a constant empty string as its third field.
 */
package br.com.alsavel.android.vsp.domain.analytics.event.search

import br.com.alsavel.android.vsp.domain.analytics.event.Event
import br.com.alsavel.android.vsp.domain.analytics.event.EventRepository
import br.com.alsavel.android.vsp.domain.analytics.event.SendEvent

class SendSearchWordEvent(repository: EventRepository) : SendEvent(repository) {

    private lateinit var word: String

    override fun buildEvent(): Event {
        return Event(
            EVENT_NAME,
            word,
            ""
        )
    }

    /**
     * Must precede buildEvent, since reading the lateinit word before it is set throws. It returns
     * this for chaining.
     */
    fun with(word: String): SendSearchWordEvent {
        this.word = word
        return this
    }

    companion object {
        private val EVENT_NAME = "Busca"
    }
}
