/*
 * Builds a SendCastEvent backed by GaManager.instance as its EventRepository. It is reached
 * through the companion, so callers use SendCastEventFactory.make() without creating a factory
 * instance.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.advertisement

import br.com.alsavel.android.vsp.data.manager.analytics.GaManager
import br.com.alsavel.android.vsp.domain.analytics.event.EventRepository
import br.com.alsavel.android.vsp.domain.analytics.event.cast.SendCastEvent

class SendCastEventFactory {

    companion object {

        fun make(): SendCastEvent {
            // GaManager.instance is held through the EventRepository type, which is what
            // SendCastEvent takes.
            val eventRepository: EventRepository = GaManager.instance
            return SendCastEvent(eventRepository)
        }

    }

}
