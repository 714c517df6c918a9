/*
 * Builds a SendReportErrorEvent around GaManager.instance, so, unlike the factories needing a
 * Context, it takes no arguments.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.errorreport

import br.com.alsavel.android.vsp.data.manager.analytics.GaManager
import br.com.alsavel.android.vsp.domain.analytics.event.errorreport.SendReportErrorEvent

object SendReportErrorEventFactory {

    fun create() = SendReportErrorEvent(
        GaManager.instance
    )

}
