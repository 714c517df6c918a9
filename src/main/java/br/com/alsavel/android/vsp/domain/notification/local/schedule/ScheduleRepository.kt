/*
 * Storage contract for schedules: list all or by channel, insert, delete by id, and delete by
 * time.
 */
package br.com.alsavel.android.vsp.domain.notification.local.schedule

import br.com.alsavel.android.vsp.domain.ux.Schedule

interface ScheduleRepository {
    fun getAllSchedule(): List<Schedule>
    fun getAllScheduleByChannel(channelId: Int): List<Schedule>
    fun insertSchedule(schedule: Schedule)
    fun deleteSchedule(id: Int)
    fun deleteAllScheduleByTime(time: Long)
}
