/*
 * Reads and writes cache rows by key, and saving replaces any existing row with the same key.
 */
package br.com.alsavel.android.vsp.data.db.cache

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

@Dao
interface CacheRoomDAO {
    /**
     * Returns null when the key is absent.
     */
    @Query("SELECT * FROM cache_table WHERE key == :key")
    fun getCache(key: String): CacheRoom?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveCache(cache: CacheRoom)
}
