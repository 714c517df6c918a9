package br.com.alsavel.android.vsp.domain.notification.local.remove

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.notification.local.schedule.ScheduleRepository

import java.util.Calendar

/*
 * Class responsible for removing expired schedules, using the current time as the limit
 **/
class RemoveExpiredSchedules(val scheduleRepository: ScheduleRepository) : UseCase<Unit>() {

    override fun execute() {
        executeNow()
    }

    /**
     * Uses the current wall-clock time in epoch milliseconds as the cutoff.
     */
    fun executeNow() {
        scheduleRepository.deleteAllScheduleByTime(Calendar.getInstance().timeInMillis)
    }
}
