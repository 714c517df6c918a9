package br.com.alsavel.android.vsp.presentation.factory.domain.analytics.event

import br.com.alsavel.android.vsp.data.manager.analytics.GaManager
import br.com.alsavel.android.vsp.domain.analytics.event.player.SendPlayerErrorEvent

object SendPlayerErrorEventFactory {

    /**
     * Each call wraps GaManager.instance in a new SendPlayerErrorEvent.
     */
    fun create() = SendPlayerErrorEvent(
        GaManager.instance
    )
}
