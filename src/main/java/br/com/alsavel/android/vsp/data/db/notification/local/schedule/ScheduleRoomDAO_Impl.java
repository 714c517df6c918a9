/*
 * Gives blocking access to schedule_table rows (id, title, channel_slug, channel_id, time) in a
 * Room database. Inserts replace any row with the same id; deletes can target one id, every row,
 * or every row whose time is below a cutoff. Each write runs in its own transaction that commits
 * only if the statement completes, and the shared delete statements are acquired before it and
 * released after it in finally. Reads run on the calling thread, map each cursor row into a
 * ScheduleRoom, and release their pooled query once the cursor is closed.
 */
package br.com.alsavel.android.vsp.data.db.notification.local.schedule;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class ScheduleRoomDAO_Impl implements ScheduleRoomDAO {
  private final RoomDatabase db;

  private final EntityInsertionAdapter __insertionAdapterOfScheduleRoom;

  private final SharedSQLiteStatement __preparedStmtOfClean;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ScheduleRoomDAO_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfScheduleRoom = new EntityInsertionAdapter<ScheduleRoom>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `schedule_table`(`id`,`title`,`channel_slug`,`channel_id`,`time`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleRoom value) {
        // The bind positions 1 to 5 must match the column order in the INSERT text; title and
        // channel_slug may be null and go through bindNull, while channel_id and time are
        // primitives bound directly.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getChannelSlug() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChannelSlug());
        }
        stmt.bindLong(4, value.getChannelId());
        stmt.bindLong(5, value.getTime());
      }
    };
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM schedule_table";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM schedule_table WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose time is strictly below the bound value are removed; a row whose time
        // equals it stays.
        final String _query = "DELETE FROM schedule_table WHERE time < ?";
        return _query;
      }
    };
  }

  @Override
  public void insertOrReplace(ScheduleRoom schedule) {
    db.beginTransaction();
    try {
      __insertionAdapterOfScheduleRoom.insert(schedule);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<ScheduleRoom> later) {
    db.beginTransaction();
    try {
      // The list is inserted in one transaction, so if any row fails none of them stay; an empty
      // list commits with no change.
      __insertionAdapterOfScheduleRoom.insert(later);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void clean() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClean.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Released in finally, so the shared statement returns for reuse even when the delete
      // throws.
      __preparedStmtOfClean.release(_stmt);
    }
  }

  @Override
  public void delete(int id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll(long time) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    db.beginTransaction();
    try {
      int _argIndex = 1;
      // For example deleteAll(1000) removes a row with time 999 but keeps one with time 1000; the
      // unit is whatever callers stored in time.
      _stmt.bindLong(_argIndex, time);
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public ScheduleRoom getSchedule(int id) {
    final String _sql = "SELECT * FROM schedule_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The query runs synchronously on the caller's thread; Room throws if this is the main thread
    // unless main-thread queries were allowed on the database.
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfChannelSlug = _cursor.getColumnIndexOrThrow("channel_slug");
      final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channel_id");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final ScheduleRoom _result;
      // Only the first row is mapped, and an id with no row returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpChannelSlug;
        _tmpChannelSlug = _cursor.getString(_cursorIndexOfChannelSlug);
        final int _tmpChannelId;
        _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result = new ScheduleRoom(_tmpId,_tmpTitle,_tmpChannelSlug,_tmpChannelId,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // release hands the query back to Room's shared pool, so it must not be touched after this;
      // the cursor is closed first because it reads from that query.
      _statement.release();
    }
  }

  @Override
  public List<ScheduleRoom> getAllSchedule() {
    // Titles sort by text comparison in descending order, so for example "b" comes before "a", and
    // NULL titles come last.
    final String _sql = "SELECT * FROM schedule_table ORDER BY title DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfChannelSlug = _cursor.getColumnIndexOrThrow("channel_slug");
      final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channel_id");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      // An empty table yields an empty list, not null; each row is mapped the same way as in
      // getSchedule.
      final List<ScheduleRoom> _result = new ArrayList<ScheduleRoom>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScheduleRoom _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpChannelSlug;
        _tmpChannelSlug = _cursor.getString(_cursorIndexOfChannelSlug);
        final int _tmpChannelId;
        _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new ScheduleRoom(_tmpId,_tmpTitle,_tmpChannelSlug,_tmpChannelId,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScheduleRoom> getallScheduleByChannel(int id) {
    // The parenthesised placeholder holds a single value, so only rows whose channel_id equals id
    // come back, still ordered by title descending.
    final String _sql = "SELECT * FROM schedule_table WHERE channel_id = (?) ORDER BY title DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfChannelSlug = _cursor.getColumnIndexOrThrow("channel_slug");
      final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channel_id");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final List<ScheduleRoom> _result = new ArrayList<ScheduleRoom>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScheduleRoom _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpChannelSlug;
        _tmpChannelSlug = _cursor.getString(_cursorIndexOfChannelSlug);
        final int _tmpChannelId;
        _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        // Constructor arguments follow the column order read above: id, title, channel_slug,
        // channel_id, time.
        _item = new ScheduleRoom(_tmpId,_tmpTitle,_tmpChannelSlug,_tmpChannelId,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally so the pooled query is returned even when reading a row throws.
      _statement.release();
    }
  }
}
