/*
 * Composes RescheduleLocalNotificationAfterReboot from GetAllSchedules and
 * ScheduleLocalNotification through their factories; only the notification-scheduling half needs
 * the context, so GetAllSchedulesFactory.create takes none.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.notification.local

import android.content.Context

import br.com.alsavel.android.vsp.domain.notification.local.reschedule.RescheduleLocalNotificationAfterReboot

class RescheduleLocalNotificationAfterRebootFactory {
    companion object {
        fun create(context: Context): RescheduleLocalNotificationAfterReboot {
            return RescheduleLocalNotificationAfterReboot(
                    GetAllSchedulesFactory.create(),
                    ScheduleLocalNotificationFactory.create(context))
        }
    }
}
