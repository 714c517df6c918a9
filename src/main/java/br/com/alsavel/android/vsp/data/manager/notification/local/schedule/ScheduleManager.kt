/*
 * Implements the schedule repository on top of the Room database's schedule DAO. Reads fetch
 * ScheduleRoom rows and convert each one through ScheduleEntityMapper, while writes first convert
 * the domain Schedule through ScheduleRoomMapper. Nothing is cached, so every call goes to the
 * DAO.
 */
package br.com.alsavel.android.vsp.data.manager.notification.local.schedule

import br.com.alsavel.android.vsp.data.db.RoomDB
import br.com.alsavel.android.vsp.data.db.notification.local.schedule.ScheduleRoomMapper
import br.com.alsavel.android.vsp.domain.notification.local.schedule.ScheduleRepository
import br.com.alsavel.android.vsp.domain.ux.Schedule

class ScheduleManager : ScheduleRepository {
    /**
     * The database singleton is fetched once, when the manager is built.
     */
    private val roomDB = RoomDB.getInstance()

    override fun getAllSchedule(): List<Schedule> {
        val allSchedule = roomDB.scheduleRoomDAO().getAllSchedule()
        return allSchedule.map { ScheduleEntityMapper.from(it) }
    }

    override fun getAllScheduleByChannel(channelId: Int): List<Schedule> {
        val allScheduleByChannel = roomDB.scheduleRoomDAO().getallScheduleByChannel(channelId)
        return allScheduleByChannel.map { ScheduleEntityMapper.from(it) }
    }

    override fun insertSchedule(schedule: Schedule) {
        roomDB.scheduleRoomDAO().insertOrReplace(ScheduleRoomMapper.from(schedule))
    }

    override fun deleteSchedule(id: Int) {
        roomDB.scheduleRoomDAO().delete(id)
    }

    override fun deleteAllScheduleByTime(time: Long) {
        // The time is passed straight to the DAO, and its query decides which rows match.
        roomDB.scheduleRoomDAO().deleteAll(time)
    }
}
