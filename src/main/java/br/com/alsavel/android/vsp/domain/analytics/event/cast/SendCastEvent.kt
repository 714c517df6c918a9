/*
 * Sends a fixed chromecast event with action transmissao and an empty label, so no with() call is
 * needed before execute().
 */
package br.com.alsavel.android.vsp.domain.analytics.event.cast

import br.com.alsavel.android.vsp.domain.analytics.event.Event
import br.com.alsavel.android.vsp.domain.analytics.event.EventRepository
import br.com.alsavel.android.vsp.domain.analytics.event.SendEvent

class SendCastEvent constructor(repository: EventRepository)
    : SendEvent(repository) {

    override fun buildEvent() = Event("chromecast", "transmissao", "")
}
