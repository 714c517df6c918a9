/*
 * Deletes the stored schedule whose id was set through with; before with is called, the id is 0.
 */
package br.com.alsavel.android.vsp.domain.notification.local.schedule

import br.com.alsavel.android.vsp.domain.UseCase

class RemoveSchedule(val scheduleRepository: ScheduleRepository) : UseCase<Unit>() {

    var id: Int = 0

    override fun execute() {
        executeNow()
    }

    fun executeNow() {
        scheduleRepository.deleteSchedule(id)
    }

    fun with(id: Int): RemoveSchedule {
        this.id = id
        return this
    }
}
