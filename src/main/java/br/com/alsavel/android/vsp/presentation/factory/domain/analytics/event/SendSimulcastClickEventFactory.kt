/*
 * Builds SendSimulcastClickEvent from GaManager.instance plus two caller strings, local and
 * trackName.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.analytics.event

import br.com.alsavel.android.vsp.data.manager.analytics.GaManager
import br.com.alsavel.android.vsp.domain.analytics.event.EventRepository
import br.com.alsavel.android.vsp.domain.analytics.event.simlucast.SendSimulcastClickEvent

object SendSimulcastClickEventFactory {

    /**
     * Both strings are forwarded positionally as local, then trackName, so swapping them at a call
     * site would still compile.
     */
    fun make(local: String, trackName: String) : SendSimulcastClickEvent {
        val eventRepository: EventRepository = GaManager.instance
        return SendSimulcastClickEvent(eventRepository, local, trackName)
    }
}
