/*
 * Template for analytics use cases: execute() gets the Event from the subclass's buildEvent and
 * hands it to the repository.
 */
package br.com.alsavel.android.vsp.domain.analytics.event

import br.com.alsavel.android.vsp.domain.UseCase

abstract class SendEvent constructor(private val repository: EventRepository) : UseCase<Unit>() {

    override fun execute() = run {
        repository.send(buildEvent())
    }

    abstract fun buildEvent(): Event
}
