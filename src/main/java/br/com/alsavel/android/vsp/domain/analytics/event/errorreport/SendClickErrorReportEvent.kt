/*
 * Builds an analytics event for a click, using the chosen location's text as the event's second
 * field; callers set the location through with, which returns this for chaining.
 */
package br.com.alsavel.android.vsp.domain.analytics.event.errorreport

import br.com.alsavel.android.vsp.domain.analytics.event.Event
import br.com.alsavel.android.vsp.domain.analytics.event.EventRepository
import br.com.alsavel.android.vsp.domain.analytics.event.SendEvent

class SendClickErrorReportEvent(repository: EventRepository)
    : SendEvent(repository) {

    private lateinit var location: ErrorReportClickLocation

    fun with(location: ErrorReportClickLocation): SendClickErrorReportEvent {
        this.location = location
        return this
    }

    /**
     * Reads the lateinit location, so with must run before this or the access throws.
     */
    override fun buildEvent(): Event = Event("Clique - Atendimento", location.toString(), "")
}
