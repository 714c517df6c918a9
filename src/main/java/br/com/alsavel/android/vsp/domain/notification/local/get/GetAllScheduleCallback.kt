/*
 * Receives one Schedule at a time, reported as scheduled or unscheduled.
 */
package br.com.alsavel.android.vsp.domain.notification.local.get

import br.com.alsavel.android.vsp.domain.ux.Schedule

interface GetAllScheduleCallback {
    fun onScheduled(schedule: Schedule)
    fun onUnscheduled(schedule: Schedule)
}
