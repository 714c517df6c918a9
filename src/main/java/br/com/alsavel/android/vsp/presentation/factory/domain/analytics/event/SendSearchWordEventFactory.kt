/*
 * Wraps GaManager.instance in a new SendSearchWordEvent on each create() call.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.analytics.event

import br.com.alsavel.android.vsp.data.manager.analytics.GaManager
import br.com.alsavel.android.vsp.domain.analytics.event.search.SendSearchWordEvent

object SendSearchWordEventFactory {

    /**
     * Takes no arguments and returns the event type inferred from the expression body.
     */
    fun create() = SendSearchWordEvent(
        GaManager.instance
    )
}
