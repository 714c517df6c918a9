/*
 * Room data access for the later table: Flowable queries emit again whenever the table changes,
 * while deletes and inserts run as blocking calls on the caller's thread.
 */
package br.com.alsavel.android.vsp.data.db.later

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import io.reactivex.Flowable

@Dao
interface LaterRoomDAO {
  @Query("SELECT * FROM later_table WHERE id = :id")
  fun observer(id: Int): Flowable<LaterRoom?>

  /**
   * Sorts by the watched_date text, descending.
   */
  @Query("SELECT * FROM later_table ORDER BY watched_date DESC")
  fun allObserver(): Flowable<List<LaterRoom>>

  @Query("DELETE FROM later_table WHERE id = :id")
  fun delete(id:Int)

  @Query("DELETE FROM later_table")
  fun clean()

  @Query("SELECT COUNT(id) FROM later_table")
  fun countObserver(): Flowable<Int>

  /**
   * A row with an existing id replaces the old one.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertOrReplace(laterRoom: LaterRoom)

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertAll(laters: List<LaterRoom>)
}
