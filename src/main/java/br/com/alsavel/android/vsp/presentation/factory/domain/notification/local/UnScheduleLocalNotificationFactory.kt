/*
 * Counterpart of ScheduleLocalNotificationFactory for the opposite operation: builds
 * UnScheduleLocalNotification from the context-bound local notification manager and a
 * RemoveSchedule use case, each taken from its own builder or factory.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.notification.local

import android.content.Context

import br.com.alsavel.android.vsp.data.manager.notification.local.LocalNotificationManagerBuilder
import br.com.alsavel.android.vsp.domain.notification.local.unschedule.UnScheduleLocalNotification

class UnScheduleLocalNotificationFactory {
    companion object {
        fun create(context: Context): UnScheduleLocalNotification {
            return UnScheduleLocalNotification(LocalNotificationManagerBuilder.create(context),
                    RemoveScheduleFactory.create())
        }
    }
}
