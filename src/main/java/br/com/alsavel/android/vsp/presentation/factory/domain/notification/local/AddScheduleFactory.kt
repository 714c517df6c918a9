/*
 * Builds an AddSchedule use case wired to the schedule manager returned by
 * ScheduleManagerBuilder.create; each call constructs a new AddSchedule.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.notification.local

import br.com.alsavel.android.vsp.data.manager.notification.local.schedule.ScheduleManagerBuilder
import br.com.alsavel.android.vsp.domain.notification.local.schedule.AddSchedule

class AddScheduleFactory {
    companion object {
        fun create(): AddSchedule {
            return AddSchedule(ScheduleManagerBuilder.create())
        }
    }
}
