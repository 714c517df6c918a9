package br.com.alsavel.android.vsp.presentation.factory.domain.analytics.event

import br.com.alsavel.android.vsp.data.manager.analytics.GaManager
import br.com.alsavel.android.vsp.domain.analytics.event.cardposition.SendEditorialPositionEvent

object SendEditorialPositionEventFactory {

    /**
     * GaManager.instance is passed directly, and local is forwarded unchanged as the second
     * argument.
     */
    fun create(localEvent: String): SendEditorialPositionEvent = SendEditorialPositionEvent(
        GaManager.instance, localEvent
    )
}
