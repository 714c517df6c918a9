/*
 * Stores string cache entries with a timestamp in cache_table through Room and reads them back by
 * key. saveCache writes one row with INSERT OR REPLACE inside a transaction. getCache binds the
 * key to a pooled query and maps the first matching row into a CacheRoom, or returns null when no
 * row matches.
 */
package br.com.alsavel.android.vsp.data.db.cache;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

public class CacheRoomDAO_Impl implements CacheRoomDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCacheRoom;

  public CacheRoomDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter keeps one INSERT statement and refills it for each row; bind fills placeholders
    // 1 to 3 in the same order as the column list in createQuery.
    this.__insertionAdapterOfCacheRoom = new EntityInsertionAdapter<CacheRoom>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `cache_table`(`key`,`value`,`timestamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheRoom value) {
        // bindString does not accept null, so null strings are stored as SQL NULL instead.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        stmt.bindLong(3, value.getTimestamp());
      }
    };
  }

  @Override
  public void saveCache(CacheRoom cache) {
    // setTransactionSuccessful runs only if the insert does not throw, so endTransaction in
    // finally commits on success and rolls back on failure.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCacheRoom.insert(cache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CacheRoom getCache(String key) {
    final String _sql = "SELECT * FROM cache_table WHERE key == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and key == NULL is never true in SQLite, so a null key always gives a
    // null result.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final CacheRoom _result;
      // Only the first row is read; with no row the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result = new CacheRoom(_tmpKey,_tmpValue,_tmpTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement in finally keeps both from leaking
      // when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
