/*
 * Room database over six entity tables, with one process-wide instance held in the companion
 * object. init must run with the application context before any getInstance call, or getInstance
 * throws IllegalStateException. Callers then use the abstract DAO getters to reach each table.
 * clearAllTables empties all six tables by name.
 */
package br.com.alsavel.android.vsp.data.db

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.content.Context
import br.com.alsavel.android.vsp.data.R
import br.com.alsavel.android.vsp.data.db.cache.CacheRoom
import br.com.alsavel.android.vsp.data.db.cache.CacheRoomDAO
import br.com.alsavel.android.vsp.data.db.channels.ChannelRoom
import br.com.alsavel.android.vsp.data.db.channels.ChannelRoomDAO
import br.com.alsavel.android.vsp.data.db.favorite.FavoriteRoom
import br.com.alsavel.android.vsp.data.db.favorite.FavoriteRoomDAO
import br.com.alsavel.android.vsp.data.db.history.HistoryRoom
import br.com.alsavel.android.vsp.data.db.history.HistoryRoomDAO
import br.com.alsavel.android.vsp.data.db.later.LaterRoom
import br.com.alsavel.android.vsp.data.db.later.LaterRoomDAO
import br.com.alsavel.android.vsp.data.db.notification.local.schedule.ScheduleRoom
import br.com.alsavel.android.vsp.data.db.notification.local.schedule.ScheduleRoomDAO

/**
 * The schema is at version 1. Changing an entity's columns needs a version bump and a migration,
 * or Room fails when it opens an existing database file.
 */
@Database(
    entities = [HistoryRoom::class, LaterRoom::class, FavoriteRoom::class,
        ScheduleRoom::class, ChannelRoom::class, CacheRoom::class], version = 1
)
abstract class RoomDB : RoomDatabase() {

    /**
     * Room 1.1 declares this abstract; the hand-kept RoomDB_Impl predates it, so it is written
     * here: it empties every table of the entity list above.
     */
    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        // These names must match each entity's table name. If an entity is added to the list above
        // but its table is not added here, that table is left untouched.
        listOf("history_table", "later_table", "favorite_table", "schedule_table",
                "channel_table", "cache_table").forEach { db.execSQL("DELETE FROM `$it`") }
    }

    companion object {
        /**
         * Null until init runs, and init is the only place that sets it.
         */
        private var database: RoomDB? = null

        /**
         * Each call builds a new database and replaces the stored one, so it is meant to run once
         * from the Application.
         */
        fun init(applicationContext: Context) {
            database = Room.databaseBuilder(
                applicationContext,
                RoomDB::class.java,
                applicationContext.getString(R.string.database_name)
            ).build()
        }

        fun getInstance(): RoomDB {
            return database
                ?: throw IllegalStateException("Must initialize RoomDB on Application")
        }
    }

    abstract fun historyRoomDAO(): HistoryRoomDAO
    abstract fun laterRoomDAO(): LaterRoomDAO
    abstract fun favoriteRoomDAO(): FavoriteRoomDAO
    abstract fun scheduleRoomDAO(): ScheduleRoomDAO
    abstract fun channelRoomDAO(): ChannelRoomDAO
    abstract fun cacheRoomDAO(): CacheRoomDAO
}
