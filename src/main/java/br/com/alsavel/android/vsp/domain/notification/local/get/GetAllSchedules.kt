/*
 * Returns every stored schedule, after first asking RemoveExpiredSchedules to delete schedules by
 * the current time, so the list reflects that cleanup.
 */
package br.com.alsavel.android.vsp.domain.notification.local.get

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.notification.local.remove.RemoveExpiredSchedules
import br.com.alsavel.android.vsp.domain.notification.local.schedule.ScheduleRepository
import br.com.alsavel.android.vsp.domain.ux.Schedule

class GetAllSchedules(private val scheduleRepository: ScheduleRepository,
                      private val removeExpiredSchedules: RemoveExpiredSchedules) : UseCase<List<Schedule>>() {

    override fun execute(): List<Schedule> {
        // Runs synchronously before the read, so the query sees the repository after deletion.
        removeExpiredSchedules.executeNow()
        return scheduleRepository.getAllSchedule()
    }
}
