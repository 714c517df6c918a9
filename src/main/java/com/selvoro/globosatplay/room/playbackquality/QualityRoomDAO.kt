/*
 * Reads and writes the stored playback quality; inserting an existing resolution replaces its row,
 * and the read returns a single row.
 */
package com.selvoro.globosatplay.room.playbackquality

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface QualityRoomDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPlaybackQuality(qualityRoom: QualityRoom)

    @Query("SELECT * FROM ${QualityRoom.TABLE_NAME} LIMIT 1")
    suspend fun getPlaybackQuality() : QualityRoom

    /**
     * Comparing the column with itself matches every row, so all rows are deleted.
     */
    @Query("DELETE FROM ${QualityRoom.TABLE_NAME} WHERE ${QualityRoom.COLUMN_KEY} = ${QualityRoom.COLUMN_KEY}")
    suspend fun truncateTable()

}
