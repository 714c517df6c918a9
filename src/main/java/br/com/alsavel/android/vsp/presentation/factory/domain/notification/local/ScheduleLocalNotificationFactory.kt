/*
 * Builds ScheduleLocalNotification from the local notification manager created for the given
 * context and an AddSchedule use case from AddScheduleFactory;
 * RescheduleLocalNotificationAfterRebootFactory reuses this factory.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.notification.local

import android.content.Context

import br.com.alsavel.android.vsp.data.manager.notification.local.LocalNotificationManagerBuilder
import br.com.alsavel.android.vsp.domain.notification.local.schedule.ScheduleLocalNotification

class ScheduleLocalNotificationFactory {
    companion object {
        fun create(context: Context): ScheduleLocalNotification {
            return ScheduleLocalNotification(LocalNotificationManagerBuilder.create(context),
                    AddScheduleFactory.create())
        }
    }
}
