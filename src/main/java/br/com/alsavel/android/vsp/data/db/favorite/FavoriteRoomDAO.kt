/*
 * Room DAO for favorites: the Flowable queries re-emit whenever the table changes, while inserts
 * and deletes write immediately.
 */
package br.com.alsavel.android.vsp.data.db.favorite

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import io.reactivex.Flowable

@Dao
interface FavoriteRoomDAO {

    /**
     * Emits nothing while no row has this id.
     */
    @Query("SELECT * FROM ${FavoriteRoom.TABLE_NAME} WHERE ${FavoriteRoom.COLUMN_ID} = :id")
    fun observer(id: Int): Flowable<FavoriteRoom>

    @Query("SELECT COUNT(${FavoriteRoom.COLUMN_ID}) FROM ${FavoriteRoom.TABLE_NAME}")
    fun countObserver(): Flowable<Int>

    /**
     * Newest first only if the watchedDate text sorts in date order, since the column is compared
     * as a string.
     */
    @Query("SELECT * FROM ${FavoriteRoom.TABLE_NAME} ORDER BY ${FavoriteRoom.COLUMN_WATCHED_DATE} DESC")
    fun allObserver(): Flowable<List<FavoriteRoom>>

    /**
     * REPLACE removes any row with the same id before inserting, so saving a favorite again
     * updates its date.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplace(favoriteRoom: FavoriteRoom)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(favorites: List<FavoriteRoom>)

    @Query("DELETE FROM ${FavoriteRoom.TABLE_NAME} WHERE ${FavoriteRoom.COLUMN_ID} = :id")
    fun delete(id: Int)

    @Query("DELETE FROM ${FavoriteRoom.TABLE_NAME}")
    fun clean()

}
