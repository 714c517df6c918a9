/*
 * Builds a RemoveSchedule use case on the schedule manager; UnScheduleLocalNotificationFactory
 * pairs it with the local notification manager for unscheduling.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.notification.local

import br.com.alsavel.android.vsp.data.manager.notification.local.schedule.ScheduleManagerBuilder
import br.com.alsavel.android.vsp.domain.notification.local.schedule.RemoveSchedule

class RemoveScheduleFactory {
    companion object {
        fun create(): RemoveSchedule {
            return RemoveSchedule(ScheduleManagerBuilder.create())
        }
    }
}
