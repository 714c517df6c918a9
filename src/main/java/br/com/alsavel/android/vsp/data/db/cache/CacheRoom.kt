/*
 * Room entity holding one cached string value per unique key, with its creation time in
 * milliseconds used to judge expiry.
 */
package br.com.alsavel.android.vsp.data.db.cache

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Index
import android.arch.persistence.room.PrimaryKey

import java.util.Date

@Entity(
        tableName = CacheRoom.TABLE_NAME,
        indices = arrayOf(Index(
                value = arrayOf(CacheRoom.COLUMN_KEY), unique = true)))
data class CacheRoom(
        @ColumnInfo(name = CacheRoom.COLUMN_KEY)
        @PrimaryKey
        val key: String,
        @ColumnInfo(name = CacheRoom.COLUMN_VALUE)
        val value: String,
        @ColumnInfo(name = CacheRoom.COLUMN_TIMESTAMP)
        val timestamp: Long = Date().time
) {

    // Elapsed milliseconds since timestamp must exceed the limit times 1000: a 60-second limit
    // gives 60000, so an entry 60001 ms old is outdated but one 60000 ms old is not.
    fun isOutDated(cacheTimeInSeconds: Int): Boolean {
        val difference = Date().time - this.timestamp
        return difference > cacheTimeInSeconds * 1000
    }

    companion object {
        const val TABLE_NAME = "cache_table"
        const val COLUMN_KEY = "key"
        const val COLUMN_VALUE = "value"
        const val COLUMN_TIMESTAMP = "timestamp"
    }
}
