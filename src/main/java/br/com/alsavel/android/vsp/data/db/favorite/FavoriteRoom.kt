/*
 * Room row for a favorite, one per id, with its date kept as text; the table and column names are
 * constants that the DAO's queries reuse.
 */
package br.com.alsavel.android.vsp.data.db.favorite

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Index
import android.arch.persistence.room.PrimaryKey

/**
 * The index names its column by the literal "id", which must stay equal to COLUMN_ID.
 */
@Entity(tableName = FavoriteRoom.TABLE_NAME, indices = [Index(value = ["id"], unique = true)])
data class FavoriteRoom(@PrimaryKey
                        @ColumnInfo(name = COLUMN_ID)
                          val id: Int,

                        @ColumnInfo(name = COLUMN_WATCHED_DATE)
                          val watchedDate: String) {

    companion object {
        const val TABLE_NAME = "favorite_table"
        const val COLUMN_ID = "id"
        const val COLUMN_WATCHED_DATE = "watched_date"
    }
}
