/*
 * Builds SendMediaPositionEvent from GaManager.instance and a caller-given local string, returning
 * a new event on each call.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.analytics.event

import br.com.alsavel.android.vsp.data.manager.analytics.GaManager
import br.com.alsavel.android.vsp.domain.analytics.event.EventRepository
import br.com.alsavel.android.vsp.domain.analytics.event.cardposition.SendMediaPositionEvent

object SendMediaPositionEventFactory {

    /**
     * local is passed through unchanged as the second constructor argument, after the repository.
     */
    fun create(local: String): SendMediaPositionEvent {
        val eventRepository: EventRepository = GaManager.instance
        return SendMediaPositionEvent(eventRepository, local)
    }

}
