/*
 * Builds the analytics event for sending a report, carrying the chosen Subject's text after
 * passing it through Slug.slugfy; with stores the subject and returns this for chaining.
 */
package br.com.alsavel.android.vsp.domain.analytics.event.errorreport

import br.com.alsavel.android.vsp.domain.analytics.Slug
import br.com.alsavel.android.vsp.domain.analytics.event.Event
import br.com.alsavel.android.vsp.domain.analytics.event.EventRepository
import br.com.alsavel.android.vsp.domain.analytics.event.SendEvent
import br.com.alsavel.android.vsp.domain.errorreport.report.Subject

class SendReportErrorEvent(repository: EventRepository)
    : SendEvent(repository) {

    private lateinit var subject: Subject

    fun with(subject: Subject): SendReportErrorEvent {
        this.subject = subject
        return this
    }

    /**
     * Throws if with has not set subject yet, since subject is lateinit.
     */
    override fun buildEvent(): Event = Event("Clique - Enviar atendimento", Slug.slugfy(subject.toString()), "")
}
