/*
 * Re-registers every stored schedule as a local notification. It reads the list through
 * GetAllSchedules and passes each entry to ScheduleLocalNotification.
 */
package br.com.alsavel.android.vsp.domain.notification.local.reschedule

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.notification.local.get.GetAllSchedules
import br.com.alsavel.android.vsp.domain.notification.local.schedule.ScheduleLocalNotification

class RescheduleLocalNotificationAfterReboot(val getAllSchedules: GetAllSchedules,
                                             val scheduleLocalNotification:
                                             ScheduleLocalNotification) : UseCase<Unit>() {
    override fun execute() {
        executeNow()
    }

    fun executeNow(){
        val allSchedules = getAllSchedules.execute()
        for (schedule in allSchedules) {
            // The same instance is reconfigured on each pass, so iterations must run in order; an
            // empty list does nothing.
            scheduleLocalNotification.with(schedule).executeNow()
        }
    }

}
