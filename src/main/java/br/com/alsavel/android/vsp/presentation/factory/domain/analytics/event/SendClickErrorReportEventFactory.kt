/*
 * Builds SendClickErrorReportEvent with GaManager.instance as its EventRepository, exposed through
 * a Kotlin object with a no-argument create().
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.analytics.event

import br.com.alsavel.android.vsp.data.manager.analytics.GaManager
import br.com.alsavel.android.vsp.domain.analytics.event.EventRepository
import br.com.alsavel.android.vsp.domain.analytics.event.errorreport.SendClickErrorReportEvent

object SendClickErrorReportEventFactory {

    /**
     * Takes no input; the returned event depends only on GaManager.instance.
     */
    fun create() : SendClickErrorReportEvent {
        val eventRepository: EventRepository = GaManager.instance
        return SendClickErrorReportEvent(eventRepository)
    }
}
