/*
 * Assembles GetAllSchedules from the schedule manager plus a RemoveExpiredSchedules instance from
 * RemoveExpiredSchedulesFactory; RescheduleLocalNotificationAfterRebootFactory builds its schedule
 * lookup through this factory.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.notification.local

import br.com.alsavel.android.vsp.data.manager.notification.local.schedule.ScheduleManagerBuilder
import br.com.alsavel.android.vsp.domain.notification.local.get.GetAllSchedules

class GetAllSchedulesFactory {
    companion object {
        fun create(): GetAllSchedules {
            return GetAllSchedules(ScheduleManagerBuilder.create(),
                    RemoveExpiredSchedulesFactory.create())
        }
    }
}
