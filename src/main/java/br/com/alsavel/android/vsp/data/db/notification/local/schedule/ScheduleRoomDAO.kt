/*
 * Room queries for the schedule table, all run synchronously and returning plain values instead of
 * streams.
 */
package br.com.alsavel.android.vsp.data.db.notification.local.schedule

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

@Dao
interface ScheduleRoomDAO {
  @Query("SELECT * FROM schedule_table ORDER BY title DESC")
  fun getAllSchedule(): List<ScheduleRoom>

  /**
   * Removes only rows strictly earlier than the bound: with time 1000, a row at 999 goes and a row
   * at 1000 stays.
   */
  @Query("DELETE FROM schedule_table WHERE time < :time")
  fun deleteAll(time: Long)

  /**
   * Returns null when no row has this id.
   */
  @Query("SELECT * FROM schedule_table WHERE id = :id")
  fun getSchedule(id: Int): ScheduleRoom?

  @Query("SELECT * FROM schedule_table WHERE channel_id = (:channelId) ORDER BY title DESC")
  fun getallScheduleByChannel(channelId : Int): List<ScheduleRoom>

  @Query("DELETE FROM schedule_table WHERE id = :id")
  fun delete(id:Int)

  @Query("DELETE FROM schedule_table")
  fun clean()

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertOrReplace(schedule: ScheduleRoom)

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertAll(schedules : List<ScheduleRoom>)
}
