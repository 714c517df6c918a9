/*
 * Saves a Schedule through AddSchedule, then passes it to the local notification repository for
 * scheduling. with stores the target, and executeNow does nothing while it is null.
 */
package br.com.alsavel.android.vsp.domain.notification.local.schedule

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.notification.local.LocalNotificationRepository
import br.com.alsavel.android.vsp.domain.ux.Schedule

class ScheduleLocalNotification(val localNotificationRepository: LocalNotificationRepository,
                                val addSchedule: AddSchedule) : UseCase<Unit>() {

    private var schedule: Schedule? = null

    override fun execute() {
        executeNow()
    }

    fun with(schedule: Schedule): ScheduleLocalNotification {
        this.schedule = schedule
        return this
    }

    fun executeNow() {
        if (schedule != null) {
            // The schedule is stored before the platform call, so if scheduling throws, the record
            // stays saved.
            addSchedule.with(schedule!!).executeNow()
            localNotificationRepository.scheduleNotification(schedule!!)
        }
    }
}
