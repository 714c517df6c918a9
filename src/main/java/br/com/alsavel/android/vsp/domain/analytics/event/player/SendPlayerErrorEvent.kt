/*
 * Turns a player Error into an analytics event. The event's second field is the error code as text
 * and its third is the slugfied message. with() has to set the error before buildEvent runs.
 */
package br.com.alsavel.android.vsp.domain.analytics.event.player

import br.com.alsavel.android.vsp.domain.analytics.Slug
import br.com.alsavel.android.vsp.domain.analytics.event.Event
import br.com.alsavel.android.vsp.domain.analytics.event.EventRepository
import br.com.alsavel.android.vsp.domain.analytics.event.SendEvent
import br.com.alsavel.android.vsp.domain.player.Error

class SendPlayerErrorEvent(repository: EventRepository) : SendEvent(repository) {

    /**
     * Lateinit, so buildEvent throws UninitializedPropertyAccessException if with() was not called
     * first.
     */
    private lateinit var erro: Error

    fun with(error: Error): SendPlayerErrorEvent {
        this.erro = error
        return this
    }

    override fun buildEvent(): Event {
        return Event(
            EVENT_NAME,
            erro.code.toString(),
            Slug.slugfy(erro.message)
        )
    }

    companion object {
        private val EVENT_NAME = "erro_player"
    }
}
