/*
 * Inserts one Schedule into the repository. with must be called before executeNow, because reading
 * the lateinit field before it is set throws.
 */
package br.com.alsavel.android.vsp.domain.notification.local.schedule

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.ux.Schedule

class AddSchedule(val scheduleRepository: ScheduleRepository) : UseCase<Unit>() {

    private lateinit var schedule: Schedule

    override fun execute() {
        executeNow()
    }

    fun executeNow() {
        scheduleRepository.insertSchedule(schedule)
    }

    fun with(schedule: Schedule): AddSchedule {
        this.schedule = schedule
        return this
    }
}
