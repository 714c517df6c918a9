/*
 * Room table of scheduled items, one row per id, holding a title, channel slug, channel id and a
 * time. The schedule mapper fills it from the domain type, and the DAO prunes rows by that time.
 */
package br.com.alsavel.android.vsp.data.db.notification.local.schedule

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Index
import android.arch.persistence.room.PrimaryKey

@Entity(tableName = ScheduleRoom.TABLE_NAME, indices = [(Index("id", unique = true))])
/**
 * The time column is compared against the DAO's deleteAll argument, so any row whose time falls
 * below that bound is removed.
 */
data class ScheduleRoom constructor(@ColumnInfo(name = COLUMN_ID)
                                 @PrimaryKey
                                 val id: Int,

                                 @ColumnInfo(name = COLUMN_TITLE)
                                 val title: String,

                                 @ColumnInfo(name = COLUMN_CHANNEL_SLUG)
                                 val channelSlug: String,

                                 @ColumnInfo(name = COLUMN_CHANNEL_ID)
                                 val channelId: Int,

                                 @ColumnInfo(name = COLUMN_TIME)
                                 val time: Long)
{
  companion object {
    const val TABLE_NAME = "schedule_table"
    const val COLUMN_ID = "id"
    const val COLUMN_TITLE = "title"
    const val COLUMN_CHANNEL_SLUG = "channel_slug"
    const val COLUMN_CHANNEL_ID = "channel_id"
    const val COLUMN_TIME = "time"
  }
}
