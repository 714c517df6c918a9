/*
 * Stores and watches rows of later_table, each an integer id with an optional watched_date string,
 * in a Room database. Each write (insert one or many, delete one, delete every row) runs in its
 * own transaction, which commits only if the statement finishes without throwing; endTransaction
 * in finally rolls it back otherwise. Reads come back as Flowables built by RxRoom, which rerun
 * their query whenever later_table is reported changed, so writes made through this class make
 * open observers produce fresh values. The delete statements are compiled once, held in fields and
 * reused across calls through acquire and release.
 */
package br.com.alsavel.android.vsp.data.db.later;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class LaterRoomDAO_Impl implements LaterRoomDAO {
  private final RoomDatabase db;

  /**
   * The insert uses OR REPLACE, so a row whose id already exists is overwritten; insertOrReplace
   * and insertAll therefore act as upserts keyed on id.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLaterRoom;

  private final SharedSQLiteStatement __preparedStmtOfClean;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public LaterRoomDAO_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfLaterRoom = new EntityInsertionAdapter<LaterRoom>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `later_table`(`id`,`watched_date`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LaterRoom value) {
        stmt.bindLong(1, value.getId());
        // watched_date may be null, and a null is bound as SQL NULL through bindNull instead of
        // being passed to bindString.
        if (value.getWatchedDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWatchedDate());
        }
      }
    };
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM later_table";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM later_table WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertOrReplace(LaterRoom later) {
    db.beginTransaction();
    try {
      __insertionAdapterOfLaterRoom.insert(later);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<LaterRoom> later) {
    db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so a failure on any row rolls back every
      // row; an empty list commits with no change.
      __insertionAdapterOfLaterRoom.insert(later);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void clean() {
    // The shared statement is acquired before the transaction and released in finally, so it is
    // handed back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClean.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfClean.release(_stmt);
    }
  }

  @Override
  public void delete(int id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    db.beginTransaction();
    try {
      int _argIndex = 1;
      // Position 1 fills the only placeholder in WHERE id = ?; an id with no matching row deletes
      // nothing and raises no error.
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public Flowable<LaterRoom> observer(int id) {
    final String _sql = "SELECT * FROM later_table WHERE id = ?";
    // The query is bound once here and kept for the Flowable's whole life; it is released only
    // when the callable is finalized, not after each rerun.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createFlowable(db, new String[]{"later_table"}, new Callable<LaterRoom>() {
      @Override
      public LaterRoom call() throws Exception {
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfWatchedDate = _cursor.getColumnIndexOrThrow("watched_date");
          final LaterRoom _result;
          // Only the first row is read, and a missing id makes call return null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpWatchedDate;
            _tmpWatchedDate = _cursor.getString(_cursorIndexOfWatchedDate);
            _result = new LaterRoom(_tmpId,_tmpWatchedDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<LaterRoom>> allObserver() {
    // Ordering is a comparison of the stored strings, so it follows date order only if dates are
    // kept in a sortable text form; rows with a NULL watched_date sort last in DESC order in
    // SQLite.
    final String _sql = "SELECT * FROM later_table ORDER BY watched_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(db, new String[]{"later_table"}, new Callable<List<LaterRoom>>() {
      @Override
      public List<LaterRoom> call() throws Exception {
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfWatchedDate = _cursor.getColumnIndexOrThrow("watched_date");
          // The list is presized from the cursor's row count, and an empty table gives an empty
          // list, not null.
          final List<LaterRoom> _result = new ArrayList<LaterRoom>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LaterRoom _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpWatchedDate;
            _tmpWatchedDate = _cursor.getString(_cursorIndexOfWatchedDate);
            _item = new LaterRoom(_tmpId,_tmpWatchedDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<Integer> countObserver() {
    // COUNT returns one row even for an empty table, giving 0 rather than no row.
    final String _sql = "SELECT COUNT(id) FROM later_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(db, new String[]{"later_table"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = db.query(_statement);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
