/*
 * Stores and reads rows of history_table, each holding an id, a percentage, a seconds value and a
 * nullable watched_date text. Writes go through a RoomDatabase transaction that commits only after
 * setTransactionSuccessful and otherwise rolls back. Reads come in two forms: Flowables built by
 * RxRoom that re-run their query whenever history_table changes, and a blocking get that runs its
 * query once on the calling thread. Two of the reactive queries keep only rows whose percentage
 * lies strictly between 1 and 90, ordered by watched_date descending.
 */
package br.com.alsavel.android.vsp.data.db.history;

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

public class HistoryRoomDAO_Impl implements HistoryRoomDAO {
    private final RoomDatabase __db;
    /**
     * Binds a HistoryRoom into the INSERT OR REPLACE statement; shared by insertOrReplace and
     * insertAll.
     */
    private final EntityInsertionAdapter __insertionAdapterOfHistoryRoom;
    /**
     * Compiled once and reused; every acquire is matched by a release in a finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfClean;
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public HistoryRoomDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHistoryRoom = new EntityInsertionAdapter<HistoryRoom>(__db) {
            // Columns are bound in the order of the column list in createQuery: id,
            // progress_in_percent, progress_in_second, watched_date.
            public void bind(SupportSQLiteStatement stmt, HistoryRoom value) {
                stmt.bindLong(1, (long)value.getId());
                stmt.bindLong(2, (long)value.getProgressInPercent());
                // The getProgressInSeconds value goes into the column named progress_in_second;
                // the read paths below use that same column name.
                stmt.bindLong(3, (long)value.getProgressInSeconds());
                // A null date has to go through bindNull, because bindString is only called with a
                // non-null value.
                if (value.getWatchedDate() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getWatchedDate());
                }

            }

            public String createQuery() {
                // OR REPLACE turns a clash on a unique column into delete-then-insert, so saving
                // progress for an existing row overwrites it.
                return "INSERT OR REPLACE INTO `history_table`(`id`,`progress_in_percent`,`progress_in_second`,`watched_date`) VALUES (?,?,?,?)";
            }
        };
        this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                String _query = "DELETE FROM history_table";
                return _query;
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                String _query = "DELETE FROM history_table WHERE id = ?";
                return _query;
            }
        };
    }

    public void insertOrReplace(HistoryRoom history) {
        // A failed insert ends the transaction without the success flag, which rolls it back.
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfHistoryRoom.insert(history);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    public void insertAll(List<HistoryRoom> histories) {
        this.__db.beginTransaction();

        try {
            // The whole list goes in one transaction: either every row is stored or none is.
            this.__insertionAdapterOfHistoryRoom.insert(histories);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    public void clean() {
        // The shared statement is released only after endTransaction, in the finally block, so it
        // returns to the pool even if the delete throws.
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
            // The id is bound on every call because the acquired statement is reused between
            // calls.
            _stmt.bindLong(1, (long)id);
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDelete.release(_stmt);
        }

    }

    public Flowable<HistoryRoom> observer(int id) {
        // The id is bound once, so every re-run of this Flowable looks up the same row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM history_table WHERE id = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, (long)id);
        // RxRoom runs the Callable again each time history_table is invalidated, and each run
        // produces a fresh value.
        return RxRoom.createFlowable(this.__db, new String[]{"history_table"}, new Callable<HistoryRoom>() {
            public HistoryRoom call() throws Exception {
                Cursor _cursor = HistoryRoomDAO_Impl.this.__db.query(_statement);

                HistoryRoom _result;
                try {
                    // Column indices are looked up by name, and a missing column throws before any
                    // row is read.
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfProgressInPercent = _cursor.getColumnIndexOrThrow("progress_in_percent");
                    int _cursorIndexOfProgressInSeconds = _cursor.getColumnIndexOrThrow("progress_in_second");
                    int _cursorIndexOfWatchedDate = _cursor.getColumnIndexOrThrow("watched_date");
                    // Only the first row is read; when no row has this id the result is null.
                    if (_cursor.moveToFirst()) {
                        int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        int _tmpProgressInPercent = _cursor.getInt(_cursorIndexOfProgressInPercent);
                        int _tmpProgressInSeconds = _cursor.getInt(_cursorIndexOfProgressInSeconds);
                        String _tmpWatchedDate = _cursor.getString(_cursorIndexOfWatchedDate);
                        _result = new HistoryRoom(_tmpId, _tmpProgressInPercent, _tmpProgressInSeconds, _tmpWatchedDate);
                    } else {
                        _result = null;
                    }
                } finally {
                    _cursor.close();
                }

                return _result;
            }

            // The pooled query is returned only when this Callable is finalized, because the
            // Flowable needs its bound statement for every re-run.
            protected void finalize() {
                _statement.release();
            }
        });
    }

    public Flowable<List<HistoryRoom>> allObserver() {
        // Newest first by text comparison of watched_date; with DESC, SQLite puts rows with a NULL
        // date last.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM history_table ORDER BY watched_date DESC", 0);
        return RxRoom.createFlowable(this.__db, new String[]{"history_table"}, new Callable<List<HistoryRoom>>() {
            public List<HistoryRoom> call() throws Exception {
                Cursor _cursor = HistoryRoomDAO_Impl.this.__db.query(_statement);

                List _result;
                try {
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfProgressInPercent = _cursor.getColumnIndexOrThrow("progress_in_percent");
                    int _cursorIndexOfProgressInSeconds = _cursor.getColumnIndexOrThrow("progress_in_second");
                    int _cursorIndexOfWatchedDate = _cursor.getColumnIndexOrThrow("watched_date");
                    // The list is presized to the row count and is empty, not null, when the table
                    // has no rows.
                    _result = new ArrayList(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        int _tmpProgressInPercent = _cursor.getInt(_cursorIndexOfProgressInPercent);
                        int _tmpProgressInSeconds = _cursor.getInt(_cursorIndexOfProgressInSeconds);
                        String _tmpWatchedDate = _cursor.getString(_cursorIndexOfWatchedDate);
                        HistoryRoom _item = new HistoryRoom(_tmpId, _tmpProgressInPercent, _tmpProgressInSeconds, _tmpWatchedDate);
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

    /**
     * Runs at once on the calling thread, with no Flowable; if no row has this id it returns null.
     */
    public HistoryRoom get(int id) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM history_table WHERE id = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, (long)id);
        // The caller's thread must be allowed to run database queries, because this call blocks
        // until the cursor is returned.
        Cursor _cursor = this.__db.query(_statement);

        HistoryRoom _result;
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfProgressInPercent = _cursor.getColumnIndexOrThrow("progress_in_percent");
            int _cursorIndexOfProgressInSeconds = _cursor.getColumnIndexOrThrow("progress_in_second");
            int _cursorIndexOfWatchedDate = _cursor.getColumnIndexOrThrow("watched_date");
            if (_cursor.moveToFirst()) {
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                int _tmpProgressInPercent = _cursor.getInt(_cursorIndexOfProgressInPercent);
                int _tmpProgressInSeconds = _cursor.getInt(_cursorIndexOfProgressInSeconds);
                String _tmpWatchedDate = _cursor.getString(_cursorIndexOfWatchedDate);
                _result = new HistoryRoom(_tmpId, _tmpProgressInPercent, _tmpProgressInSeconds, _tmpWatchedDate);
            } else {
                _result = null;
            }
        } finally {
            // The statement is released together with the cursor here, since nothing re-runs this
            // query later.
            _cursor.close();
            _statement.release();
        }

        return _result;
    }

    public Flowable<Integer> countObserver() {
        // COUNT(id) counts only rows whose id is not NULL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM history_table", 0);
        return RxRoom.createFlowable(this.__db, new String[]{"history_table"}, new Callable<Integer>() {
            public Integer call() throws Exception {
                Cursor _cursor = HistoryRoomDAO_Impl.this.__db.query(_statement);

                Integer _result;
                try {
                    Integer _tmp;
                    if (_cursor.moveToFirst()) {
                        // The count is read as an Integer, and SQL NULL becomes null rather than
                        // 0.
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

    public Flowable<List<HistoryRoom>> allContinueObserver() {
        // Both bounds are strict: a row at 1 or at 90 is left out, while rows at 2 and at 89 are
        // kept.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM history_table WHERE progress_in_percent > 1 AND progress_in_percent < 90 ORDER BY watched_date DESC", 0);
        return RxRoom.createFlowable(this.__db, new String[]{"history_table"}, new Callable<List<HistoryRoom>>() {
            public List<HistoryRoom> call() throws Exception {
                Cursor _cursor = HistoryRoomDAO_Impl.this.__db.query(_statement);

                List _result;
                try {
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfProgressInPercent = _cursor.getColumnIndexOrThrow("progress_in_percent");
                    int _cursorIndexOfProgressInSeconds = _cursor.getColumnIndexOrThrow("progress_in_second");
                    int _cursorIndexOfWatchedDate = _cursor.getColumnIndexOrThrow("watched_date");
                    // The list is presized to the number of matching rows and is empty when none
                    // match.
                    _result = new ArrayList(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        int _tmpProgressInPercent = _cursor.getInt(_cursorIndexOfProgressInPercent);
                        int _tmpProgressInSeconds = _cursor.getInt(_cursorIndexOfProgressInSeconds);
                        String _tmpWatchedDate = _cursor.getString(_cursorIndexOfWatchedDate);
                        HistoryRoom _item = new HistoryRoom(_tmpId, _tmpProgressInPercent, _tmpProgressInSeconds, _tmpWatchedDate);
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

    public Flowable<Integer> continueCountObserver() {
        // Uses the same range filter as allContinueObserver, so this count matches the size of the
        // list that query returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM history_table WHERE progress_in_percent > 1 AND progress_in_percent < 90 ORDER BY watched_date DESC", 0);
        return RxRoom.createFlowable(this.__db, new String[]{"history_table"}, new Callable<Integer>() {
            public Integer call() throws Exception {
                Cursor _cursor = HistoryRoomDAO_Impl.this.__db.query(_statement);

                Integer _result;
                try {
                    Integer _tmp;
                    if (_cursor.moveToFirst()) {
                        // A NULL count value comes back as null, while a cursor with no row also
                        // gives null.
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

            // The pooled query is returned only when this Callable is finalized, so it stays bound
            // for as long as the Flowable can re-run.
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
