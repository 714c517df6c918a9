/*
 * Converts a domain Schedule into its Room row, passing the five fields positionally in
 * constructor order.
 */
package br.com.alsavel.android.vsp.data.db.notification.local.schedule

import br.com.alsavel.android.vsp.domain.ux.Schedule

class ScheduleRoomMapper {

  companion object {
    fun from(schedule: Schedule): ScheduleRoom{
      return ScheduleRoom(schedule.id, schedule.title, schedule.channelSlug, schedule.channelId, schedule.time)
    }
  }
}
