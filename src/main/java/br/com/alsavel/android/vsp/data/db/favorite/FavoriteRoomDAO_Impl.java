/*
 * Stores and reads rows of favorite_table (an id and a nullable watched_date text) through a
 * RoomDatabase passed in at construction. Writes run inside a database transaction that commits
 * only when setTransactionSuccessful is reached and rolls back if the statement throws. Reads
 * return RxJava Flowables built by RxRoom over favorite_table, so each query is run again when
 * that table is reported as changed. The prepared statements are built once here and then reused
 * by every call.
 */
package br.com.alsavel.android.vsp.data.db.favorite;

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

public class FavoriteRoomDAO_Impl implements FavoriteRoomDAO {
    private final RoomDatabase __db;
    /**
     * Binds a FavoriteRoom into the INSERT OR REPLACE statement; shared by insertOrReplace and
     * insertAll.
     */
    private final EntityInsertionAdapter __insertionAdapterOfFavoriteRoom;
    /**
     * Reusable compiled statements; acquire hands one out and release must return it after each
     * use.
     */
    private final SharedSQLiteStatement __preparedStmtOfClean;
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public FavoriteRoomDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFavoriteRoom = new EntityInsertionAdapter<FavoriteRoom>(__db) {
            // Placeholders are filled in column order: 1 is id and 2 is watched_date, matching the
            // column list in createQuery.
            public void bind(SupportSQLiteStatement stmt, FavoriteRoom value) {
                stmt.bindLong(1, (long)value.getId());
                // A null date has to go through bindNull, because bindString is only called with a
                // non-null value.
                if (value.getWatchedDate() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getWatchedDate());
                }

            }

            public String createQuery() {
                // OR REPLACE makes a clash on a unique column delete the old row and store the new
                // one, instead of failing.
                return "INSERT OR REPLACE INTO `favorite_table`(`id`,`watched_date`) VALUES (?,?)";
            }
        };
        this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                String _query = "DELETE FROM favorite_table";
                return _query;
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                String _query = "DELETE FROM favorite_table WHERE id = ?";
                return _query;
            }
        };
    }

    public void insertOrReplace(FavoriteRoom favoriteRoom) {
        // The insert runs inside a transaction, so an exception leaves the table unchanged.
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfFavoriteRoom.insert(favoriteRoom);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    public void insertAll(List<FavoriteRoom> favorites) {
        this.__db.beginTransaction();

        try {
            // The whole list is written in one transaction, so either every row is stored or none
            // is; an empty list commits nothing.
            this.__insertionAdapterOfFavoriteRoom.insert(favorites);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    public void clean() {
        // The statement is acquired before the transaction begins and is released in the finally
        // block after the transaction ends, so it is returned even on failure.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfClean.acquire();
        this.__db.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClean.release(_stmt);
        }

    }

    public void delete(int id) {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
        this.__db.beginTransaction();

        try {
            // The id is bound again on every call because the acquired statement object is reused
            // between calls.
            _stmt.bindLong(1, (long)id);
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDelete.release(_stmt);
        }

    }

    public Flowable<FavoriteRoom> observer(int id) {
        // The id is bound once, so every re-run of this Flowable queries the same id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite_table WHERE id = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, (long)id);
        // The Callable runs the query again whenever favorite_table is invalidated, and each run
        // produces a new value.
        return RxRoom.createFlowable(this.__db, new String[]{"favorite_table"}, new Callable<FavoriteRoom>() {
            public FavoriteRoom call() throws Exception {
                Cursor _cursor = FavoriteRoomDAO_Impl.this.__db.query(_statement);

                FavoriteRoom _result;
                try {
                    // getColumnIndexOrThrow fails fast if the result set lacks an expected column.
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfWatchedDate = _cursor.getColumnIndexOrThrow("watched_date");
                    // Only the first row is read; when no row has this id the result is null.
                    if (_cursor.moveToFirst()) {
                        int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        String _tmpWatchedDate = _cursor.getString(_cursorIndexOfWatchedDate);
                        _result = new FavoriteRoom(_tmpId, _tmpWatchedDate);
                    } else {
                        _result = null;
                    }
                } finally {
                    _cursor.close();
                }

                return _result;
            }

            // The pooled query is handed back only when this Callable is finalized, so it stays
            // bound for as long as the Flowable can re-run.
            protected void finalize() {
                _statement.release();
            }
        });
    }

    public Flowable<List<FavoriteRoom>> allObserver() {
        // DESC on a text column compares strings, and SQLite places NULL dates after all non-null
        // ones.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite_table ORDER BY watched_date DESC", 0);
        return RxRoom.createFlowable(this.__db, new String[]{"favorite_table"}, new Callable<List<FavoriteRoom>>() {
            public List<FavoriteRoom> call() throws Exception {
                Cursor _cursor = FavoriteRoomDAO_Impl.this.__db.query(_statement);

                List _result;
                try {
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfWatchedDate = _cursor.getColumnIndexOrThrow("watched_date");
                    // The list is presized to the row count; an empty table gives an empty list,
                    // not null.
                    _result = new ArrayList(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        String _tmpWatchedDate = _cursor.getString(_cursorIndexOfWatchedDate);
                        FavoriteRoom _item = new FavoriteRoom(_tmpId, _tmpWatchedDate);
                        _result.add(_item);
                    }
                } finally {
                    _cursor.close();
                }

                return _result;
            }

            protected void finalize() {
                _statement.release();
            }
        });
    }

    public Flowable<Integer> countObserver() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM favorite_table", 0);
        return RxRoom.createFlowable(this.__db, new String[]{"favorite_table"}, new Callable<Integer>() {
            public Integer call() throws Exception {
                Cursor _cursor = FavoriteRoomDAO_Impl.this.__db.query(_statement);

                Integer _result;
                try {
                    Integer _tmp;
                    if (_cursor.moveToFirst()) {
                        // The count column is read as an Integer, and SQL NULL becomes null rather
                        // than 0.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }

                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                } finally {
                    _cursor.close();
                }

                return _result;
            }

            protected void finalize() {
                _statement.release();
            }
        });
    }
}
