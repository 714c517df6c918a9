/*
 * Persists channel records in channel_table and reads them back as ChannelRoom objects through
 * Room. insertAll writes a batch with INSERT OR REPLACE in one transaction, and clean deletes
 * every row. The read methods cover all rows, one row by slug or by id, rows whose master_id is
 * NULL, and rows whose master_id equals a given id. The list results are sorted by relevance
 * ascending. Each read binds its arguments to a pooled RoomSQLiteQuery, finds column indexes by
 * name, and builds a ChannelRoom field by field. It then closes the cursor and releases the
 * statement in finally, and the two writes share the transaction pattern of begin, mark
 * successful, end.
 */
package br.com.alsavel.android.vsp.data.db.channels;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class ChannelRoomDAO_Impl implements ChannelRoomDAO {
  /**
   * All transactions and queries below go through this database.
   */
  private final RoomDatabase __db;

  /**
   * A single insert adapter is reused for every row that insertAll writes.
   */
  private final EntityInsertionAdapter __insertionAdapterOfChannelRoom;

  /**
   * The delete statement is compiled once and shared across calls to clean, which acquires and
   * releases it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClean;

  public ChannelRoomDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The placeholder indexes 1 to 11 in bind must stay in the same order as the column list in
    // createQuery. Adding or moving a column means changing both places.
    this.__insertionAdapterOfChannelRoom = new EntityInsertionAdapter<ChannelRoom>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `channel_table`(`id`,`title`,`color`,`logo_default_url`,`logo_white_url`,`logo_colored_url`,`slug`,`master_id`,`live_thumb_url`,`geofenceable`,`relevance`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelRoom value) {
        // The id, color and relevance getters return primitives, so they are bound directly with
        // no null check.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getColor());
        if (value.getLogoDefaultURL() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogoDefaultURL());
        }
        if (value.getLogoWhiteURL() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLogoWhiteURL());
        }
        if (value.getLogoColoredURL() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLogoColoredURL());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSlug());
        }
        // masterID is nullable, and null is stored as SQL NULL. That NULL is what makes a row
        // appear in selectAllMaster rather than in any selectSlaves result.
        if (value.getMasterID() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getMasterID());
        }
        if (value.getLiveThumbURL() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLiveThumbURL());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. Reading back treats
        // any non-zero value as true.
        _tmp = value.getGeofenceable() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        stmt.bindLong(11, value.getRelevance());
      }
    };
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM channel_table";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<ChannelRoom> channels) {
    __db.beginTransaction();
    try {
      // Every element of the list is inserted inside one transaction. If any row throws,
      // setTransactionSuccessful is skipped and the whole batch rolls back. An empty list commits
      // nothing.
      __insertionAdapterOfChannelRoom.insert(channels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    // The shared statement is acquired before the transaction opens. It is released in finally
    // after endTransaction so it is freed even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClean.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows returned here is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClean.release(_stmt);
    }
  }

  @Override
  public List<ChannelRoom> selectAll() {
    // Ascending relevance puts lower values first. Rows with equal relevance have no defined
    // relative order.
    final String _sql = "SELECT * FROM channel_table ORDER BY relevance ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The column indexes are looked up once per query rather than once per row.
      // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a named column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfLogoDefaultURL = _cursor.getColumnIndexOrThrow("logo_default_url");
      final int _cursorIndexOfLogoWhiteURL = _cursor.getColumnIndexOrThrow("logo_white_url");
      final int _cursorIndexOfLogoColoredURL = _cursor.getColumnIndexOrThrow("logo_colored_url");
      final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
      final int _cursorIndexOfMasterID = _cursor.getColumnIndexOrThrow("master_id");
      final int _cursorIndexOfLiveThumbURL = _cursor.getColumnIndexOrThrow("live_thumb_url");
      final int _cursorIndexOfGeofenceable = _cursor.getColumnIndexOrThrow("geofenceable");
      final int _cursorIndexOfRelevance = _cursor.getColumnIndexOrThrow("relevance");
      // The list is presized to the cursor's row count, so filling it never needs a resize.
      final List<ChannelRoom> _result = new ArrayList<ChannelRoom>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once. An empty table
      // yields an empty list, not null.
      while(_cursor.moveToNext()) {
        final ChannelRoom _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final String _tmpLogoDefaultURL;
        _tmpLogoDefaultURL = _cursor.getString(_cursorIndexOfLogoDefaultURL);
        final String _tmpLogoWhiteURL;
        _tmpLogoWhiteURL = _cursor.getString(_cursorIndexOfLogoWhiteURL);
        final String _tmpLogoColoredURL;
        _tmpLogoColoredURL = _cursor.getString(_cursorIndexOfLogoColoredURL);
        final String _tmpSlug;
        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        final Integer _tmpMasterID;
        // getInt on a NULL column returns 0, so without this check a master row would come back
        // with masterID 0 instead of null.
        if (_cursor.isNull(_cursorIndexOfMasterID)) {
          _tmpMasterID = null;
        } else {
          _tmpMasterID = _cursor.getInt(_cursorIndexOfMasterID);
        }
        final String _tmpLiveThumbURL;
        _tmpLiveThumbURL = _cursor.getString(_cursorIndexOfLiveThumbURL);
        final boolean _tmpGeofenceable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfGeofenceable);
        // For example, a stored 1 gives true, a stored 0 gives false, and any other non-zero value
        // also gives true.
        _tmpGeofenceable = _tmp != 0;
        final int _tmpRelevance;
        _tmpRelevance = _cursor.getInt(_cursorIndexOfRelevance);
        _item = new ChannelRoom(_tmpId,_tmpTitle,_tmpColor,_tmpLogoDefaultURL,_tmpLogoWhiteURL,_tmpLogoColoredURL,_tmpSlug,_tmpMasterID,_tmpLiveThumbURL,_tmpGeofenceable,_tmpRelevance);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ChannelRoom selectChannel(String slug) {
    // A null slug binds NULL, and slug == NULL never matches, so the result is null. Without an
    // ORDER BY, LIMIT 1 does not fix which row is returned when several share a slug.
    final String _sql = "SELECT * FROM channel_table WHERE slug == ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfLogoDefaultURL = _cursor.getColumnIndexOrThrow("logo_default_url");
      final int _cursorIndexOfLogoWhiteURL = _cursor.getColumnIndexOrThrow("logo_white_url");
      final int _cursorIndexOfLogoColoredURL = _cursor.getColumnIndexOrThrow("logo_colored_url");
      final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
      final int _cursorIndexOfMasterID = _cursor.getColumnIndexOrThrow("master_id");
      final int _cursorIndexOfLiveThumbURL = _cursor.getColumnIndexOrThrow("live_thumb_url");
      final int _cursorIndexOfGeofenceable = _cursor.getColumnIndexOrThrow("geofenceable");
      final int _cursorIndexOfRelevance = _cursor.getColumnIndexOrThrow("relevance");
      final ChannelRoom _result;
      // When no row matches, moveToFirst returns false and the method returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final String _tmpLogoDefaultURL;
        _tmpLogoDefaultURL = _cursor.getString(_cursorIndexOfLogoDefaultURL);
        final String _tmpLogoWhiteURL;
        _tmpLogoWhiteURL = _cursor.getString(_cursorIndexOfLogoWhiteURL);
        final String _tmpLogoColoredURL;
        _tmpLogoColoredURL = _cursor.getString(_cursorIndexOfLogoColoredURL);
        final String _tmpSlug;
        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        final Integer _tmpMasterID;
        // The null check keeps a NULL master_id from being read as 0, just as in selectAll.
        if (_cursor.isNull(_cursorIndexOfMasterID)) {
          _tmpMasterID = null;
        } else {
          _tmpMasterID = _cursor.getInt(_cursorIndexOfMasterID);
        }
        final String _tmpLiveThumbURL;
        _tmpLiveThumbURL = _cursor.getString(_cursorIndexOfLiveThumbURL);
        final boolean _tmpGeofenceable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfGeofenceable);
        // Any non-zero stored value maps to true.
        _tmpGeofenceable = _tmp != 0;
        final int _tmpRelevance;
        _tmpRelevance = _cursor.getInt(_cursorIndexOfRelevance);
        _result = new ChannelRoom(_tmpId,_tmpTitle,_tmpColor,_tmpLogoDefaultURL,_tmpLogoWhiteURL,_tmpLogoColoredURL,_tmpSlug,_tmpMasterID,_tmpLiveThumbURL,_tmpGeofenceable,_tmpRelevance);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ChannelRoom selectChannel(int id) {
    // LIMIT 1 stops after the first row whose id matches the argument.
    final String _sql = "SELECT * FROM channel_table WHERE id == ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding, which loses nothing.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfLogoDefaultURL = _cursor.getColumnIndexOrThrow("logo_default_url");
      final int _cursorIndexOfLogoWhiteURL = _cursor.getColumnIndexOrThrow("logo_white_url");
      final int _cursorIndexOfLogoColoredURL = _cursor.getColumnIndexOrThrow("logo_colored_url");
      final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
      final int _cursorIndexOfMasterID = _cursor.getColumnIndexOrThrow("master_id");
      final int _cursorIndexOfLiveThumbURL = _cursor.getColumnIndexOrThrow("live_thumb_url");
      final int _cursorIndexOfGeofenceable = _cursor.getColumnIndexOrThrow("geofenceable");
      final int _cursorIndexOfRelevance = _cursor.getColumnIndexOrThrow("relevance");
      final ChannelRoom _result;
      // If no row has this id, moveToFirst returns false and the method returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final String _tmpLogoDefaultURL;
        _tmpLogoDefaultURL = _cursor.getString(_cursorIndexOfLogoDefaultURL);
        final String _tmpLogoWhiteURL;
        _tmpLogoWhiteURL = _cursor.getString(_cursorIndexOfLogoWhiteURL);
        final String _tmpLogoColoredURL;
        _tmpLogoColoredURL = _cursor.getString(_cursorIndexOfLogoColoredURL);
        final String _tmpSlug;
        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        final Integer _tmpMasterID;
        if (_cursor.isNull(_cursorIndexOfMasterID)) {
          _tmpMasterID = null;
        } else {
          _tmpMasterID = _cursor.getInt(_cursorIndexOfMasterID);
        }
        final String _tmpLiveThumbURL;
        _tmpLiveThumbURL = _cursor.getString(_cursorIndexOfLiveThumbURL);
        final boolean _tmpGeofenceable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfGeofenceable);
        _tmpGeofenceable = _tmp != 0;
        final int _tmpRelevance;
        _tmpRelevance = _cursor.getInt(_cursorIndexOfRelevance);
        _result = new ChannelRoom(_tmpId,_tmpTitle,_tmpColor,_tmpLogoDefaultURL,_tmpLogoWhiteURL,_tmpLogoColoredURL,_tmpSlug,_tmpMasterID,_tmpLiveThumbURL,_tmpGeofenceable,_tmpRelevance);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChannelRoom> selectAllMaster() {
    // IS NULL is required here because master_id = NULL is never true in SQL. The result holds
    // only rows with no master, sorted by relevance.
    final String _sql = "SELECT * FROM channel_table WHERE master_id IS NULL ORDER BY relevance ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfLogoDefaultURL = _cursor.getColumnIndexOrThrow("logo_default_url");
      final int _cursorIndexOfLogoWhiteURL = _cursor.getColumnIndexOrThrow("logo_white_url");
      final int _cursorIndexOfLogoColoredURL = _cursor.getColumnIndexOrThrow("logo_colored_url");
      final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
      final int _cursorIndexOfMasterID = _cursor.getColumnIndexOrThrow("master_id");
      final int _cursorIndexOfLiveThumbURL = _cursor.getColumnIndexOrThrow("live_thumb_url");
      final int _cursorIndexOfGeofenceable = _cursor.getColumnIndexOrThrow("geofenceable");
      final int _cursorIndexOfRelevance = _cursor.getColumnIndexOrThrow("relevance");
      // The list is presized to the number of master rows found.
      final List<ChannelRoom> _result = new ArrayList<ChannelRoom>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChannelRoom _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final String _tmpLogoDefaultURL;
        _tmpLogoDefaultURL = _cursor.getString(_cursorIndexOfLogoDefaultURL);
        final String _tmpLogoWhiteURL;
        _tmpLogoWhiteURL = _cursor.getString(_cursorIndexOfLogoWhiteURL);
        final String _tmpLogoColoredURL;
        _tmpLogoColoredURL = _cursor.getString(_cursorIndexOfLogoColoredURL);
        final String _tmpSlug;
        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        final Integer _tmpMasterID;
        // The WHERE clause admits only rows whose master_id is NULL, so every item built here gets
        // a null masterID.
        if (_cursor.isNull(_cursorIndexOfMasterID)) {
          _tmpMasterID = null;
        } else {
          _tmpMasterID = _cursor.getInt(_cursorIndexOfMasterID);
        }
        final String _tmpLiveThumbURL;
        _tmpLiveThumbURL = _cursor.getString(_cursorIndexOfLiveThumbURL);
        final boolean _tmpGeofenceable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfGeofenceable);
        // Stored 0 maps to false and any other value maps to true.
        _tmpGeofenceable = _tmp != 0;
        final int _tmpRelevance;
        _tmpRelevance = _cursor.getInt(_cursorIndexOfRelevance);
        _item = new ChannelRoom(_tmpId,_tmpTitle,_tmpColor,_tmpLogoDefaultURL,_tmpLogoWhiteURL,_tmpLogoColoredURL,_tmpSlug,_tmpMasterID,_tmpLiveThumbURL,_tmpGeofenceable,_tmpRelevance);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChannelRoom> selectSlaves(int masterId) {
    // Rows with NULL master_id never satisfy master_id == ?, so masters are excluded. For example,
    // masterId 5 returns only rows whose master_id is 5, in ascending relevance.
    final String _sql = "SELECT * FROM channel_table WHERE master_id == ? ORDER BY relevance ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // masterId is widened from int to long for binding.
    _statement.bindLong(_argIndex, masterId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfLogoDefaultURL = _cursor.getColumnIndexOrThrow("logo_default_url");
      final int _cursorIndexOfLogoWhiteURL = _cursor.getColumnIndexOrThrow("logo_white_url");
      final int _cursorIndexOfLogoColoredURL = _cursor.getColumnIndexOrThrow("logo_colored_url");
      final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
      final int _cursorIndexOfMasterID = _cursor.getColumnIndexOrThrow("master_id");
      final int _cursorIndexOfLiveThumbURL = _cursor.getColumnIndexOrThrow("live_thumb_url");
      final int _cursorIndexOfGeofenceable = _cursor.getColumnIndexOrThrow("geofenceable");
      final int _cursorIndexOfRelevance = _cursor.getColumnIndexOrThrow("relevance");
      // If no row points at this master, the list stays empty rather than null.
      final List<ChannelRoom> _result = new ArrayList<ChannelRoom>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChannelRoom _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final String _tmpLogoDefaultURL;
        _tmpLogoDefaultURL = _cursor.getString(_cursorIndexOfLogoDefaultURL);
        final String _tmpLogoWhiteURL;
        _tmpLogoWhiteURL = _cursor.getString(_cursorIndexOfLogoWhiteURL);
        final String _tmpLogoColoredURL;
        _tmpLogoColoredURL = _cursor.getString(_cursorIndexOfLogoColoredURL);
        final String _tmpSlug;
        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        final Integer _tmpMasterID;
        // The WHERE clause guarantees master_id equals masterId, so every returned item has a
        // non-null masterID.
        if (_cursor.isNull(_cursorIndexOfMasterID)) {
          _tmpMasterID = null;
        } else {
          _tmpMasterID = _cursor.getInt(_cursorIndexOfMasterID);
        }
        final String _tmpLiveThumbURL;
        _tmpLiveThumbURL = _cursor.getString(_cursorIndexOfLiveThumbURL);
        final boolean _tmpGeofenceable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfGeofenceable);
        _tmpGeofenceable = _tmp != 0;
        final int _tmpRelevance;
        _tmpRelevance = _cursor.getInt(_cursorIndexOfRelevance);
        // Constructor arguments follow the same field order used in the other select methods.
        _item = new ChannelRoom(_tmpId,_tmpTitle,_tmpColor,_tmpLogoDefaultURL,_tmpLogoWhiteURL,_tmpLogoColoredURL,_tmpSlug,_tmpMasterID,_tmpLiveThumbURL,_tmpGeofenceable,_tmpRelevance);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when building a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
