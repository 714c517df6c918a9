/*
 * Room row for playback history, one per id, holding progress as both a percent and seconds plus
 * the watched date as text; the names are constants that the DAO reuses.
 */
package br.com.alsavel.android.vsp.data.db.history

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Index
import android.arch.persistence.room.PrimaryKey

/**
 * The index's literal "id" must stay equal to COLUMN_ID.
 */
@Entity(tableName = HistoryRoom.TABLE_NAME, indices = [Index(value = ["id"], unique = true)])
data class HistoryRoom(@PrimaryKey
                       @ColumnInfo(name = COLUMN_ID)
                       val id: Int,

                       @ColumnInfo(name = COLUMN_PROGRESS_IN_PERCENT)
                       val progressInPercent: Int,

                       @ColumnInfo(name = COLUMN_PROGRESS_IN_SECONDS)
                       val progressInSeconds: Int,

                       @ColumnInfo(name = COLUMN_WATCHED_DATE)
                       val watchedDate: String) {

    companion object {
        const val TABLE_NAME = "history_table"
        const val COLUMN_ID = "id"
        /**
         * This stored column name differs from the property name; changing any of these strings
         * changes the table schema.
         */
        const val COLUMN_PROGRESS_IN_SECONDS = "progress_in_second"
        const val COLUMN_PROGRESS_IN_PERCENT = "progress_in_percent"
        const val COLUMN_WATCHED_DATE = "watched_date"
    }
}
