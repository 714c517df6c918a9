/*
 * Receives the full, mutable list of schedules after an update.
 */
package br.com.alsavel.android.vsp.domain.notification.local.schedule

import br.com.alsavel.android.vsp.domain.ux.Schedule

interface UpdateAllScheduleCallback {
    fun onUpdateSchedules(schedules: MutableList<Schedule>)
}
