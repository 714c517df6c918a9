/*
 * Room entity storing a playback resolution as its primary key, so each value occupies one row;
 * the constants feed the DAO queries.
 */
package com.selvoro.globosatplay.room.playbackquality

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = QualityRoom.TABLE_NAME)
class QualityRoom(@PrimaryKey @ColumnInfo(name = COLUMN_KEY) val resolution: Int) {

    companion object {
        const val TABLE_NAME = "playback_quality_table"
        const val COLUMN_KEY = "resolution"
    }

}
