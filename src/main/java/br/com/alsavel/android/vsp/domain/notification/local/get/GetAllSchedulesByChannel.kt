/*
 * Fetches the schedules of one channel. with sets the channel id, and execute then runs the
 * time-based cleanup and queries that channel.
 */
package br.com.alsavel.android.vsp.domain.notification.local.get

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.notification.local.remove.RemoveExpiredSchedules
import br.com.alsavel.android.vsp.domain.notification.local.schedule.ScheduleRepository
import br.com.alsavel.android.vsp.domain.ux.Schedule

class GetAllSchedulesByChannel(private val scheduleRepository: ScheduleRepository,
                               private val removeExpiredSchedules: RemoveExpiredSchedules) : UseCase<List<Schedule>>() {

    /**
     * Stays 0 until with is called, and the value persists across executions of this instance.
     */
    private var channelId: Int = 0

    override fun execute(): List<Schedule> {
        removeExpiredSchedules.executeNow()
        return scheduleRepository.getAllScheduleByChannel(channelId)
    }

    fun with(channelId: Int): GetAllSchedulesByChannel {
        this.channelId = channelId
        return this
    }
}
