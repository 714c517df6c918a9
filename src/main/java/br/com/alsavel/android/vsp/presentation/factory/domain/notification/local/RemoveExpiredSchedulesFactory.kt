/*
 * Builds RemoveExpiredSchedules on the schedule manager; both schedule-listing factories in this
 * package call it so their use cases get an expiry remover.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.notification.local

import br.com.alsavel.android.vsp.data.manager.notification.local.schedule.ScheduleManagerBuilder
import br.com.alsavel.android.vsp.domain.notification.local.remove.RemoveExpiredSchedules

class RemoveExpiredSchedulesFactory {
    companion object {
        fun create(): RemoveExpiredSchedules {
            return RemoveExpiredSchedules(ScheduleManagerBuilder.create())
        }
    }
}
