/*
 * Room table holding one row per id with a watched date kept as text; the mapper builds these rows
 * and the DAO queries them.
 */
package br.com.alsavel.android.vsp.data.db.later

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Index
import android.arch.persistence.room.PrimaryKey

@Entity(tableName = LaterRoom.TABLE_NAME, indices = [(Index("id", unique = true))])
/**
 * Id is the primary key, so each id occurs at most once.
 */
data class LaterRoom constructor(@ColumnInfo(name = COLUMN_ID)
                                 @PrimaryKey
                                 val id: Int,

                                 @ColumnInfo(name = COLUMN_WATCHED_DATE)
                                 val watchedDate: String)
{
  companion object {
    const val TABLE_NAME = "later_table"
    const val COLUMN_ID = "id"
    const val COLUMN_WATCHED_DATE = "watched_date"
  }
}
