/*
 * Room DAO for watch history: the Flowable queries re-emit on every table change, get reads once
 * on the calling thread, and the "continue" queries keep only partly watched items.
 */
package br.com.alsavel.android.vsp.data.db.history

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import io.reactivex.Flowable

@Dao
interface HistoryRoomDAO {

    // TODO: usar esses percentuais como configuração ficaria melhor
    @Query("SELECT * FROM ${HistoryRoom.TABLE_NAME} WHERE ${HistoryRoom.COLUMN_PROGRESS_IN_PERCENT} > 1 AND ${HistoryRoom.COLUMN_PROGRESS_IN_PERCENT} < 90 ORDER BY ${HistoryRoom.COLUMN_WATCHED_DATE} DESC")
    fun allContinueObserver(): Flowable<List<HistoryRoom>>

    /**
     * The bounds are strict and match allContinueObserver, so this count equals that list's size:
     * 50 is counted, while 1 and 90 are not. The ORDER BY has no effect on a single count.
     */
    @Query("SELECT COUNT(${HistoryRoom.COLUMN_ID}) FROM ${HistoryRoom.TABLE_NAME} WHERE ${HistoryRoom.COLUMN_PROGRESS_IN_PERCENT} > 1 AND ${HistoryRoom.COLUMN_PROGRESS_IN_PERCENT} < 90 ORDER BY ${HistoryRoom.COLUMN_WATCHED_DATE} DESC")
    fun continueCountObserver(): Flowable<Int>

    /**
     * Returns null when no row has this id, whereas observer then emits nothing.
     */
    @Query("SELECT * FROM ${HistoryRoom.TABLE_NAME} WHERE ${HistoryRoom.COLUMN_ID} = :id")
    fun get(id: Int): HistoryRoom?

    @Query("SELECT * FROM ${HistoryRoom.TABLE_NAME} WHERE ${HistoryRoom.COLUMN_ID} = :id")
    fun observer(id: Int): Flowable<HistoryRoom>

    @Query("SELECT COUNT(${HistoryRoom.COLUMN_ID}) FROM ${HistoryRoom.TABLE_NAME}")
    fun countObserver(): Flowable<Int>

    @Query("SELECT * FROM ${HistoryRoom.TABLE_NAME} ORDER BY ${HistoryRoom.COLUMN_WATCHED_DATE} DESC")
    fun allObserver(): Flowable<List<HistoryRoom>>

    /**
     * REPLACE overwrites the row with the same id, so saving progress again updates percent,
     * seconds and date together.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplace(historyRoom: HistoryRoom)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(histories: List<HistoryRoom>)

    @Query("DELETE FROM ${HistoryRoom.TABLE_NAME} WHERE ${HistoryRoom.COLUMN_ID} = :id")
    fun delete(id: Int)

    @Query("DELETE FROM ${HistoryRoom.TABLE_NAME}")
    fun clean()

}
