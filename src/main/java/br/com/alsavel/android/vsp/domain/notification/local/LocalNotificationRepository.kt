/*
 * Contract for registering a Schedule as a local notification and cancelling one by id.
 */
package br.com.alsavel.android.vsp.domain.notification.local

import br.com.alsavel.android.vsp.domain.ux.Schedule

interface LocalNotificationRepository {
    fun scheduleNotification(schedule: Schedule)
    fun unScheduleNotification(id: Int, title: String, channelSlug: String)
}
