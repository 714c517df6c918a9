/*
 * Room access for channel rows. It covers bulk insert that replaces by id, wiping the table, and
 * lookups by id, slug or master id. List results are sorted by ascending relevance.
 */
package br.com.alsavel.android.vsp.data.db.channels

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

@Dao
interface ChannelRoomDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(channels: List<ChannelRoom>)

    @Query("SELECT * FROM channel_table ORDER BY relevance ASC")
    fun selectAll(): List<ChannelRoom>

    /**
     * Removes every row. insertAll alone only replaces rows whose id matches, so stale channels
     * remain unless this runs first.
     */
    @Query("DELETE FROM channel_table")
    fun clean()

    @Query("SELECT * FROM channel_table WHERE id == :id LIMIT 1")
    fun selectChannel(id: Int): ChannelRoom?

    @Query("SELECT * FROM channel_table WHERE master_id == :masterID ORDER BY relevance ASC")
    fun selectSlaves(masterID: Int): List<ChannelRoom>

    @Query("SELECT * FROM channel_table WHERE master_id IS NULL ORDER BY relevance ASC")
    fun selectAllMaster(): List<ChannelRoom>

    @Query("SELECT * FROM channel_table WHERE slug == :slug LIMIT 1")
    fun selectChannel(slug: String): ChannelRoom?
}
