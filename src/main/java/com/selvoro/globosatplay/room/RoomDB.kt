/*
 * Keeps one process-wide Room database for the playback quality table. init builds it and
 * getInstance hands it out, so init must run before any DAO access.
 */
package com.selvoro.globosatplay.room

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.selvoro.globosatplay.R
import com.selvoro.globosatplay.room.playbackquality.QualityRoom
import com.selvoro.globosatplay.room.playbackquality.QualityRoomDAO

@Database(entities = [QualityRoom::class], version = 1, exportSchema = false)
abstract class RoomDB : RoomDatabase() {

    abstract fun playbackQualityRoomDAO(): QualityRoomDAO

    companion object {
        private var database: RoomDB? = null

        //region Setup
        fun init(applicationContext: Context) {
            // Each call builds a new database and replaces the previous reference; the file name
            // comes from a string resource.
            database =
                Room.databaseBuilder(
                    applicationContext,
                    RoomDB::class.java,
                    applicationContext.getString(R.string.database_name)
                ).build()
        }
        //endregion
        //region Instance
        fun getInstance(): RoomDB {
            // Calling before init fails fast with IllegalStateException instead of returning null.
            if (database == null) {
                throw IllegalStateException("Must initialize RoomDB on Application")
            }
            return database as RoomDB
        }
        //endregion
    }

}
