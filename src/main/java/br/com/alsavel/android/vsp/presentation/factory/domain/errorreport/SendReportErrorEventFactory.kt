package br.com.alsavel.android.vsp.presentation.factory.domain.errorreport

import br.com.alsavel.android.vsp.data.manager.analytics.GaManager
import br.com.alsavel.android.vsp.domain.analytics.event.EventRepository
import br.com.alsavel.android.vsp.domain.analytics.event.errorreport.SendReportErrorEvent

object SendReportErrorEventFactory {

    /**
     * Fails at runtime with ClassCastException unless the GaManager instance implements
     * EventRepository.
     */
    fun create() = SendReportErrorEvent(
        GaManager.instance as EventRepository
    )

}
