/*
 * Assembles GetAllSchedulesByChannel from the schedule manager and a RemoveExpiredSchedules use
 * case, so the query object receives both its data source and an expiry remover.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.notification.local

import br.com.alsavel.android.vsp.data.manager.notification.local.schedule.ScheduleManagerBuilder
import br.com.alsavel.android.vsp.domain.notification.local.get.GetAllSchedulesByChannel

class GetAllSchedulesByChannelFactory {
    companion object {
        fun create(): GetAllSchedulesByChannel {
            return GetAllSchedulesByChannel(ScheduleManagerBuilder.create(),
                    RemoveExpiredSchedulesFactory.create())
        }
    }
}
