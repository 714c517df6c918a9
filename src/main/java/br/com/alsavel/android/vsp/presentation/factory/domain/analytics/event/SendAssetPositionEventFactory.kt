/*
 * Builds SendAssetPositionEvent from GaManager.instance and a caller-given local string, returning
 * a new event on each call.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.analytics.event

import br.com.alsavel.android.vsp.data.manager.analytics.GaManager
import br.com.alsavel.android.vsp.domain.analytics.event.EventRepository
import br.com.alsavel.android.vsp.domain.analytics.event.cardposition.SendAssetPositionEvent

object SendAssetPositionEventFactory {

    /**
     * local is forwarded unchanged as the second constructor argument, with no check, so an empty
     * string reaches SendAssetPositionEvent as it is.
     */
    fun create(local: String): SendAssetPositionEvent {
        val eventRepository: EventRepository = GaManager.instance
        return SendAssetPositionEvent(eventRepository, local)
    }
}
