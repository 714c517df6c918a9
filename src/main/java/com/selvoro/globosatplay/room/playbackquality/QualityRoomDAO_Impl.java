/*
 * Stores and reads a playback resolution value in playback_quality_table through Room. Each
 * operation takes a Continuation and runs its work through CoroutinesRoom.execute, so callers use
 * it as a suspend call. Inserts go through an EntityInsertionAdapter using INSERT OR REPLACE,
 * deletes go through a reusable SharedSQLiteStatement, and the read takes only the first row. Both
 * writes run inside a transaction; the read does not open one. All three share the RoomDatabase
 * passed to the constructor, and the adapter and delete statement are built once there and reused
 * on every call.
 */
package com.selvoro.globosatplay.room.playbackquality;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QualityRoomDAO_Impl implements QualityRoomDAO {
  // Database that every statement, query and transaction in this class runs against.
  private final RoomDatabase __db;

  // Built once in the constructor; it turns a QualityRoom into a bound insert statement.
  private final EntityInsertionAdapter<QualityRoom> __insertionAdapterOfQualityRoom;

  // Delete statement shared across calls; each call acquires it and must release it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfTruncateTable;

  public QualityRoomDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQualityRoom = new EntityInsertionAdapter<QualityRoom>(__db) {
      @Override
      public String createQuery() {
        // If the new row conflicts with a table constraint, the stored row is replaced by the new
        // one.
        return "INSERT OR REPLACE INTO `playback_quality_table` (`resolution`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QualityRoom value) {
        // SQLite placeholders are 1-based, so index 1 fills the only ? in the insert.
        stmt.bindLong(1, value.getResolution());
      }
    };
    this.__preparedStmtOfTruncateTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM playback_quality_table";
        return _query;
      }
    };
  }

  @Override
  public Object insertPlaybackQuality(final QualityRoom qualityRoom,
      Continuation<? super Unit> continuation) {
    // The true flag tells CoroutinesRoom this work is transactional, so the Callable runs on
    // Room's transaction dispatcher.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfQualityRoom.insert(qualityRoom);
          // This is reached only if insert returns normally; if insert throws, endTransaction in
          // finally rolls the insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object truncateTable(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfTruncateTable.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfTruncateTable.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getPlaybackQuality(Continuation<? super QualityRoom> continuation) {
    // LIMIT 1 reads at most one row, so the result is a single QualityRoom or null.
    final String _sql = "SELECT * FROM playback_quality_table LIMIT 1";
    // The argument count is 0 because the SQL has no placeholders; the pooled query is released in
    // the Callable's finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<QualityRoom>() {
      @Override
      public QualityRoom call() throws Exception {
        // The false argument asks DBUtil not to copy the cursor, and null passes no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The column is found by name, so the read does not depend on the column order of SELECT
          // *; the lookup throws if the column is absent.
          final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
          final QualityRoom _result;
          // On an empty table moveToFirst returns false, and the result is null rather than an
          // exception.
          if(_cursor.moveToFirst()) {
            final Integer _tmpResolution;
            _tmpResolution = _cursor.getInt(_cursorIndexOfResolution);
            _result = new QualityRoom(_tmpResolution);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query is returned to Room's pool on every path, including
          // when reading throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
