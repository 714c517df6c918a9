/*
 * Builds SendLoginEvent from two dependencies: GaManager.instance as the EventRepository and a
 * NowFormatter, with NowFormatterImpl as the concrete formatter.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.analytics.event

import br.com.alsavel.android.vsp.data.manager.analytics.GaManager
import br.com.alsavel.android.vsp.domain.analytics.event.EventRepository
import br.com.alsavel.android.vsp.domain.analytics.event.login.NowFormatter
import br.com.alsavel.android.vsp.domain.analytics.event.login.NowFormatterImpl
import br.com.alsavel.android.vsp.domain.analytics.event.login.SendLoginEvent

object SendLoginEventFactory {

    fun create() : SendLoginEvent {
        val eventRepository: EventRepository = GaManager.instance
        // A new NowFormatterImpl is built on each call, so every SendLoginEvent gets its own
        // formatter instance.
        val nowFormatter: NowFormatter = NowFormatterImpl()
        return SendLoginEvent(eventRepository, nowFormatter)
    }
}
