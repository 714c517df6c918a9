/*
 * Converts a Room schedule row into the domain Schedule by copying id, title, channel id, channel
 * slug and time in that order.
 */
package br.com.alsavel.android.vsp.data.manager.notification.local.schedule

import br.com.alsavel.android.vsp.data.db.notification.local.schedule.ScheduleRoom
import br.com.alsavel.android.vsp.domain.ux.Schedule

class ScheduleEntityMapper {
    companion object {
        fun from(scheduleRoom: ScheduleRoom): Schedule{
            return Schedule(scheduleRoom.id, scheduleRoom.title, scheduleRoom.channelId, scheduleRoom.channelSlug, scheduleRoom.time)
        }
    }
}
